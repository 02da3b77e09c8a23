/*
 * Focus-change listener for a text field. It mirrors the new focus into TextFieldState, then
 * starts or stops the input session. On gaining focus, if a text layout is present, it launches an
 * ActionCoroutine in the given scope. Losing focus calls onTap(null) on the SelectionManager.
 * isFocused and wasFocused are captured at construction and stay fixed for every later call.
 */
package app.core2;

import app.compose.runtime.ActionCoroutine;
import app.coroutines.CoroutineBuilders;
import app.coroutine.CoroutineScope;
import app.focus.FocusState;
import app.focus.FocusStateImpl;
import app.relocation.ScrollRequester;
import app.selection.SelectionManager;
import app.text.input.ImeOptions;
import app.text.input.OffsetMapping;
import app.text.input.TextEditEvent;
import app.text.input.TextInputService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// 焦点变化观察:
public final class SelectionObserver implements Function1 {

    public final TextFieldState owner;
    public final boolean isFocused;
    public final boolean wasFocused;
    public final TextInputService textState;
    public final TextEditEvent textFieldValue;
    public final ImeOptions editProcessor;
    public final OffsetMapping clipboard;
    public final SelectionManager focusRequester;
    public final CoroutineScope scope;
    public final ScrollRequester selectionHandler;

    public SelectionObserver(TextFieldState owner, boolean isFocused,
                            boolean wasFocused, TextInputService textState,
                            TextEditEvent textFieldValue, ImeOptions editProcessor,
                            OffsetMapping clipboard, SelectionManager focusRequester,
                            CoroutineScope scope, ScrollRequester selectionHandler) {
        this.owner = owner;
        this.isFocused = isFocused;
        this.wasFocused = wasFocused;
        this.textState = textState;
        this.textFieldValue = textFieldValue;
        this.editProcessor = editProcessor;
        this.clipboard = clipboard;
        this.focusRequester = focusRequester;
        this.scope = scope;
        this.selectionHandler = selectionHandler;
    }

    @Override
    public Object invoke(Object o) {
        FocusState u = (FocusState) o;
        TextFieldState state = this.owner;
        // An event whose focus value matches the current state returns early, so the session is
        // not restarted or stopped again.
        if (state.isFocused() == ((FocusStateImpl) u).isFocused()) {
            return Unit.INSTANCE;
        }
        // Written before isFocused is read below, so stillFocused equals the new focus value.
        state.focusState.setValue(((FocusStateImpl) u).isFocused());
        TextFieldState textFieldState = this.owner;
        boolean stillFocused = textFieldState.isFocused();
        TextEditEvent value = this.textFieldValue;
        OffsetMapping clipboardManager = this.clipboard;
        // A session starts only when newly focused while the captured flags are isFocused true and
        // wasFocused false; every other change stops the session, including gaining focus when
        // wasFocused was true.
        if (stillFocused && this.isFocused && !this.wasFocused) {
            PassengerDetailsHolder.startSession(this.textState, textFieldState, value, this.editProcessor, clipboardManager);
        } else {
            PassengerDetailsHolder.stopSession(textFieldState);
        }
        if (((FocusStateImpl) u).isFocused()) {
            TextLayoutResultProxy layoutResult = textFieldState.getTextLayoutState();
            // selectionState starts as null in TextFieldState, and while it is null no coroutine
            // is launched.
            if (layoutResult != null) {
                ActionCoroutine action = new ActionCoroutine(this.selectionHandler, value, textFieldState,
                        layoutResult, clipboardManager, null, 2);
                CoroutineBuilders.launch(this.scope, null, null, action, 3);
            }
        }
        if (!((FocusStateImpl) u).isFocused()) {
            // null is passed as the tap position when focus is lost.
            this.focusRequester.onTap(null);
        }
        return Unit.INSTANCE;
    }
}
