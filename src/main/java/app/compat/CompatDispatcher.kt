package app.compat

import android.content.res.Configuration
import android.view.View
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import android.view.contentcapture.ContentCaptureSession
import androidx.recyclerview.widget.f0_2
import app.util4.AppUtils
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import components.ComponentCreator
import components.ComponentLookup
import events.Subscriber
import java.security.cert.Extension
import java.security.cert.PKIXRevocationChecker
import kotlin.jvm.internal.Ref
import registrar.ComponentSource
import selection.SelectionLayout
import state.ObservedValue
import tasks.FailureCallback
import tasks.Transformer
import textbreak.CharBoundaries
import textlayout.LayoutResult
import viewcompat.InsetsCompat
import viewcompat.InsetsListener

/** Shared callback object; [kind] picks the selection adjustment used by [adjustSelection]. */
@Suppress(
    "SpellCheckingInspection",
    "LocalVariableName",
    "ClassName",
    "UNUSED_PARAMETER",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CanBeParameter",
    "KotlinRedundantDiagnosticSuppress",
)
/**
 * Implements several single-method callback interfaces in one object; only adjustSelection reads
 * kind, and every other override behaves the same whatever kind holds.
 */
class CompatDispatcher(@JvmField val kind: Int) :
    SelectionAdjustment, Transformer, Subscriber, FailureCallback, InsetsListener, ComponentCreator {

    /**
     * The source argument is discarded, so instances built this way differ only by kind.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    companion object {
        // Typed access to platform APIs from newer Android versions.
        @JvmStatic
        fun getFontWeightAdjustment(configuration: Configuration): Int =
            configuration.fontWeightAdjustment

        // These helpers are unchecked casts: null stays null, while an object of another type
        // throws ClassCastException at the call.
        @JvmStatic
        fun asViewStructure(viewStructure: Any?): ViewStructure? =
            viewStructure as ViewStructure?

        @JvmStatic
        fun consumedWindowInsets(): WindowInsets = WindowInsets.CONSUMED

        @JvmStatic
        fun asAutofillId(receiver: Any?): AutofillId? = receiver as AutofillId?

        @JvmStatic
        fun asAutofillManager(receiver: Any?): AutofillManager? = receiver as AutofillManager?

        @JvmStatic
        fun asAutofillValue(receiver: Any?): AutofillValue? = receiver as AutofillValue?

        @JvmStatic
        fun asContentCaptureSession(receiver: Any?): ContentCaptureSession? =
            receiver as ContentCaptureSession?

        @JvmStatic
        fun autofillManagerClass(): Class<*> {
            return AutofillManager::class.java
        }

        @JvmStatic
        fun asExtension(receiver: Any?): Extension? = receiver as Extension?

        @JvmStatic
        fun noFallbackOption(): PKIXRevocationChecker.Option {
            // Returns the fixed NO_FALLBACK option of the revocation checker, the same constant on
            // every call.
            return PKIXRevocationChecker.Option.NO_FALLBACK
        }
    }

    /**
     * Kind 0 always computes the selection from scratch; any other kind reuses the previous
     * selection when there is one, moving only the dragged handle and keeping the other end's
     * anchor.
     */
    override fun adjustSelection(wideGrid: SelectionLayout): Selection {
        return when (this.kind) {
            // Kind 0 ignores wideGrid.previousSelection entirely and uses the direct boundary
            // finder.
            0 -> AppUtils.computeCrossedLayout(wideGrid, BoundaryFinders.direct)

            else -> {
                // With no previous selection, as on the first drag event, the initial boundary
                // finder builds the selection instead.
                val ownerOverride = wideGrid.previousSelection as Selection?
                if (ownerOverride == null) {
                    AppUtils.computeCrossedLayout(wideGrid, BoundaryFinders.initial)
                } else {
                    // movedFrom ends up as the previous anchor of the dragged handle.
                    var movedFrom = ownerOverride.end
                    var newStart = ownerOverride.start
                    val selectionState = wideGrid.currentInfo as f0_2
                    val moved: AnchorInfo
                    val newEnd: AnchorInfo
                    // In both branches, moved is the anchor newly resolved for the dragged handle,
                    // while the handle not being dragged keeps its anchor from the previous
                    // selection.
                    if (wideGrid.isStartHandle) {
                        moved = AppUtils.resolveOffsetState(wideGrid, selectionState, newStart)
                        newEnd = movedFrom
                        movedFrom = newStart
                        newStart = moved
                    } else {
                        newEnd = AppUtils.resolveOffsetState(wideGrid, selectionState, movedFrom)
                        moved = newEnd
                    }

                    // If the resolved anchor equals (by ==) the old one, the previous Selection
                    // object itself is returned and no new one is built.
                    if (moved == movedFrom) {
                        ownerOverride
                    } else {
                        // Handles count as crossed when the layout reports CROSSED, or when it is
                        // COLLAPSED and start lies after end; e.g. COLLAPSED with offsets 7 and 3
                        // gives true, with 3 and 3 gives false.
                        val fallbackSelectionState =
                            wideGrid.crossStatus() == CrossStatus.CROSSED ||
                                (wideGrid.crossStatus() == CrossStatus.COLLAPSED &&
                                    newStart.offset > newEnd.offset)

                        var state = Selection(newStart, newEnd, fallbackSelectionState)
                        val selectionInfo = wideGrid.currentInfo as f0_2
                        val status = state.start
                        val newSelection = state.end

                        // An empty result moves the dragged handle by one character.
                        run {
                            // Each return@run keeps state as built; control falls through to the
                            // one-character adjustment only when the selection covers no text.
                            // Within one selectable, that means equal offsets.
                            if (status.selectableId == newSelection.selectableId) {
                                if (status.offset != newSelection.offset) return@run
                            } else {
                                val crossed = state.handlesCrossed
                                // Across two selectables, the selection is empty only if the later
                                // side sits at offset 0 and the earlier side sits at the text
                                // length, e.g. end in the next selectable at 0 and start at offset
                                // 5 of a 5-character text.
                                if ((if (crossed) status else newSelection).offset != 0) return@run
                                val side = if (crossed) newSelection else status
                                if ((selectionInfo.e as LayoutResult).layoutInput.text.text.length != side.offset) {
                                    return@run
                                }
                                Ref.BooleanRef().element = true
                            }

                            val text = (selectionInfo.e as LayoutResult).layoutInput.text.text
                            val hover = wideGrid.previousSelection as Selection?
                            val isStartHandle = wideGrid.isStartHandle
                            // Without a previous selection or with empty text no move is possible,
                            // so state is returned unadjusted.
                            if (hover != null && text.isNotEmpty()) {
                                val content = (selectionInfo.e as LayoutResult).layoutInput.text.text
                                val cursorPos = selectionInfo.b
                                val length = content.length
                                var adjustForward = false
                                // When selectionInfo.b is 0 only a forward move exists; the start
                                // handle then lands after the end, so it marks the handles
                                // crossed, while the end handle marks them not crossed.
                                if (cursorPos == 0) {
                                    val nextStop = CharBoundaries.following(0, content)
                                    state =
                                        if (isStartHandle) {
                                            state.copy(
                                                start = AppUtils.withIndex(state.start, selectionInfo, nextStop),
                                                handlesCrossed = true,
                                            )
                                        } else {
                                            state.copy(
                                                end = AppUtils.withIndex(state.end, selectionInfo, nextStop),
                                                handlesCrossed = false,
                                            )
                                        }
                                } else if (cursorPos == length) {
                                    // At the text length only a backward move exists, and the
                                    // crossed flag is set the opposite way from the offset-0 case.
                                    val nextStop = CharBoundaries.preceding(length, content)
                                    state =
                                        if (isStartHandle) {
                                            state.copy(
                                                start = AppUtils.withIndex(state.start, selectionInfo, nextStop),
                                                handlesCrossed = false,
                                            )
                                        } else {
                                            state.copy(
                                                end = AppUtils.withIndex(state.end, selectionInfo, nextStop),
                                                handlesCrossed = true,
                                            )
                                        }
                                } else {
                                    // A previous crossed selection flips the direction of the move
                                    // and also becomes the new crossed flag.
                                    if (hover.handlesCrossed) {
                                        adjustForward = true
                                    }

                                    // Direction is isStartHandle xor adjustForward: a start handle
                                    // on an uncrossed selection steps to CharBoundaries.preceding,
                                    // and an end handle steps to following; e.g. end handle at 2
                                    // in "hello", uncrossed, gets following(2, content).
                                    val nextStop =
                                        if (isStartHandle xor adjustForward) {
                                            CharBoundaries.preceding(cursorPos, content)
                                        } else {
                                            CharBoundaries.following(cursorPos, content)
                                        }
                                    state =
                                        if (isStartHandle) {
                                            state.copy(
                                                start = AppUtils.withIndex(state.start, selectionInfo, nextStop),
                                                handlesCrossed = adjustForward,
                                            )
                                        } else {
                                            state.copy(
                                                end = AppUtils.withIndex(state.end, selectionInfo, nextStop),
                                                handlesCrossed = adjustForward,
                                            )
                                        }
                                }
                            }
                        }

                        // Returns either the adjusted copy or the unadjusted selection built
                        // above.
                        state
                    }
                }
            }
        }
    }

    /**
     * Returns the same object cast to ByteArray; null passes through and any other type throws
     * ClassCastException.
     */
    override fun apply(dataSnapshot: Any?): Any? {
        return dataSnapshot as ByteArray?
    }

    /**
     * Failures are dropped here: nothing is logged, rethrown or recorded.
     */
    override fun onFailure(exception: Exception) {}

    override fun create(componentContainer: ComponentLookup): Any? {
        // The lookup must really be a ComponentSource or the cast throws; the registrar's result
        // is returned as is.
        return FirebaseDynamicLinkRegistrar.a(componentContainer as ComponentSource)
    }

    // Pads the view by the system insets and consumes them.
    override fun applyWindowInsets(target: View, rootWindowInsets: InsetsCompat): InsetsCompat {
        // One Insets value is read, and each of its four sides becomes the matching padding side.
        val inset = rootWindowInsets.impl.getInsets(647)
        val right = inset.right
        val left = inset.left
        val bottom = inset.bottom
        val top = inset.top
        // Padding is changed only when some side is positive, so all-zero insets leave whatever
        // padding the view already had.
        if (top > 0 || bottom > 0 || left > 0 || right > 0) {
            target.setPadding(left, top, right, bottom)
        }
        // Returns CONSUMED in every case, including when no padding was applied.
        return InsetsCompat.CONSUMED
    }

    /**
     * Observed changes are ignored; the value is never read.
     */
    override fun onChanged(value: ObservedValue?) {}
}
