/*
 * Packs many small two-argument callbacks into one class, and the integer id chosen at
 * construction decides which body runs on each call to invoke. Most ids draw a single text or icon
 * through the composer, first asking it whether to draw and otherwise skipping the group. Other
 * ids index into a value, compute layout offsets, give item spans, save list or drag positions as
 * pairs, read stored state values, or forward intrinsic size queries to a ScrollState2. The only
 * state kept between calls is the copy icon held in IconCache after its first build.
 */
package app.compose3

import app.compose.runtime.StateValue
import app.compose.runtime.UiComposer
import app.compose.runtime.UiComposerImpl
import app.dispatch.EmptyPathData
import app.dispatch.ImageVectorBuilder
import app.dispatch.VectorPathBuilder
import com.symelix.qwilihub.R
import app.support.MiscUtils
import hc.Painters
import app.ui.strings.StringResources
import k3.SaveScope
import app.ui.state.ScrollState2
import app.support2.AppIcons
import m5.LayoutDirection
import n3.ModifierCompanion
import app.ui.cache.IconCache
import app.render.IconViews
import app.render.Texts
import app.data.model.HttpMethod
import u3.ColorValues
import u3.SolidFill
import w1.LazyListScroll
import app.gestures.DragState
import app.gestures.ItemSpan
import app.gestures.SpanScope
import x2.BusSearchEvents
import x2.BusSearchValue
import x2.IconComponents
import x2.SlidePosition
import x2.SlideState
import xu.Collections2

/**
 * The id is stored once, so each instance always runs the same branch; any id not matched by 0
 * through 28, negatives included, falls to the final branch.
 */
class ComposeSwitchLambda(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Both arguments are cast with as inside each branch, so passing the wrong type for the chosen
     * id throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read on every call but passed on only by the icon branches 7, 8 and 12.
        val modifier = ModifierCompanion.INSTANCE
        return when (id) {
            // Returns element i of the method's value, using the index as given with no range
            // check here.
            0 -> { val r = p1 as HttpMethod; val i = p2 as Int; r.value[i] }
            // Multiplies by 2 and then halves, so the result equals i while i is exact as a float:
            // i = 7 gives round(2 × 3.5) = 7. The direction is cast but does not change the
            // result.
            1 -> { val i = p1 as Int; val m = p2 as LayoutDirection; Math.round((1 + 1.0f) * ((i - 0) / 2.0f)) }
            2 -> {
                val i = p1 as Int
                // The factor is 2 when the direction is not Ltr, because -1.0f times -1 is 1.0f,
                // and 0 when it is Ltr. With i = 7, a non-Ltr direction gives round(2 × 3.5) = 7
                // and Ltr gives round(0 × 3.5) = 0.
                Math.round((1 + (if (p2 as LayoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (i / 2.0f))
            }
            3 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // force is false only when the two low bits of changed are exactly 2, for example
                // changed = 2 or 6; changed = 0, 1 or 3 make it true. Branches 3 to 17 repeat this
                // same test.
                val force = (changed and 3) != 2
                // Only the lowest bit of changed is passed on, so changed = 3 gives 1 and changed
                // = 2 gives 0.
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                // When shouldRender returns false, nothing is drawn and skipGroup is called in its
                // place.
                if (impl.shouldRender(flag, force)) {
                    // Among the text branches 3, 4, 5, 9, 11, 14 and 15, only the string resource
                    // differs; every other argument to Texts.text is the same fixed list.
                    Texts.text(StringResources.getStringResource(impl, R.string.success), null, 0L, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                } else {
                    impl.skipGroup()
                }
                // Every drawing branch ends in Unit, so invoke returns Unit whether it drew or
                // skipped.
                Unit
            }
            4 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    Texts.text(StringResources.getStringResource(impl, R.string.message_dialog_bank_details_success), null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            5 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    Texts.text(StringResources.getStringResource(impl, R.string.message_dialog_select_commissions_payout_method),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0,
                        131070)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            6 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    // Unlike branches 7 and 8, this passes the literal description Clear, no
                    // modifier, and different trailing numbers.
                    IconViews.iconVector(AppIcons.clearIcon(), "Clear", null, 0L, impl, 48, 12)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            7 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    // Branches 7, 8 and 12 build the same modifier: the shared one is first passed
                    // to a.l with 16, and that result to c_2.o with 24.
                    IconViews.iconVector(MiscUtils.getSearchIcon(), "",
                        androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a.l(modifier, 16),
                            24), 0L, impl, 432, 8)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            8 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    IconViews.iconVector(AppIcons.clearIcon(), "",
                        androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a.l(modifier, 16),
                            24), 0L, impl, 432, 8)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            9 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    Texts.text(StringResources.getStringResource(impl, R.string.document_verification_title), null, 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            10 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    // Same call shape as branch 6, differing only in the search icon and its fixed
                    // description.
                    IconViews.iconVector(MiscUtils.getSearchIcon(), "search passport country", null, 0L, impl, 48, 12)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            11 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    Texts.text(StringResources.getStringResource(impl, R.string.error), null, 0L, 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            12 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    // The painter comes from a drawable resource through the composer instead of
                    // an image vector, but the modifier and trailing numbers match branches 7 and
                    // 8.
                    IconViews.iconPainter(Painters.painterResource(R.drawable.vd_contact_phone_24dp, impl, 0), "",
                        androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.a.l(modifier, 16),
                            24), 0L, impl, 432, 8)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            13 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    // Draws an empty string with the same fixed arguments as the other text
                    // branches.
                    Texts.text("", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0,
                        131070)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            14 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    Texts.text(StringResources.getStringResource(impl, R.string.message_dialog_deposit_delay), null, 0L, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            15 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    Texts.text(StringResources.getStringResource(impl, R.string.to_allow_deposit), null, 0L, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            16 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    // Passes null as the description, where branch 6 passes Clear for the same
                    // icon.
                    IconViews.iconVector(AppIcons.clearIcon(), null, null, 0L, impl, 48, 12)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            17 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                val force = (changed and 3) != 2
                val flag = changed and 1
                val impl = composer as UiComposerImpl
                if (impl.shouldRender(flag, force)) {
                    // The copy icon is built once and cached
                    var icon = IconCache.contentCopy
                    // Only a render that finds the cache empty builds the path; later renders go
                    // straight to drawing the stored icon.
                    if (icon == null) {
                        val builder = ImageVectorBuilder("Filled.ContentCopy", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = EmptyPathData.value
                        val fill = SolidFill(ColorValues.DEFAULT)
                        val path = VectorPathBuilder(0)
                        // The path has three closed subpaths with all points within 0 to 24. The
                        // first, traced from (16,1), goes left to (4,1), curves to (2,3), down 14
                        // to (2,17), right 2 to (4,17), up to (4,3), right 12 to (16,3) and back
                        // to (16,1).
                        path.moveTo(16.0f, 1.0f)
                        path.lineTo(4.0f, 1.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(14.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.lineTo(4.0f, 3.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.lineTo(16.0f, 1.0f)
                        path.close()
                        // Traced from (19,5): left to (8,5), curve to (6,7), down 14 to (6,21),
                        // curve to (8,23), right 11 to (19,23), curve to (21,21), up to (21,7),
                        // then curve back to (19,5).
                        path.moveTo(19.0f, 5.0f)
                        path.lineTo(8.0f, 5.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(14.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(11.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(21.0f, 7.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // This rectangle, from (8,7) to (19,21), lies inside the outline of the
                        // second subpath.
                        path.moveTo(19.0f, 21.0f)
                        path.lineTo(8.0f, 21.0f)
                        path.lineTo(8.0f, 7.0f)
                        path.horizontalLineToRelative(11.0f)
                        path.verticalLineToRelative(14.0f)
                        path.close()
                        // Adds the finished node list as one path with the solid fill, then builds
                        // the vector.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        // Storing the built icon makes the null check above fail on later calls.
                        IconCache.contentCopy = icon
                    }
                    // The description comes from the copy string resource and is looked up on
                    // every render, even when the icon is cached.
                    IconComponents.icon(icon, StringResources.getStringResource(impl, R.string.copy), null, 0L, impl, 0, 12)
                } else {
                    impl.skipGroup()
                }
                Unit
            }
            18 -> {
                val n = p1 as SaveScope
                val m = p2 as LazyListScroll
                // Saves the position as a two-item list, index first and then offset: index 3 with
                // offset 40 gives [3, 40]. Branch 20 does the same for a DragState.
                Collections2.listOf(m.position.index.readInt(), m.position.offset.readInt())
            }
            19 -> {
                val s = p1 as SpanScope
                p2 as Int
                // Every item gets a span of 1, whatever its index.
                ItemSpan(1)
            }
            20 -> {
                val n = p1 as SaveScope
                val d = p2 as DragState
                Collections2.listOf(d.position.index.readInt(), d.position.offset.readInt())
            }
            // Returns the value currently held in the model's state; it must be a BusSearchValue,
            // or the cast throws.
            21 -> { val n = p1 as SaveScope; val b = p2 as BusSearchEvents; (b.model.valueState as StateValue).value as BusSearchValue }
            // Branches 22 to 28 and the final branch forward an intrinsic size query with the
            // given int to the ScrollState2. Several ids share a query: 22 and every unmatched id
            // use maxIntrinsicHeight, 25 and 27 use minIntrinsicHeight, and 23 and 28 use
            // maxIntrinsicWidth.
            22 -> { (p1 as ScrollState2).maxIntrinsicHeight(p2 as Int) }
            23 -> { (p1 as ScrollState2).maxIntrinsicWidth(p2 as Int) }
            24 -> { (p1 as ScrollState2).minIntrinsicWidth(p2 as Int) }
            25 -> { (p1 as ScrollState2).minIntrinsicHeight(p2 as Int) }
            // Same pattern as branch 21, reading a SlidePosition from the slide state's holder.
            26 -> { val n = p1 as SaveScope; val s = p2 as SlideState; (s.stateHolder.valueState as StateValue).value as SlidePosition }
            27 -> { (p1 as ScrollState2).minIntrinsicHeight(p2 as Int) }
            28 -> { (p1 as ScrollState2).maxIntrinsicWidth(p2 as Int) }
            else -> { (p1 as ScrollState2).maxIntrinsicHeight(p2 as Int) }
        }
    }
}
