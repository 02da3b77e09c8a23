/*
 * Tap handler for a text field, run with the pointer position. It requests focus when the field is
 * unfocused, or shows the undoManager toggle for multi-line fields that are already focused. For a
 * focused field with readOnly true, it then moves the cursor to the tapped character. If a
 * selection handle is active, the tap goes to the SelectionManager instead.
 */
package app.core2;

import app.compose.platform.ToggleCallback;
import app.compose.platform.ToggleCallbackImpl;
import app.focus.FocusRequester;
import app.pointer.PointerPosition;
import app.selection.SelectionManager;
import app.db.query.TextRange;
import app.text.input.EditProcessor;
import app.text.input.OffsetMapping;
import app.text.input.TextEditEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// TextField 点击处理:
public final class TextFieldObserver implements Function1 {

    public final TextFieldState state;
    public final FocusRequester clipboardHolder;
    public final boolean singleLine;
    public final boolean readOnly;
    public final SelectionManager selectionHandler;
    public final OffsetMapping textFieldValue;

    public TextFieldObserver(TextFieldState state,
            FocusRequester clipboardHolder, boolean singleLine, boolean readOnly,
            SelectionManager selectionHandler, OffsetMapping textFieldValue) {
        this.state = state;
        this.clipboardHolder = clipboardHolder;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.selectionHandler = selectionHandler;
        this.textFieldValue = textFieldValue;
    }

    @Override
    public Object invoke(Object $this$snapshot) {
        PointerPosition snapshot = (PointerPosition) $this$snapshot;

        TextFieldState state = this.state;

        // 未聚焦时请求焦点，否则显示键盘
        if (!state.isFocused()) {
            // Focus is requested through the FocusRequester held in clipboardHolder.
            FocusRequester.requestFocus(this.clipboardHolder);
        } else if (!this.singleLine) {
            ToggleCallback undoManager = state.undoManager;
            // undoManager may be null, and then nothing is shown.
            if (undoManager != null) {
                ((ToggleCallbackImpl) undoManager).show();
            }
        }

        // isFocused is read again here rather than reusing the result of the first check.
        if (state.isFocused() && this.readOnly) {
            if (state.getHandleState() != HandleState.Selection) {
                TextLayoutResultProxy layoutResult = state.getTextLayoutState();
                if (layoutResult != null) {
                    long pointerOffset = snapshot.value;
                    EditProcessor keyboardOptions = state.keyboardOptions;
                    ValueChangeCallback onCursorMoved = state.onCursorMoved;
                    // The layout offset for the tap point is mapped back through the
                    // OffsetMapping; e.g. if layout offset 7 maps to original 5, the new value
                    // gets the collapsed range 5..5.
                    int cursorPos = layoutResult.offsetForPosition(pointerOffset, true);
                    int transformed = this.textFieldValue.toOriginal(cursorPos);
                    // copyWith starts from the current value in keyboardOptions, and onCursorMoved
                    // receives the resulting event.
                    onCursorMoved.invoke(TextEditEvent.copyWith(keyboardOptions.value, null,
                            TextRange.of(transformed, transformed), 5));
                    // The Cursor handle is set only for non-empty text; for empty text handleState
                    // keeps its previous value.
                    if (state.manager.text.content.length() > 0) {
                        state.handleState.setValue(HandleState.Cursor);
                    }
                }
            } else {
                this.selectionHandler.onTap(snapshot);
            }
        }

        return Unit.INSTANCE;
    }
}
