/*
 * Runs one of 29 numbered behaviors, or a fallback for any other value, chosen by the kind fixed
 * at construction, so a single class can serve as many three-argument lambdas. Most kinds read the
 * arguments as a receiver scope, a Composer and a changed-bits Int, and then either emit UI
 * (labels, icons, a column or a row node) or have the composer skip the group. Kinds 3 to 12 pass
 * the same three arguments on to composable bodies held in other singleton holders. Kinds 25 and
 * 26 are HTTP retry predicates that return a Boolean, while every composable kind returns Unit.
 * Nothing is kept between calls except the web icon cached in IconKt and values remembered in the
 * composer.
 */
package app.dispatch2

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.callbacks.LinkCallback
import app.compose.align.AlignModifiers
import app.compose.bounds.Alignment
import app.compose.bounds.ModifierCompanion
import app.compose.bounds.ModifierMaterializer
import app.compose.font.FontWeight
import app.compose.graphics.Colors
import app.compose.graphics.SolidColor
import app.compose.image.Images
import app.compose.lazy.LazyItemScope
import app.compose.node.ComposeNodeCompanion
import app.compose.platform.PlatformLocals
import app.compose.platform.UriHandler
import app.compose.runtime.ComposeHelpers
import app.compose.runtime.Composer
import app.compose.runtime.ComposerCompanion
import app.compose.runtime.ComposerImpl
import app.compose.style.TextAlign
import app.compose.style.TextDecoration
import app.coroutine3.CoroutineExceptions
import app.dispatch.EmptyPathData
import app.dispatch.ImageVectorBuilder
import app.dispatch.PathBuilder
import app.layout.Arrangement
import app.layout.BoxScope
import app.layout.ButtonScope
import app.layout.ColumnLayout
import app.layout.ColumnScope
import app.layout.PaddingValues
import app.layout.RowLayout
import app.layout.Spacers
import app.network.request.Request
import app.network.request.RequestBuilder
import app.network.response.Response
import app.network.retry.RetryLogger
import app.network.retry.RetryScope
import app.render.ButtonTheme
import app.render.IconViews
import app.render.Texts
import app.render.ThemeLocals
import app.resources.ColorResources
import app.ui.compose.HighlightTexts
import app.ui.compose.ItemVariant
import app.ui.compose.ListItems
import app.ui.content.Collections2
import app.ui.content.IconKt
import app.ui.scope.ScreenScope
import app.ui.strings.AppUtils
import app.ui.vectors.SendIcons
import app.util.NodeKeyHashes
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.Highlight
import com.symelix.qwilihub.ui.sell.mall.collection.`ComposableSingletons$CollectionPointScreenKt`
import com.symelix.qwilihub.ui.sell.mall.delivery.`ComposableSingletons$DeliveryAddressScreenKt`
import com.melvadex.compose.components.`ComposableSingletons$BottomPinnedColumnKt`
import com.melvadex.compose.document.`ComposableSingletons$DocumentCaptureInstructionsScreenKt`
import com.melvadex.compose.selfie.`ComposableSingletons$SmartSelfieInstructionsScreenKt`
import com.melvadex.compose.selfie.enhanced.`ComposableSingletons$SelfieCaptureScreenEnhancedKt`
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Composable lambda bodies and HTTP retry predicates, selected by [kind].
 */
class ScreenLambda(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Each branch casts its arguments to the types it expects without checking them first, so
     * passing the wrong argument types for a kind throws ClassCastException. Any kind outside 0 to
     * 28, including negative values, falls into the last branch and is treated as a ButtonScope
     * row.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Read once before the switch for every kind, including the retry predicates that never
        // use it. It serves as the base modifier for the spacers and for the fallback row node.
        val emptyModifier = ModifierCompanion.INSTANCE
        return when (kind) {
            0 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // True unless, of bits 0 and 4 of flags, only bit 4 is set. For example, flags 16
                // gives false, while 17 or 0 gives true. This result and bit 0 go to
                // shouldExecute, which decides whether the body is emitted or the group is skipped
                // with skipToGroupEnd.
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun)) {
                    // Builds a link-looking label: resource text in the onboarding_prompt color,
                    // medium weight and underlined.
                    val text = AppUtils.getStringResource(composerImpl, R.string.how_does_this_work)
                    val color = ColorResources.resolveThemeColor(composerImpl, R.color.onboarding_prompt)
                    val fontWeight = FontWeight.MEDIUM
                    // Reads the current ButtonTheme from composition locals. The cast fails if
                    // that local holds some other type.
                    val style = (composerImpl.consume(ThemeLocals.LOCAL_BUTTON_THEME) as ButtonTheme).linkStyle
                    // Only the color, weight, decoration and style slots carry values here. The
                    // trailing integers are passed to Texts.text exactly as written.
                    Texts.text(text, null, color, 0L, null, fontWeight, 0L, TextDecoration.UNDERLINE, null, 0L, 0, false, 0, 0, null, style, composerImpl, 100859904, 0, 65242)
                } else
                    composerImpl.skipToGroupEnd()
                // Composable kinds end with Unit so that the Any result stays uniform with the
                // Boolean returned by kinds 25 and 26.
                Unit
            }
            1 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    // The LazyItemScope is not used. The header is emitted with
                    // ItemVariant.ALTERNATE and otherwise only null arguments.
                    ListItems.headerItem(null, ItemVariant.ALTERNATE, null, composerImpl, 48, 5)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            2 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    // The footer item takes no content of its own, only the composer.
                    ListItems.footerItem(null, composerImpl, 0)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            // Kinds 3 to 12 do no flag handling here. Scope, composer and flags go straight to the
            // holder's function, and its return value becomes the result.
            3 -> `ComposableSingletons$CollectionPointScreenKt`.screenContent(p1 as ScreenScope, p2 as Composer, p3 as Int)
            4 -> `ComposableSingletons$DeliveryAddressScreenKt`.screenContent(p1 as ScreenScope, p2 as Composer, p3 as Int)
            // Kinds 5 and 6 reach two different bodies of the same holder, as do 7 and 8 and kinds
            // 10 to 12. Renumbering changes which body an existing ScreenLambda runs.
            5 -> `ComposableSingletons$BottomPinnedColumnKt`.c(p1 as ColumnScope, p2 as Composer, p3 as Int)
            6 -> `ComposableSingletons$BottomPinnedColumnKt`.a(p1 as ColumnScope, p2 as Composer, p3 as Int)
            7 -> `ComposableSingletons$DocumentCaptureInstructionsScreenKt`.d(p1 as ButtonScope, p2 as Composer, p3 as Int)
            8 -> `ComposableSingletons$DocumentCaptureInstructionsScreenKt`.b(p1 as ButtonScope, p2 as Composer, p3 as Int)
            9 -> `ComposableSingletons$SmartSelfieInstructionsScreenKt`.b(p1 as ColumnScope, p2 as Composer, p3 as Int)
            10 -> `ComposableSingletons$SelfieCaptureScreenEnhancedKt`.b(p1 as ButtonScope, p2 as Composer, p3 as Int)
            11 -> `ComposableSingletons$SelfieCaptureScreenEnhancedKt`.c(p1 as ButtonScope, p2 as Composer, p3 as Int)
            12 -> `ComposableSingletons$SelfieCaptureScreenEnhancedKt`.f(p1 as BoxScope, p2 as Composer, p3 as Int)
            13 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // Same 0x11 test as kind 0; the ButtonScope is not read.
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun)) {
                    // Send icon with an empty content description and a blue_primary tint. The
                    // icon, an 8-unit spacer and the label are emitted in that order.
                    IconViews.vectorIcon(SendIcons.sendIcon(), "", null, ColorResources.resolveThemeColor(composerImpl, R.color.blue_primary), composerImpl, 48, 4)
                    Spacers.spacer(composerImpl, SizeKt.s(emptyModifier, 8f))
                    // The label shares the blue_primary color and takes the theme's linkStyle, so
                    // it matches the link label in kind 0.
                    Texts.text(AppUtils.getStringResource(composerImpl, R.string.send_the_link_to_your_customer), null, ColorResources.resolveThemeColor(composerImpl, R.color.blue_primary), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.consume(ThemeLocals.LOCAL_BUTTON_THEME) as ButtonTheme).linkStyle, composerImpl, 0, 0, 65530)
                } else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            14 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun)) {
                    // Built once and cached for later compositions
                    var webIcon = IconKt.webIcon
                    // The cache is null only until the first composition that reaches this branch.
                    // After that the stored vector is reused, so changes to the path below have no
                    // effect once the cache is filled.
                    if (webIcon == null) {
                        // The four 24.0f arguments match the 24-unit grid that the path
                        // coordinates below are drawn on.
                        val builder = ImageVectorBuilder("Filled.Web", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = EmptyPathData.EMPTY
                        val fill = SolidColor(Colors.BLACK)
                        val path = PathBuilder(0)
                        // Outer outline: a rectangle from (2,4) to (22,20) with corners rounded by
                        // about 2 units. It starts at the top-right, runs left along the top and
                        // comes back up the right side.
                        path.moveTo(20.0f, 4.0f)
                        path.lineTo(4.0f, 4.0f)
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.lineTo(2.0f, 18.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(22.0f, 6.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // First inner rectangle, (4,14) to (15,18). It runs left along its bottom
                        // and then up, the opposite turning direction to the outer outline.
                        path.moveTo(15.0f, 18.0f)
                        path.lineTo(4.0f, 18.0f)
                        path.verticalLineToRelative(-4.0f)
                        path.horizontalLineToRelative(11.0f)
                        path.verticalLineToRelative(4.0f)
                        path.close()
                        // Second inner rectangle, (4,9) to (15,13). It is traced in the same
                        // direction as the first.
                        path.moveTo(15.0f, 13.0f)
                        path.lineTo(4.0f, 13.0f)
                        path.lineTo(4.0f, 9.0f)
                        path.horizontalLineToRelative(11.0f)
                        path.verticalLineToRelative(4.0f)
                        path.close()
                        // Third inner rectangle, the tall one from (16,9) to (20,18) on the right,
                        // traced in the same direction as the other inner ones.
                        path.moveTo(20.0f, 18.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.lineTo(16.0f, 9.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.verticalLineToRelative(9.0f)
                        path.close()
                        // All four subpaths go into one path with a solid black fill.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        webIcon = builder.build()
                        // Stored before use so that later compositions skip the build entirely.
                        IconKt.webIcon = webIcon
                    }
                    // Same tint, spacing and layout as kind 13, differing only in the icon and the
                    // string resource.
                    IconViews.vectorIcon(webIcon, "", null, ColorResources.resolveThemeColor(composerImpl, R.color.blue_primary), composerImpl, 48, 4)
                    Spacers.spacer(composerImpl, SizeKt.s(emptyModifier, 8f))
                    Texts.text(AppUtils.getStringResource(composerImpl, R.string.click_to_capture_lead), null, ColorResources.resolveThemeColor(composerImpl, R.color.blue_primary), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.consume(ThemeLocals.LOCAL_BUTTON_THEME) as ButtonTheme).linkStyle, composerImpl, 0, 0, 65530)
                } else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            15 -> {
                val text = p1 as String
                val composer = p2 as Composer
                var flags = p3 as Int
                // Bits 1 and 2 hold the text argument's change state. When both are clear the
                // state is unknown, so it is worked out here: 4 if the composer reports the text
                // as changed, 2 if it does not.
                if ((flags and 6) == 0)
                    flags = flags or (if ((composer as ComposerImpl).changed(text)) 4 else 2)
                // Worked example: incoming flags 16 with unchanged text becomes 18, and 18 masked
                // with 0x13 is 18, so the body is skipped. With changed text it becomes 20, masked
                // to 16, so the body runs.
                val shouldRun = (flags and 0x13) != 18
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    // The mask 0xe passes bits 1 to 3, which hold the text's change state, through
                    // to Texts.text.
                    Texts.text(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, flags and 0xe, 0, 131070)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            16 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0)
                    // The condition is written the other way from kind 15, but the mapping is the
                    // same: 2 for unchanged padding, 4 for changed.
                    flags = flags or (if (!(composer as ComposerImpl).changed(padding)) 2 else 4)
                val shouldRun = (flags and 0x13) != 18
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun)) {
                    // The padding from p1 is applied on top of SizeKt.c. The column stacks its
                    // children from the top and aligns them to the start edge.
                    val columnModifier = PaddingKt.padding(SizeKt.c, padding)
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.TOP, Alignment.START, composerImpl, 0)
                    val hash = composerImpl.compoundKeyHash
                    // Folds the hash into an Int by xoring it with itself shifted right by 32 bits
                    // and keeping the low 32 bits.
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
                    val factory = ComposeNodeCompanion.CONSTRUCTOR
                    // A node is created when the composer is inserting and reused otherwise. The
                    // measure policy, composition locals, key hash and modifier are then set on
                    // whichever node is current.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting)
                        composerImpl.createNode(factory)
                    else
                        composerImpl.useNode()
                    ComposeHelpers.setNodeValue(composerImpl, measurePolicy, ComposeNodeCompanion.SET_MEASURE_POLICY)
                    ComposeHelpers.setNodeValue(composerImpl, localMap, ComposeNodeCompanion.SET_COMPOSITION_LOCALS)
                    val keyHashSetter = ComposeNodeCompanion.SET_COMPOSITE_KEY_HASH
                    // The key hash is written only for a new node or when the remembered value
                    // differs from the newly computed one.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash)
                        NodeKeyHashes.applyKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    ComposeHelpers.setNodeValue(composerImpl, materialized, ComposeNodeCompanion.SET_MODIFIER)
                    val modifier = ModifierCompanion.INSTANCE
                    // Children follow in order: a 32-unit top spacer, the logo, a text label, and
                    // the terms line.
                    Spacers.spacer(composerImpl, SizeKt.f(modifier, 32f))
                    val logo = IconKt.painterResource(2131231289, composerImpl, 0)
                    val logoSize = SizeKt.o(modifier, 100f)
                    val centerHorizontally = Alignment.CENTER_HORIZONTALLY
                    // The logo is centered horizontally by AlignModifiers.align, as are the label
                    // and the terms line below it.
                    Images.image(logo, "Acme Logo", AlignModifiers.align(centerHorizontally, logoSize), null, null, 0.0f, null, composerImpl, 48, 120)
                    val spacing = 16f
                    // The label gets 16-unit spacing through PaddingKt.p before it is centered.
                    Texts.text("v 6.10.2", AlignModifiers.align(centerHorizontally, PaddingKt.p(modifier, spacing, 0.0f, 0.0f, spacing, 6)), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131068)
                    val uriHandler = composerImpl.consume(PlatformLocals.LOCAL_URI_HANDLER) as UriHandler
                    val text = AppUtils.getStringResource(composerImpl, R.string.about_terms_conditions)
                    val linkText = AppUtils.getStringResource(composerImpl, R.string.terms_conditions)
                    // The click callback is rebuilt only when a different UriHandler instance
                    // arrives or nothing has been remembered yet (EMPTY). Otherwise the remembered
                    // LinkCallback is reused across recompositions.
                    val handlerChanged = composerImpl.changedInstance(uriHandler)
                    var onClick = composerImpl.rememberedValue()
                    if (handlerChanged || onClick === ComposerCompanion.EMPTY) {
                        onClick = LinkCallback(uriHandler, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The remembered value is typed Any, so it is cast back to the (String) ->
                    // Unit shape that Highlight expects.
                    val linkClick = onClick as (String) -> Unit
                    // Exactly one Highlight is passed: the terms_conditions string as the linked
                    // span within the about_terms_conditions text, with its URL and the remembered
                    // callback.
                    HighlightTexts.highlightedText(text, 0L, Collections2.listOf(Highlight(linkText, "https://company.example/terms-and-conditions", linkClick)), AlignModifiers.align(centerHorizontally, PaddingKt.n(modifier, spacing, 0.0f, 2)), composerImpl, 0)
                    // Closes the node opened by startReusableNode. Every child emitted above must
                    // stay between these two calls so that it lands inside the column.
                    composerImpl.end(true)
                } else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            17 -> {
                val text = p1 as String
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0)
                    flags = flags or (if ((composer as ComposerImpl).changed(text)) 4 else 2)
                // Same change-bit handling and output as kind 15: unchanged text with flags 16
                // becomes 18 and is skipped.
                val shouldRun = (flags and 0x13) != 18
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    Texts.text(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, flags and 0xe, 0, 131070)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            18 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun)) {
                    val hint = AppUtils.getStringResource(composerImpl, R.string.referral_by_hint)
                    val locale = Locale.getDefault()
                    // Uppercased with the device's default locale, so the result can vary by
                    // locale; kinds 20 and the fallback use Locale.ROOT instead.
                    val upperHint = hint.uppercase(locale)
                    Texts.text(upperHint, null, ColorResources.resolveThemeColor(composerImpl, R.color.blue_primary), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131066)
                    Spacers.spacer(composerImpl, SizeKt.s(emptyModifier, 8f))
                    // The forward arrow comes after the text and an 8-unit spacer, in the same
                    // blue_primary tint as the text.
                    IconViews.painterIcon(IconKt.painterResource(R.drawable.ic_arrow_forward, composerImpl, 0), "", null, ColorResources.resolveThemeColor(composerImpl, R.color.blue_primary), composerImpl, 48, 4)
                } else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            19 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    // Kinds 19 and 21 emit the same plain next label.
                    Texts.text(AppUtils.getStringResource(composerImpl, R.string.next), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            20 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun)) {
                    // Locale.ROOT makes the uppercase result the same on every device locale.
                    val label = AppUtils.getStringResource(composerImpl, R.string.apply).uppercase(Locale.ROOT)
                    val style = (composerImpl.consume(ThemeLocals.LOCAL_BUTTON_THEME) as ButtonTheme).actionStyle
                    val fontWeight = FontWeight.SEMI_BOLD
                    // Semi-bold, uppercased, with the theme's actionStyle and extra spacing from
                    // PaddingKt.p. The alignment value is passed exactly as written.
                    Texts.text(label, PaddingKt.p(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 16f, 0.0f, 11), 0L, 0L, null, fontWeight, 0L, null, TextAlign(4), 0L, 0, false, 0, 0, null, style, composerImpl, 196656, 0, 64988)
                } else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            21 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    Texts.text(AppUtils.getStringResource(composerImpl, R.string.next), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            22 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    Texts.text(AppUtils.getStringResource(composerImpl, R.string.login), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            23 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    // Uses the theme's buttonStyle rather than linkStyle, as kind 24 does.
                    Texts.text(AppUtils.getStringResource(composerImpl, R.string.not_now), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.consume(ThemeLocals.LOCAL_BUTTON_THEME) as ButtonTheme).buttonStyle, composerImpl, 0, 0, 65534)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            24 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    // Identical to kind 23 except for the allow string.
                    Texts.text(AppUtils.getStringResource(composerImpl, R.string.allow), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.consume(ThemeLocals.LOCAL_BUTTON_THEME) as ButtonTheme).buttonStyle, composerImpl, 0, 0, 65534)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            25 -> {
                val scope = p1 as RetryScope
                val request = p2 as RequestBuilder
                // The request builder and scope are not read. The decision depends only on the
                // thrown cause.
                val cause = p3 as Throwable
                val logger = RetryLogger.LOGGER
                // The timeout checks use the unwrapped cause, while the CancellationException
                // check uses the original cause. Worked example: an HttpRequestTimeoutException
                // gives false, and an IllegalStateException gives true, so it is retried.
                val unwrapped = CoroutineExceptions.unwrapCancellation(cause)
                // Timeouts and cancellations are not retried
                !(unwrapped is HttpRequestTimeoutException || unwrapped is ConnectTimeoutException
                        || unwrapped is SocketTimeoutException || cause is CancellationException)
            }
            26 -> {
                val scope = p1 as RetryScope
                val request = p2 as Request
                val response = p3 as Response
                // Worked example: 500, 503 and 599 return true; 404 and 600 return false.
                val status = response.status().value
                // Retry on server errors only
                status in 500..599
            }
            27 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    // Kinds 27 and 28 follow the plain-label pattern of kind 19, with the continue
                    // and cancel strings.
                    Texts.text(AppUtils.getStringResource(composerImpl, R.string.text_continue), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            28 -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun))
                    Texts.text(AppUtils.getStringResource(composerImpl, R.string.cancel), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                else
                    composerImpl.skipToGroupEnd()
                Unit
            }
            else -> {
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(flags and 1, shouldRun)) {
                    // The fallback builds a row node whose children sit 8 units apart and are
                    // centered vertically. It uses the same create-or-reuse node sequence as kind
                    // 16, but with the bare modifier.
                    val measurePolicy = RowLayout.rowMeasurePolicy(Arrangement.spacedBy(8f), Alignment.CENTER_VERTICALLY, composerImpl, 54)
                    val hash = composerImpl.compoundKeyHash
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
                    val factory = ComposeNodeCompanion.CONSTRUCTOR
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting)
                        composerImpl.createNode(factory)
                    else
                        composerImpl.useNode()
                    ComposeHelpers.setNodeValue(composerImpl, measurePolicy, ComposeNodeCompanion.SET_MEASURE_POLICY)
                    ComposeHelpers.setNodeValue(composerImpl, localMap, ComposeNodeCompanion.SET_COMPOSITION_LOCALS)
                    val keyHashSetter = ComposeNodeCompanion.SET_COMPOSITE_KEY_HASH
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash)
                        NodeKeyHashes.applyKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    ComposeHelpers.setNodeValue(composerImpl, materialized, ComposeNodeCompanion.SET_MODIFIER)
                    // Eye icon with an empty content description, followed by the ticket label
                    // uppercased with Locale.ROOT.
                    IconViews.painterIcon(IconKt.painterResource(R.drawable.ic_view_eye, composerImpl, 0), "", null, 0L, composerImpl, 48, 12)
                    val label = AppUtils.getStringResource(composerImpl, R.string.ticket).uppercase(Locale.ROOT)
                    Texts.text(label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                    // Closes the row node. The icon and the label must be emitted before this call
                    // so that they become its children.
                    composerImpl.end(true)
                } else
                    composerImpl.skipToGroupEnd()
                Unit
            }
        }
    }
}
