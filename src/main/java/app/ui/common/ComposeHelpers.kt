/*
 * Static helpers sit in the companion of an abstract ViewTranslationCallback: stream sizing and
 * reading a whole stream into one array, fatal-throwable rethrowing, image tint, package signature
 * hashing, listener holders, navigator-name lookup, theme colors and a cached back-arrow vector.
 * readFully fills a deque of growing buffers, and concatBuffers joins exactly the bytes read. Four
 * composables (AmountField, CenteredAmountField, LoginScreen, TransactionFeeContent) drive the
 * composer directly. Each opens a restart group, encodes every argument as a 3-bit slot of an int
 * mask, asks shouldExecute whether to run the body, and registers a restart block with the
 * resolved arguments. TransactionFeeContent renders its form list through AmountField.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.common

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.e1_2
import animation.DecaySpecs
import appbar.TopBarContent
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.internal.Preconditions
import com.symelix.qwilihub.R
import app.core2.CommonUtils
import composables.ComposableLambdas
import content.ContentItem
import errors.Requirements
import events.EventFlow
import extras.EmptyExtras
import factories.FactoryProvider
import fees.FeeInfo
import app.callbacks.FieldEventSubscriber
import focus.FocusManager
import focus.FocusRequester
import gestures.DefaultFlingBehavior
import gestures.FlingBehavior
import graphics.ColorConversions
import graphics.SolidColor
import graphics.VectorPainter
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import layouts.Arrangements
import layouts.ColumnMeasurePolicies
import layouts.HorizontalArrangement
import layouts.PaddingValues
import layouts.PaddingValuesImpl
import layouts.VerticalArrangement
import lazylist.ListState
import lazylist.ListStates
import lifecycles.LocalLifecycleOwner
import lists.LazyLists
import material.AppScaffold
import material.SnackbarHostState
import material.TopAppBarState
import navigation.NavigatorName
import navigation.NavigatorNames
import navigator.Navigator
import navoptions.NavOptionsLambda
import node.ComposeNodeFactories
import overscroll.OverscrollEffect
import overscroll.OverscrollEffects
import owners.LocalViewModelStoreOwner
import app.airtime.PaymentViewModel
import payment.PurchaseFormContent
import payment.PurchaseFormRestart
import payment.PurchaseResult
import app.airtime.ResultCallback
import payment.ScreenContent
import platform.KeyboardController
import platform.PlatformLocals
import res.ColorResources
import app.ui.SwitchingComposeLambda
import results.ResultRecipient
import results.ResultRecipientImpl
import app.navigation2.SuccessModalRoute
import runtime.Composer
import app.compose.runtime.ComposerImpl
import runtime.ComposerMarkers
import runtime.EffectBlock
import runtime.Effects
import runtime.RuntimeHelpers
import app.util3.SharedHelpers
import streams.BoundedInputStream
import streams.BufferInputStream
import strings.StringResources
import text.TextRanges
import transition.ViewTranslationCallback
import ui.Alignments
import ui.ComposedModifiers
import ui.HorizontalAlignment
import ui.Modifier
import ui.Modifier2
import ui.VerticalAlignment
import app.ui.compose.ComposeComponents
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import uistate.InputFieldState
import app.ui.compose.PurchaseUiState
import app.ui.compose.SuccessState
import utils.AppUtils
import validation.InputChecks
import app.dispatch.EmptyPathData
import vector.ImageVector
import app.dispatch.ImageVectorBuilder
import app.dispatch.PathBuilder
import viewmodels.ViewModelLoader

/**
 * Abstract base that takes the vertical translation straight from the view and leaves shouldShow
 * and resolveState to subclasses; its companion holds the static helpers and composables.
 */
abstract class ComposeHelpers : ViewTranslationCallback {
    companion object {
        @JvmStatic
        fun estimateAvailableBytes(stream: InputStream): Int {
            when (stream) {
                is BoundedInputStream -> return stream.remaining
                is BufferInputStream -> return stream.size
                is ByteArrayInputStream -> return stream.available()
                is FileInputStream -> {
                    try {
                        val channel = stream.channel
                        val size = if (channel != null) channel.size() else Int.MAX_VALUE.toLong()
                        if (size < Int.MAX_VALUE) {
                            return size.toInt()
                        }
                    } catch (ignored: IOException) {
                    }
                }
            }
            // The fallback is the JVM's maximum heap size, clamped so the Long fits an Int. A
            // runtime that reports no limit returns Long.MAX_VALUE from maxMemory, which becomes
            // Int.MAX_VALUE here.
            val maxMemory = Runtime.getRuntime().maxMemory()
            if (maxMemory > Int.MAX_VALUE) {
                return Int.MAX_VALUE
            } else {
                return maxMemory.toInt()
            }
        }

        @JvmStatic
        fun rethrowIfFatal(th: Throwable?) {
            if (th is VirtualMachineError) {
                throw th
            }
            if (th is ThreadDeath) {
                throw th
            }
            if (th is LinkageError) {
                throw th
            }
        }

        @JvmStatic
        fun setImageTintCompat(imageView: ImageView, colorStateList: ColorStateList?) {
            // The tint is always set through imageTintList. On API level 21 alone, the current
            // drawable is then re-applied, but only if the view has a drawable and a non-null
            // tint. A stateful drawable first receives the view's drawableState, and the same
            // drawable is then passed back to setImageDrawable. A null colorStateList clears the
            // tint and skips the level-21 step.
            val sdkInt = Build.VERSION.SDK_INT
            imageView.imageTintList = colorStateList
            if (sdkInt == 21) {
                val drawable = imageView.drawable
                if (drawable != null && imageView.imageTintList != null) {
                    if (drawable.isStateful) {
                        drawable.state = imageView.drawableState
                    }
                    imageView.setImageDrawable(drawable)
                }
            }
        }

        @JvmStatic
        fun getSignatureHash(context: Context): String {
            var builder: StringBuilder
            try {
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(context.packageName, 64)
                builder = StringBuilder()
                val messageDigest = MessageDigest.getInstance("SHA1")
                for (signature in packageInfo.signatures) {
                    messageDigest.update(signature.toByteArray())
                    builder.append(Base64.encodeToString(messageDigest.digest(), 0))
                    builder.append(":")
                }
                if (builder.length > 0) {
                    builder.setLength(builder.length - 1)
                }
                return builder.toString()
            } catch (ignored: PackageManager.NameNotFoundException) {
            } catch (ignored: NoSuchAlgorithmException) {
            }
            return ""
        }

        @JvmStatic
        fun createListenerHolder(looper: Looper, obj: Any, str: String): ListenerHolder<Any> {
            Preconditions.checkNotNull(obj, "Listener must not be null")
            Preconditions.checkNotNull(looper, "Looper must not be null")
            Preconditions.checkNotNull(str, "Listener type must not be null")
            return ListenerHolder(looper, obj, str)
        }

        @JvmStatic
        fun createExecutorListenerHolder(
            obj: Any,
            str: String,
            executor: Executor
        ): ListenerHolder<Any> {
            Preconditions.checkNotNull(obj, "Listener must not be null")
            Preconditions.checkNotNull(executor, "Executor must not be null")
            return ListenerHolder(obj, str, executor)
        }

        @JvmStatic
        fun createListenerRegistration(
            obj: Any,
            str: String
        ): ListenerHolder.ListenerKey<Any> {
            Preconditions.checkNotNull(obj, "Listener must not be null")
            Preconditions.checkNotEmpty(str, "Listener type must not be empty")
            return ListenerHolder.ListenerKey(obj, str)
        }

        @JvmStatic
        fun getNavigatorName(
            navigatorClass: Class<*>
        ): String {
            val names: LinkedHashMap<Class<*>, String> = NavigatorNames.annotationNames
            var name = names[navigatorClass]
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(
                    NavigatorName::class.java
                )
                name = annotation?.value
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException(
                        "No @Navigator.Name annotation found for " + navigatorClass.simpleName
                    )
                }
                names[navigatorClass] = name
            }
            return name
        }

        @JvmStatic
        fun resolveThemeColor(
            composer: Composer,
            colorRes: Int
        ): Long {
            val localContext = LocalContext
            val composerImpl = composer as ComposerImpl
            val context = composerImpl.consume(localContext) as Context
            val resources = composerImpl.consume(LocalResources) as Resources
            return ColorConversions.toColor(ColorResources.getColor(colorRes, context.theme, resources))
        }

        // Vertical lazy list; unset parameters fall back to defaults according to the `defaults` bit mask.
        @JvmStatic
        fun AmountField(
            modifier: Modifier?,
            state: ListState?,
            contentPadding: PaddingValues?,
            verticalArrangement: VerticalArrangement?,
            horizontalAlignment: HorizontalAlignment?,
            flingBehavior: FlingBehavior?,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            content: Function1<*, *>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // The restart group opened here is closed by endRestartGroup at the end of the
            // function on both the run path and the skip path. Every path has to reach that call.
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(53695811)
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: Modifier?
            if (modifierDefault != 0) {
                // Each argument owns a 3-bit slot in changed and dirty: slot 0 is bits 1-3, slot 1
                // is bits 4-6, and so on, with bit 0 reserved. In slot 0, code 4 means the value
                // changed and 2 means it did not; slot 1 uses 32/16, slot 2 uses 256/128, each
                // slot shifting by three bits. A defaulted modifier gets 6 without a comparison,
                // and a caller that already filled bits 1-2 keeps its own code.
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 6) == 0) {
                currentModifier = modifier
                dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                dirty = changed
            }
            var currentState: ListState?
            if ((changed and 0x30) == 0) {
                // Same pattern for the state in slot 1 (mask 0x70). A defaulted state is never
                // compared and is marked 16 (unchanged), since its real value is only chosen in
                // the defaults block below.
                val stateBits: Int
                if ((defaults and 2) == 0) {
                    currentState = state
                    if (composerImpl.changed(state)) {
                        stateBits = 32
                    } else {
                        stateBits = 16
                    }
                } else {
                    currentState = state
                    stateBits = 16
                }
                dirty = dirty or stateBits
            } else {
                currentState = state
            }
            val paddingDefault = defaults and 4
            var currentPadding: PaddingValues?
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
                currentPadding = contentPadding
            } else if ((changed and 0x180) == 0) {
                currentPadding = contentPadding
                dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
            } else {
                currentPadding = contentPadding
            }
            // Slot 3 (mask 0x1c00) is filled with the fixed pattern 0xc00 without any comparison.
            // The arrangement then occupies slot 4 (mask 0xe000), whose changed code is 16384.
            var dirtyArrangement = dirty or 0xc00
            var currentArrangement: VerticalArrangement?
            if ((changed and 0x6000) == 0) {
                val arrangementBits: Int
                if ((defaults and 0x10) == 0) {
                    currentArrangement = verticalArrangement
                    if (composerImpl.changed(verticalArrangement)) {
                        arrangementBits = 16384
                    } else {
                        arrangementBits = 8192
                    }
                } else {
                    currentArrangement = verticalArrangement
                    arrangementBits = 8192
                }
                dirtyArrangement = dirtyArrangement or arrangementBits
            } else {
                currentArrangement = verticalArrangement
            }
            val alignmentDefault = defaults and 0x20
            var currentAlignment: HorizontalAlignment?
            if (alignmentDefault != 0) {
                dirtyArrangement = dirtyArrangement or 0x30000
                currentAlignment = horizontalAlignment
            } else if ((0x30000 and changed) == 0) {
                currentAlignment = horizontalAlignment
                dirtyArrangement = dirtyArrangement or (if (composerImpl.changed(horizontalAlignment)) 131072 else 65536)
            } else {
                currentAlignment = horizontalAlignment
            }
            // Slots 6 to 8 (fling, scroll flag, overscroll) are never compared. The scroll-flag
            // slot always gets 0xc00000. Fling gets 0x80000 and overscroll gets 0x2000000, but
            // only when the caller left those slots at zero. Slot 9 holds the content lambda,
            // compared by instance: 536870912 marks it changed and 268435456 unchanged.
            if ((0x180000 and changed) == 0) {
                dirtyArrangement = dirtyArrangement or 0x80000
            }
            var dirtyAll = 0xc00000 or dirtyArrangement
            if ((0x6000000 and changed) == 0) {
                dirtyAll = 0x2c00000 or dirtyArrangement
            }
            if ((0x30000000 and changed) == 0) {
                dirtyAll = dirtyAll or (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
            }
            var scrollEnabled = userScrollEnabled
            val currentFling: FlingBehavior?
            val currentOverscroll: OverscrollEffect?
            if (composerImpl.shouldExecute(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378)) {
                composerImpl.startDefaults()
                val resolvedDirty: Int
                // The caller's values are kept when bit 0 of changed is set and the composer does
                // not report defaultsInvalid; this includes the fling behavior and overscroll
                // effect passed in. The state and arrangement slots are cleared when those two
                // were defaulted, because their values were never compared.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirtyAll = dirtyAll and 0x70.inv()
                    }
                    // The complement of 0xf1c7ffff is 0x0e380000, so this clears slot 6 (0x380000,
                    // fling) and slot 8 (0xe000000, overscroll) before resolvedDirty is packed for
                    // the lazy list.
                    resolvedDirty = (if ((defaults and 0x10) != 0) dirtyAll and 0xe000.inv() else dirtyAll) and 0xf1c7ffff.toInt()
                    currentFling = flingBehavior
                    currentOverscroll = overscrollEffect
                } else {
                    // Defaults are resolved by mask: 1 picks Modifier2, 2 a remembered list state,
                    // 4 zero padding on all four sides, 0x10 the top arrangement and 0x20 start
                    // alignment. Fling behavior, overscroll and the scroll flag are replaced in
                    // this branch whatever the defaults mask says. As a result, the
                    // userScrollEnabled argument is overridden by true.
                    currentModifier = if (modifierDefault != 0) Modifier2 else currentModifier
                    if ((defaults and 2) != 0) {
                        currentState = ListStates.remember(composerImpl)
                        dirtyAll = dirtyAll and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = PaddingValuesImpl(zero, zero, zero, zero)
                    }
                    if ((defaults and 0x10) != 0) {
                        val top = Arrangements.top
                        dirtyAll = dirtyAll and 0xe000.inv()
                        currentArrangement = top
                    }
                    if (alignmentDefault != 0) {
                        currentAlignment = Alignments.start
                    }
                    // The default fling is remembered in the next slot. It is rebuilt only when
                    // the spline decay spec differs from the last one seen or the slot is still
                    // empty, so one DefaultFlingBehavior instance survives recompositions.
                    val decaySpec = DecaySpecs.rememberSplineDecay(composerImpl)
                    val decayChanged = composerImpl.changed(decaySpec)
                    var flingValue = composerImpl.rememberedValue()
                    if (decayChanged || flingValue === ComposerMarkers.empty) {
                        flingValue = DefaultFlingBehavior(decaySpec)
                        composerImpl.updateRememberedValue(flingValue)
                    }
                    val defaultFling = flingValue as DefaultFlingBehavior
                    currentOverscroll = OverscrollEffects.remember(composerImpl)
                    currentFling = defaultFling
                    resolvedDirty = dirtyAll and 0xf1c7ffff.toInt()
                    scrollEnabled = true
                }
                composerImpl.endDefaults()
                // The packed ints move this function's slots to the positions the lazy list
                // expects. For example, (resolvedDirty shr 3) and 0x380000 shifts slot 7
                // (0x1c00000) down one slot, and (resolvedDirty shl 12) and 0x70000000 lifts the
                // alignment slot 5 (0x70000) to slot 9. In the second mask, shr 12 brings the
                // arrangement slot 4 to slot 0, and shr 18 brings content from slot 9 to slot 3.
                LazyLists.lazyList(
                    currentModifier, currentState, currentPadding, true, currentFling, scrollEnabled, currentOverscroll,
                    currentAlignment, currentArrangement, null, null, content, composerImpl,
                    (resolvedDirty and 0xe) or 0x6000 or (resolvedDirty and 0x70) or (resolvedDirty and 0x380) or
                        (resolvedDirty and 0x1c00) or ((resolvedDirty shr 3) and 0x380000) or
                        ((resolvedDirty shl 12) and 0x70000000),
                    ((resolvedDirty shr 12) and 0xe) or ((resolvedDirty shr 18) and 0x1c00),
                    6400
                )
            } else {
                // On the skip path nothing is drawn, and the caller's fling and overscroll are
                // recorded so the restart block below still gets concrete values.
                composerImpl.skipToGroupEnd()
                currentOverscroll = overscrollEffect
                currentFling = flingBehavior
            }
            // When endRestartGroup returns a scope, its update block is built from the values
            // settled in this pass plus the original changed and defaults masks, followed by the
            // trailing 3.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = com.melvadex.compose.h_2(
                    currentModifier, currentState, currentPadding, currentArrangement, currentAlignment, currentFling,
                    scrollEnabled, currentOverscroll, content, changed, defaults, 3
                )
            }
        }

        // Joins the filled buffers into one array of exactly totalLength bytes.
        @JvmStatic
        fun concatBuffers(deque: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            // Precondition: the deque must hold at least totalLength bytes across its buffers, or
            // remove() throws NoSuchElementException. Buffers are consumed from the deque as they
            // are copied. For example, with buffers of 128 and 512 bytes and totalLength 600, all
            // 128 bytes of the first are kept and 472 bytes are taken from the second.
            if (deque.isEmpty()) {
                return ByteArray(0)
            }
            val first = deque.remove()
            // A first buffer of exactly totalLength is returned itself, without copying.
            if (first.size == totalLength) {
                return first
            }
            var remaining = totalLength - first.size
            // copyOf copies the first buffer and also pads or truncates the result to totalLength.
            // If the first buffer is longer, say 128 bytes with 50 read, remaining is -78, the
            // loop never runs, and the first 50 bytes come back.
            val copyOf = Arrays.copyOf(first, totalLength)
            while (remaining > 0) {
                val next = deque.remove()
                val min = Math.min(remaining, next.size)
                // Each later buffer contributes at most what is still missing, written right after
                // the bytes already placed. A partly filled last buffer therefore adds only the
                // bytes that were read into it.
                System.arraycopy(next, 0, copyOf, totalLength - remaining, min)
                remaining -= min
            }
            return copyOf
        }

        @JvmStatic
        fun validateMeterNumber(input: String): Int? {
            // Returns the string resource id of the required-meter-number error, or null
            // otherwise. end starts at the value InputChecks.lastIndex gives for the input.
            var end = InputChecks.lastIndex(1, input, "input")
            var start = 0
            var startFound = false
            // Trims whitespace from both ends before checking for an empty value.
            while (start <= end) {
                // While startFound is false, the loop tests input[start] and advances start past
                // characters at or below ' ' (space and control characters). After that it tests
                // input[end] and walks end backwards. For "  12 " with end at 4, start stops at 2
                // and end drops to 3, leaving "12". For "   ", start passes end and the loop exits
                // with start 3 and end 2.
                val isWhitespace = input[if (!startFound) start else end] <= ' '
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true
                        continue
                    }
                    start++
                    continue
                }
                if (!isWhitespace) {
                    break
                }
                end--
            }
            // TextRanges.rangeLength measures the trimmed start..end range. Only a zero length
            // yields the error id, as in the all-blank case above.
            if (TextRanges.rangeLength(end, 1, start, input) == 0) {
                return R.string.error_required_meter_number
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(input: com.android.volley.toolbox.c_2): ByteArray {
            // Reads the input to its end into a deque of growing buffers, then joins them with
            // concatBuffers. The total is capped at 2147483639 bytes, which is Int.MAX_VALUE minus
            // 8.
            val buffers = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so this evaluates to min(8192, max(128, 0)) = 128, and the
            // first buffer always holds 128 bytes.
            var bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var total = 0
            while (total < 2147483639) {
                // Each chunk is queued before it is filled and shrinks near the cap. With 100
                // bytes left below 2147483639, the last buffer holds only 100 bytes.
                val chunkSize = Math.min(bufferSize, 2147483639 - total)
                val buffer = ByteArray(chunkSize)
                buffers.add(buffer)
                var offset = 0
                while (offset < chunkSize) {
                    val read = input.read(buffer, offset, chunkSize - offset)
                    // At end of stream, only the bytes counted in total are returned; the current
                    // buffer may be partly filled or untouched. For example, 600 bytes fill the
                    // 128-byte buffer, put 472 bytes into the 512-byte one, then read returns -1
                    // and the result is a 600-byte array. An empty stream returns an empty array.
                    if (read == -1) {
                        return concatBuffers(buffers, total)
                    }
                    offset += read
                    total += read
                }
                // Sizes multiply by 4 while below 4096 and by 2 from then on, giving 128, 512,
                // 2048, 8192, 16384 and so on. The product is computed as a Long and clamped into
                // Int range, so it cannot wrap.
                val nextSize = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
                if (nextSize > 2147483647L) {
                    bufferSize = Int.MAX_VALUE
                    continue
                }
                if (nextSize < -2147483648L) {
                    bufferSize = Int.MIN_VALUE
                    continue
                }
                bufferSize = nextSize.toInt()
            }
            // Once the cap is reached, one further read decides the outcome. Any byte beyond the
            // cap throws OutOfMemoryError, while a stream of exactly 2147483639 bytes is returned
            // whole.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return concatBuffers(buffers, 2147483639)
        }

        @JvmStatic
        fun getArrowBackIcon(): ImageVector {
            val cached = arrowBackIcon
            if (cached != null) {
                return cached
            }
            val builder =
                ImageVectorBuilder("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = EmptyPathData.emptyPath
            val brush = VectorPainter(SolidColor.black)
            // Tracing the path: it starts at (20,11) and goes left to (7.83,11), then up-right to
            // (13.42,5.41), to (12,4), and down-left to the tip at (4,12). It continues down-right
            // to (12,20), to (13.41,18.59), back to (7.83,13), right to (20,13), and up 2 to the
            // start. The result is a left-pointing arrow with a shaft 2 units thick in the 24-unit
            // box.
            val pathBuilder = PathBuilder(0)
            pathBuilder.moveTo(20.0f, 11.0f)
            pathBuilder.horizontalLineTo(7.83f)
            pathBuilder.lineToRelative(5.59f, -5.59f)
            pathBuilder.lineTo(12.0f, 4.0f)
            pathBuilder.lineToRelative(-8.0f, 8.0f)
            pathBuilder.lineToRelative(8.0f, 8.0f)
            pathBuilder.lineToRelative(1.41f, -1.41f)
            pathBuilder.lineTo(7.83f, 13.0f)
            pathBuilder.horizontalLineTo(20.0f)
            pathBuilder.verticalLineToRelative(-2.0f)
            pathBuilder.close()
            ImageVectorBuilder.addPath(builder, pathBuilder.nodes, brush)
            val icon = builder.build()
            arrowBackIcon = icon
            return icon
        }

        @Volatile
        @JvmField
        var cachedViewModelFactory: ComposeUtils? = null

        @JvmField
        var cachedIconE: ImageVector? = null

        /**
         * Null until getArrowBackIcon first runs, then holds the cached arrow vector.
         */
        @JvmField
        var arrowBackIcon: ImageVector? = null

        @JvmField
        var cachedIconG: ImageVector? = null

        @JvmField
        var cachedIconH: ImageVector? = null

        // Horizontal lazy list; unset parameters fall back to defaults according to the `defaults` bit mask.
        @JvmStatic
        fun CenteredAmountField(
            modifier: Modifier?,
            state: ListState?,
            contentPadding: PaddingValues?,
            horizontalArrangement: HorizontalArrangement?,
            verticalAlignment: VerticalAlignment?,
            flingBehavior: FlingBehavior?,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            content: Function1<*, *>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Follows the same slot protocol as AmountField, with its own group key; the places
            // where slots are handled differently are noted below.
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1884325601)
            val modifierDefault = defaults and 1
            val dirty: Int
            var currentModifier: Modifier?
            if (modifierDefault != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 6) == 0) {
                currentModifier = modifier
                dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                dirty = changed
            }
            // Unlike AmountField, the state slot 1 is filled on every call, whatever the caller
            // put in changed. A supplied state is compared, and a defaulted one is marked 16
            // (unchanged).
            val stateBits: Int
            var currentState: ListState?
            if ((defaults and 2) == 0) {
                currentState = state
                if (composerImpl.changed(state)) {
                    stateBits = 32
                } else {
                    stateBits = 16
                }
            } else {
                currentState = state
                stateBits = 16
            }
            var dirtyState = dirty or stateBits
            val paddingDefault = defaults and 4
            var currentPadding: PaddingValues?
            if (paddingDefault != 0) {
                dirtyState = dirtyState or 0x180
                currentPadding = contentPadding
            } else if ((changed and 0x180) == 0) {
                currentPadding = contentPadding
                dirtyState = dirtyState or (if (composerImpl.changed(contentPadding)) 256 else 128)
            } else {
                currentPadding = contentPadding
            }
            var dirtyArrangement = dirtyState or 0xc00
            var currentArrangement: HorizontalArrangement?
            if ((changed and 0x6000) == 0) {
                val arrangementBits: Int
                if ((defaults and 0x10) == 0) {
                    currentArrangement = horizontalArrangement
                    if (composerImpl.changed(horizontalArrangement)) {
                        arrangementBits = 16384
                    } else {
                        arrangementBits = 8192
                    }
                } else {
                    currentArrangement = horizontalArrangement
                    arrangementBits = 8192
                }
                dirtyArrangement = dirtyArrangement or arrangementBits
            } else {
                currentArrangement = horizontalArrangement
            }
            // Slots 5 to 8 get the fixed pattern 0x2cb0000, and content in slot 9 is compared by
            // instance on every call. Each fixed slot carries its unchanged bit, so
            // verticalAlignment, fling, the scroll flag and overscroll never cause a run on their
            // own.
            var dirtyAll = dirtyArrangement or 0x2cb0000 or (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
            var scrollEnabled = userScrollEnabled
            val currentFling: FlingBehavior?
            val currentOverscroll: OverscrollEffect?
            val currentAlignment: VerticalAlignment?
            if (composerImpl.shouldExecute(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378)) {
                composerImpl.startDefaults()
                val resolvedDirty: Int
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirtyAll = dirtyAll and 0x70.inv()
                    }
                    resolvedDirty = (if ((defaults and 0x10) != 0) dirtyAll and 0xe000.inv() else dirtyAll) and 0xf1c7ffff.toInt()
                    currentAlignment = verticalAlignment
                    currentFling = flingBehavior
                    currentOverscroll = overscrollEffect
                } else {
                    // Defaults are resolved by mask: 1 picks Modifier2, 2 a remembered list state,
                    // 4 zero padding and 0x10 the start arrangement. There is no defaults bit for
                    // alignment; this branch always uses Alignments.top, together with a
                    // remembered fling, remembered overscroll and scrolling enabled.
                    currentModifier = if (modifierDefault != 0) Modifier2 else currentModifier
                    if ((defaults and 2) != 0) {
                        currentState = ListStates.remember(composerImpl)
                        dirtyAll = dirtyAll and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        currentPadding = PaddingValuesImpl(zero, zero, zero, zero)
                    }
                    if ((defaults and 0x10) != 0) {
                        val start = Arrangements.start
                        dirtyAll = dirtyAll and 0xe000.inv()
                        currentArrangement = start
                    }
                    val decaySpec = DecaySpecs.rememberSplineDecay(composerImpl)
                    val decayChanged = composerImpl.changed(decaySpec)
                    var flingValue = composerImpl.rememberedValue()
                    if (decayChanged || flingValue === ComposerMarkers.empty) {
                        flingValue = DefaultFlingBehavior(decaySpec)
                        composerImpl.updateRememberedValue(flingValue)
                    }
                    val defaultFling = flingValue as DefaultFlingBehavior
                    currentOverscroll = OverscrollEffects.remember(composerImpl)
                    currentAlignment = Alignments.top
                    currentFling = defaultFling
                    resolvedDirty = dirtyAll and 0xf1c7ffff.toInt()
                    scrollEnabled = true
                }
                composerImpl.endDefaults()
                // false is passed where AmountField passes true. The constants 0x180c00, 0x30 and
                // 1792 fill callee slots that this function never compares. (resolvedDirty shr 6)
                // and 0x380 moves the arrangement slot (0xe000) into slot 2 of the second mask.
                LazyLists.lazyList(
                    currentModifier, currentState, currentPadding, false, currentFling, scrollEnabled, currentOverscroll,
                    null, null, currentAlignment, currentArrangement, content, composerImpl,
                    (resolvedDirty and 0xe) or 0x6000 or (resolvedDirty and 0x70) or (resolvedDirty and 0x380) or 0x180c00,
                    ((resolvedDirty shr 6) and 0x380) or 0x30 or ((resolvedDirty shr 18) and 0x1c00),
                    1792
                )
            } else {
                composerImpl.skipToGroupEnd()
                currentAlignment = verticalAlignment
                currentOverscroll = overscrollEffect
                currentFling = flingBehavior
            }
            // As in AmountField, the restart block receives the settled values and the original
            // masks; the trailing argument is 4 here rather than 3.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = com.melvadex.compose.h_2(
                    currentModifier, currentState, currentPadding, currentArrangement, currentAlignment, currentFling,
                    scrollEnabled, currentOverscroll, content, changed, defaults, 4
                )
            }
        }

        @JvmStatic
        fun LoginScreen(
            viewModel: PaymentViewModel?,
            topBarState: TopAppBarState,
            snackbarHostState: SnackbarHostState,
            navigator: Navigator,
            loginResultRecipient: ResultRecipient,
            modalResultRecipient: ResultRecipient,
            composer: Composer,
            changed: Int
        ) {
            // Resolves a PaymentViewModel, collects its flows, wires event handling and two result
            // callbacks, draws the scaffold, and then reacts to the view model's uiState. The
            // slots are: viewModel 0, topBarState 1, snackbarHostState 2, navigator 3,
            // loginResultRecipient 4 and modalResultRecipient 5.
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-160761086)
            // Slot 0 (the view model) is ORed with 2, the unchanged code, without a comparison.
            // The two recipients are compared by instance.
            val dirty = changed or 2 or (if (composerImpl.changed(topBarState)) 32 else 16) or
                (if (composerImpl.changed(snackbarHostState)) 256 else 128) or
                (if (composerImpl.changed(navigator)) 2048 else 1024) or
                (if (composerImpl.changedInstance(loginResultRecipient)) 16384 else 8192) or
                (if (composerImpl.changedInstance(modalResultRecipient)) 131072 else 65536)
            val resolvedViewModel: PaymentViewModel?
            if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                composerImpl.startDefaults()
                val currentViewModel: PaymentViewModel
                val dirtyDefaults: Int
                // When defaults are still valid, the caller's viewModel is reused. It must not be
                // null here, because !! throws NullPointerException otherwise.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    dirtyDefaults = dirty and 0xe.inv()
                    currentViewModel = viewModel!!
                } else {
                    // On the default path, the view model comes from the nearest
                    // ViewModelStoreOwner. It uses that owner's default creation extras when the
                    // owner provides them, and EmptyExtras.instance otherwise. Having no owner
                    // throws IllegalStateException. The two replaceable groups opened here are
                    // closed by the two end(false) calls.
                    composerImpl.startReplaceableGroup(1890788296)
                    val owner = LocalViewModelStoreOwner.current(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = FactoryProvider.create(owner, composerImpl)
                    composerImpl.startReplaceableGroup(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.instance
                    val loaded = ViewModelLoader.get(PaymentViewModel::class.java, owner, factory, extras, composerImpl)
                    composerImpl.end(false)
                    composerImpl.end(false)
                    currentViewModel = loaded as PaymentViewModel
                    // Clearing 0xe drops slot 0, so later slot tests only see the other five
                    // arguments.
                    dirtyDefaults = dirty and 0xe.inv()
                }
                composerImpl.endDefaults()
                // Eight view-model streams become state: six through
                // RuntimeHelpers.collectAsState, and balance and fee through
                // AppUtils.collectState. All eight are handed to ScreenContent, while uiState is
                // read directly further down.
                val formState = RuntimeHelpers.collectAsState(currentViewModel.formState, composerImpl)
                val selectionState = RuntimeHelpers.collectAsState(currentViewModel.selectionState, composerImpl)
                val optionsState = RuntimeHelpers.collectAsState(currentViewModel.optionsState, composerImpl)
                val balance = AppUtils.collectState(currentViewModel.balanceFlow, composerImpl)
                val fee = AppUtils.collectState(currentViewModel.feeFlow, composerImpl)
                val progressState = RuntimeHelpers.collectAsState(currentViewModel.progressState, composerImpl)
                val messageState = RuntimeHelpers.collectAsState(currentViewModel.messageState, composerImpl)
                val actionState = RuntimeHelpers.collectAsState(currentViewModel.actionState, composerImpl)
                val context = composerImpl.consume(LocalContext) as Context
                val lifecycleOwner = composerImpl.consume(LocalLifecycleOwner.local) as LifecycleOwner
                // The events flow is passed through e1_2.e with the lifecycle and then remembered.
                // It is rebuilt only when eventsFlow or the lifecycle owner changes.
                val lifecycleChanged = composerImpl.changed(currentViewModel.eventsFlow) or composerImpl.changed(lifecycleOwner)
                var eventsValue = composerImpl.rememberedValue()
                val empty = ComposerMarkers.empty
                if (lifecycleChanged || eventsValue === empty) {
                    val eventsFlow = currentViewModel.eventsFlow
                    val lifecycle = lifecycleOwner.lifecycle
                    val state = Lifecycle.State.DESTROYED
                    eventsValue = e1_2.e(eventsFlow, lifecycle)
                    composerImpl.updateRememberedValue(eventsValue)
                }
                val lifecycleEvents = eventsValue as EventFlow
                val unit = Unit
                // The effect block is rebuilt when snackbarHostState (slot 2, code 256) or
                // navigator (slot 3, code 2048) changed. It is also rebuilt when the view model,
                // the wrapped events or the context differ by instance.
                val effectChanged = ((dirtyDefaults and 0x380) == 256) or
                    (((dirtyDefaults and 0x1c00) == 2048) or
                        (composerImpl.changedInstance(currentViewModel) or composerImpl.changedInstance(lifecycleEvents)) or
                        composerImpl.changedInstance(context))
                var effectValue = composerImpl.rememberedValue()
                if (effectChanged || effectValue === empty) {
                    val effect = EffectBlock(currentViewModel, lifecycleEvents, navigator, context, snackbarHostState, null, 10)
                    composerImpl.updateRememberedValue(effect)
                    effectValue = effect
                }
                // launchedEffect is keyed on Unit, so its key never differs between
                // recompositions; the block passed in is the remembered EffectBlock.
                Effects.launchedEffect(composerImpl, unit, effectValue as Function2<*, *, *>)
                // Two ResultCallback handlers, tagged 0 and 1, are remembered per view-model
                // instance and handed to the login and modal recipients. (dirtyDefaults shr 9) and
                // 0x70 moves the login recipient's slot 4 (0xe000) into the callee's slot 1, and
                // shr 12 does the same for the modal recipient's slot 5 (0x70000).
                val loginChanged = composerImpl.changedInstance(currentViewModel)
                var loginHandler = composerImpl.rememberedValue()
                if (loginChanged || loginHandler === empty) {
                    loginHandler = ResultCallback(currentViewModel, 0)
                    composerImpl.updateRememberedValue(loginHandler)
                }
                (loginResultRecipient as ResultRecipientImpl).onResult(
                    loginHandler as Function1<*, *>, composerImpl, (dirtyDefaults shr 9) and 0x70
                )
                val modalChanged = composerImpl.changedInstance(currentViewModel)
                var modalHandler = composerImpl.rememberedValue()
                if (modalChanged || modalHandler === empty) {
                    modalHandler = ResultCallback(currentViewModel, 1)
                    composerImpl.updateRememberedValue(modalHandler)
                }
                (modalResultRecipient as ResultRecipientImpl).onResult(
                    modalHandler as Function1<*, *>, composerImpl, (dirtyDefaults shr 12) and 0x70
                )
                // The scaffold gets a remembered top bar built from topBarState and navigator, and
                // remembered screen content built from the view model and all eight collected
                // states.
                AppScaffold.scaffold(
                    null,
                    ComposableLambdas.remember(1892260286, TopBarContent(topBarState, navigator, 16, 0.toByte()), composerImpl),
                    null, null, null, 0, 0L, 0L, null,
                    ComposableLambdas.remember(
                        -1427066221,
                        ScreenContent(
                            currentViewModel, formState, balance, fee, progressState, selectionState, optionsState,
                            messageState, actionState, 0
                        ),
                        composerImpl
                    ),
                    composerImpl, 805306416, 509
                )
                resolvedViewModel = currentViewModel
                // uiState.value is read directly during composition and must be an IdleState,
                // SuccessState or ErrorState. IdleState shows the loading indicator, and
                // ErrorState shows ErrorContent with the state's message.
                val value = currentViewModel.uiState.value as PurchaseUiState
                if (value is IdleState) {
                    composerImpl.startReplaceGroup(-341548299)
                    ComposeComponents.LoadingIndicator(null, composerImpl, 0)
                    composerImpl.end(false)
                } else if (value is SuccessState) {
                    composerImpl.startReplaceGroup(-341444170)
                    val result = value.data as PurchaseResult
                    // A successful result navigates to the success modal route built from
                    // result.details, using options from a NavOptionsLambda that is remembered
                    // once.
                    if (result.success) {
                        composerImpl.startReplaceGroup(-341395469)
                        val route = SuccessModalRoute.Companion.route(result.details)
                        var navOptions = composerImpl.rememberedValue()
                        if (navOptions === empty) {
                            navOptions = NavOptionsLambda(6)
                            composerImpl.updateRememberedValue(navOptions)
                        }
                        navigator.navigate(route, navOptions as Function1<*, *>)
                    } else {
                        // Each inner branch opens exactly one group, so the two end(false) calls
                        // below close it and then the SuccessState group, keeping the groups
                        // balanced.
                        composerImpl.startReplaceGroup(-348844800)
                    }
                    composerImpl.end(false)
                    composerImpl.end(false)
                } else {
                    // Any other state type reaches a helper call whose result is thrown.
                    if (value !is ErrorState) {
                        throw org.bouncycastle.jcajce.provider.asymmetric.dh.a.p(composerImpl, 127527884, false)
                    }
                    composerImpl.startReplaceGroup(-341126420)
                    ComposeComponents.ErrorContent(null, value.message, composerImpl, 0)
                    composerImpl.end(false)
                }
            } else {
                composerImpl.skipToGroupEnd()
                resolvedViewModel = viewModel
            }
            // resolvedViewModel holds the resolved view model on the run path and the caller's
            // argument on the skip path. It goes into the restart block together with the other
            // arguments and changed.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SwitchingComposeLambda(
                    resolvedViewModel, topBarState, snackbarHostState, navigator, loginResultRecipient,
                    modalResultRecipient, changed, 2
                )
            }
        }

        @JvmStatic
        fun TransactionFeeContent(
            modifier: Modifier,
            fee: FeeInfo,
            availableBalance: Long,
            limit: Long,
            isValid: Boolean,
            options: List<*>,
            selectedId: String?,
            onSelect: Function1<*, *>,
            onAmountChange: Function1<*, *>,
            amountState: InputFieldState,
            onAmountDone: Function1<*, *>,
            recipientState: InputFieldState,
            onRecipientDone: Function1<*, *>,
            onAmountKeyEvent: Function2<*, *, *>,
            onRecipientChange: Function1<*, *>,
            onBuyClick: Function0<*>,
            events: EventFlow,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1131584129)
            // Numeric and boolean arguments use changedLong and changedBoolean. Lambdas, options
            // and events use changedInstance, and the rest go through changed.
            var dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2) or
                (if (composerImpl.changed(fee)) 32 else 16) or
                (if (composerImpl.changedLong(availableBalance)) 256 else 128) or
                (if (composerImpl.changedLong(limit)) 2048 else 1024)
            dirty = dirty or (if (composerImpl.changedBoolean(isValid)) 16384 else 8192)
            dirty = dirty or (if (composerImpl.changedInstance(options)) 131072 else 65536)
            dirty = dirty or (if (composerImpl.changed(selectedId)) 1048576 else 524288) or
                (if (composerImpl.changedInstance(onSelect)) 8388608 else 4194304)
            dirty = dirty or (if (composerImpl.changedInstance(onAmountChange)) 67108864 else 33554432) or
                (if (composerImpl.changed(amountState)) 536870912 else 268435456)
            // dirty2 starts a new mask at slot 0 with onAmountDone. The onBuyClick test is written
            // negated but yields the same codes: 131072 for changed and 65536 for unchanged.
            val dirty2 = (if (composerImpl.changedInstance(onAmountDone)) 4 else 2) or
                (if (composerImpl.changed(recipientState)) 32 else 16) or
                (if (composerImpl.changedInstance(onRecipientDone)) 256 else 128) or
                (if (composerImpl.changedInstance(onAmountKeyEvent)) 2048 else 1024) or
                (if (composerImpl.changedInstance(onRecipientChange)) 16384 else 8192) or
                (if (!composerImpl.changedInstance(onBuyClick)) 65536 else 131072) or
                (if (composerImpl.changedInstance(events)) 1048576 else 524288)
            // The body runs when either mask shows a change. 0x92493 compared with 599186
            // (0x92492) checks the seven slots of dirty2 the same way the first test checks the
            // ten slots of dirty.
            if (composerImpl.shouldExecute(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (0x92493 and dirty2) != 599186
                )
            ) {
                composerImpl.startDefaults()
                // No argument here has a default, so the defaults group only skips its own content
                // when bit 0 of changed is set and defaults are still valid.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                }
                composerImpl.endDefaults()
                // Two consecutive remembered slots hold the amount and recipient focus requesters,
                // read in that fixed order. An empty slot gets a requester from
                // CommonUtils.createFocusRequester.
                val firstRemembered = composerImpl.rememberedValue()
                val empty = ComposerMarkers.empty
                val amountFocusRequester =
                    (if (firstRemembered === empty) CommonUtils.createFocusRequester(composerImpl) else firstRemembered) as FocusRequester
                val secondRemembered = composerImpl.rememberedValue()
                val recipientFocusRequester =
                    (if (secondRemembered === empty) CommonUtils.createFocusRequester(composerImpl) else secondRemembered) as FocusRequester
                val lifecycleOwner = composerImpl.consume(LocalLifecycleOwner.local) as LifecycleOwner
                val focusManager = composerImpl.consume(PlatformLocals.focusManager) as FocusManager
                val keyboardController = composerImpl.consume(PlatformLocals.keyboardController) as KeyboardController
                // The events are wrapped and remembered as in LoginScreen, and rebuilt when events
                // or the lifecycle owner changes.
                val lifecycleChanged = composerImpl.changed(events) or composerImpl.changed(lifecycleOwner)
                var eventsValue = composerImpl.rememberedValue()
                if (lifecycleChanged || eventsValue === empty) {
                    val lifecycle = lifecycleOwner.lifecycle
                    val state = Lifecycle.State.DESTROYED
                    eventsValue = e1_2.e(events, lifecycle)
                    composerImpl.updateRememberedValue(eventsValue)
                }
                val lifecycleEvents = eventsValue as EventFlow
                val unit = Unit
                // The FieldEventSubscriber effect is rebuilt when the wrapped events, the keyboard
                // controller or the focus manager change. The focus requesters are not part of
                // this check.
                val effectChanged = composerImpl.changedInstance(lifecycleEvents) or
                    composerImpl.changed(keyboardController) or composerImpl.changedInstance(focusManager)
                var effectValue = composerImpl.rememberedValue()
                if (effectChanged || effectValue === empty) {
                    effectValue = FieldEventSubscriber(
                        lifecycleEvents, keyboardController, focusManager, amountFocusRequester,
                        recipientFocusRequester, null, 1
                    )
                    composerImpl.updateRememberedValue(effectValue)
                }
                Effects.launchedEffect(composerImpl, unit, effectValue as Function2<*, *, *>)
                // Column layout node holding the form list, the fee notice and the buy button.
                val columnModifier = modifier.then(androidx.compose.foundation.layout.c_2.c)
                val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash
                // compoundKeyHash is folded from Long to Int by xoring its high 32 bits into the
                // low ones; for example, 0x100000002 becomes 3.
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(composerImpl, columnModifier)
                val factory = ComposeNodeFactories.create
                // startReusableNode is paired with end(true) after the button. A new node comes
                // from ComposeNodeFactories.create only while inserting; otherwise the existing
                // node is reused. Measure policy, composition locals, key hash and modifier are
                // then pushed into the node in that order.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                RuntimeHelpers.updateNode(composerImpl, measurePolicy, ComposeNodeFactories.setMeasurePolicy)
                RuntimeHelpers.updateNode(composerImpl, localMap, ComposeNodeFactories.setCompositionLocals)
                val setKeyHash = ComposeNodeFactories.setCompositeKeyHash
                // The key hash is written when inserting or when the remembered value differs from
                // hash.
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    SharedHelpers.applyCompoundKeyHash(hash, composerImpl, hash, setKeyHash)
                }
                RuntimeHelpers.updateNode(composerImpl, materialized, ComposeNodeFactories.setModifier)
                if (!(1.0f > 0.0)) {
                    Requirements.fail("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill set lets the list take the height left over after the fee
                // notice and the button in this column.
                val weightModifier = LayoutWeightElement(1.0f, true)
                // The form content is rebuilt when any captured argument changed. From dirty these
                // are availableBalance (0x380, 256), limit (0x1c00, 2048), isValid (0xe000,
                // 16384), selectedId (0x380000), onSelect (0x1c00000) and onAmountChange
                // (0xe000000). From dirty2 they are onAmountDone, onRecipientDone,
                // onAmountKeyEvent and onRecipientChange, and options is compared by instance. For
                // amountState and recipientState, a changed code counts directly, an unchanged
                // code does not, and an empty slot is settled by changedInstance.
                val contentChanged = ((dirty and 0x1c00000) == 8388608) or
                    (((dirty and 0xe000) == 16384) or
                        (((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048)) or
                        ((0xe000000 and dirty) == 67108864) or
                        ((dirty2 and 0x1c00) == 2048) or
                        ((((0x70000000 and dirty) xor 0x30000000) > 536870912 && composerImpl.changedInstance(amountState)) ||
                            (dirty and 0x30000000) == 536870912) or
                        ((dirty2 and 0xe) == 4) or
                        ((dirty2 and 0xe000) == 16384) or
                        ((((dirty2 and 0x70) xor 0x30) > 32 && composerImpl.changedInstance(recipientState)) ||
                            (dirty2 and 0x30) == 32) or
                        ((dirty2 and 0x380) == 256) or
                        composerImpl.changedInstance(options) or
                        ((0x380000 and dirty) == 1048576))
                var contentValue = composerImpl.rememberedValue()
                if (contentChanged || contentValue === empty) {
                    val formContent = PurchaseFormContent(
                        availableBalance, limit, isValid, onAmountChange, amountFocusRequester, onAmountKeyEvent,
                        amountState, onAmountDone, onRecipientChange, recipientFocusRequester, recipientState,
                        onRecipientDone, options, selectedId, onSelect
                    )
                    composerImpl.updateRememberedValue(formContent)
                    contentValue = formContent
                }
                // Defaults 510 (0x1fe) sets every defaults bit except 1, so only the weighted
                // modifier is kept. The null arguments and false are replaced, and scrolling ends
                // up enabled. Because changed is 0, AmountField compares its own arguments.
                AmountField(
                    weightModifier, null, null, null, null, null, false, null,
                    contentValue as Function1<*, *>, composerImpl, 0, 510
                )
                // The notice formats fee.amount into the transaction-fee string. Both the notice
                // and the button use a Modifier2 chain with 1.0f and 16f applied.
                val format = StringResources.format(
                    R.string.transaction_fee_amount_notice,
                    arrayOf<Any?>(fee.amount),
                    composerImpl
                )
                val companion = Modifier2
                val fillMaxWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                val padding = 16f
                ComposeComponents.NoticeText(
                    format, androidx.compose.foundation.layout.a.l(fillMaxWidth, padding), composerImpl, 48
                )
                // ((dirty2 shr 15) and 0xe) moves onBuyClick's slot 5 of dirty2 (0x70000) into the
                // button's slot 0, ORed with 0x30 for its second slot.
                ComposeComponents.PrimaryButton(
                    onBuyClick,
                    androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.c_2.d(companion, 1.0f), padding),
                    false,
                    StringResources.string(composerImpl, R.string.buy),
                    composerImpl,
                    ((dirty2 shr 15) and 0xe) or 0x30,
                    4
                )
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            // The restart block captures all seventeen arguments and the original changed; dirty
            // and dirty2 are not kept.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PurchaseFormRestart(
                    modifier, fee, availableBalance, limit, isValid, options, selectedId, onSelect, onAmountChange,
                    amountState, onAmountDone, recipientState, onRecipientDone, onAmountKeyEvent, onRecipientChange,
                    onBuyClick, events, changed
                )
            }
        }
    }

    /**
     * Returns the child's own translationY; the group argument is not consulted.
     */
    override fun getViewTranslationY(group: ViewGroup, view: View): Float {
        return view.translationY
    }

    abstract fun shouldShow(item: ContentItem): Boolean

    abstract fun resolveState(item: ContentItem): Any?
}
