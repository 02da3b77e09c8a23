/*
 * Runs when the text field gets new layout coordinates and records them on the state and on the
 * current layout result. When the field is enabled, it refreshes toolbar and handle visibility for
 * the current handle state, reports the focused rect, and then pushes the new text layout to the
 * platform input session. That push needs an input session, focus, attached inner coordinates and
 * existing decoration coordinates, and the session must still be the service's current one.
 */
package app.core2

import handles.HandleBounds
import input.FieldValue
import input.OffsetMapping
import lambdas.Callback
import layout.Coordinates
import platform.WindowInfo
import platform.WindowInfoImpl
import selection.SelectionBounds
import selection.SelectionManager
import text.TextRanges

class ScreenUpdater(
    val viewModel: TextFieldState,
    val enabled: Boolean,
    val config: WindowInfo,
    val manager: SelectionManager,
    val value: FieldValue,
    val offsetMapping: OffsetMapping,
) : (Any?) -> Any? {
    override fun invoke(pt: Any?): Any? {

        val showCursorHandle = viewModel.showCursorHandle

        val coordinates = pt as Coordinates
        viewModel.layoutCoordinates = coordinates

        val p = viewModel.layoutResult()
        p?.innerCoordinates = coordinates

        if (enabled) {

            if (viewModel.getHandleState() == HandleState.Selection)
            {
                // config must be a WindowInfoImpl here or the cast throws. The toolbar shows only
                // when the floating toolbar flag and window focus are both true.
                if ( viewModel.showFloatingToolbar.value as Boolean &&
                    (config as WindowInfoImpl).focusedState.value as Boolean
                )
                    manager.showToolbar()
                else manager.hideToolbar()

                viewModel.showStartHandle.value = HandleBounds.isVisible(manager, true)
                viewModel.showEndHandle.value = HandleBounds.isVisible(manager, false)

                // In selection mode the cursor handle is shown only when the selection is
                // collapsed, for example start 4 and end 4.
                showCursorHandle.value = TextRanges.isCollapsed(value.selection)
            }
            else if (viewModel.getHandleState() == HandleState
                    .Cursor)
                // In cursor mode the cursor handle uses the same visibility check as the start
                // handle; with no handles, nothing is changed.
                showCursorHandle.value = HandleBounds.isVisible(manager, true)

            FocusTracking.notifyFocusedRect(viewModel, value, offsetMapping)

            val proxy = viewModel.layoutResult()

            if (proxy != null)
            {

                val session = viewModel.inputSession

                if (session != null && viewModel.hasFocus())
                {

                    val inner = proxy.innerCoordinates

                    if (inner != null && inner.isAttached())
                    {

                        val decoration = proxy.decorationCoordinates

                        if (decoration != null)
                        {

                            val layoutResult = proxy.result

                            val transform = Callback(inner, 2)

                            val innerBounds =
                                SelectionBounds.visibleBounds(inner)

                            val decorationBounds =
                                inner.boundsOf(decoration, false)

                            // Only the session that is still current gets the new layout
                            if (session.service.currentSession.get() == session)
                                session.platform.updateTextLayout(
                                    value, offsetMapping, layoutResult, transform, innerBounds, decorationBounds
                                )
                        }
                    }


                }

            }

        }

        return Unit
    }

}
