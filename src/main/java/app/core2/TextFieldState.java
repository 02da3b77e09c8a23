/*
 * Shared mutable state of one text field. Snapshot-backed MutableState holders cover focus, handle
 * state, layout result and flags, and an EditProcessor holds the current TextEditEvent, with
 * callbacks for cursor, selection and IME changes. SelectionObserver writes focusState and reads
 * the layout result. TextFieldObserver reads keyboardOptions.value, handleState and the manager
 * text, and pushes new values through onCursorMoved. Composables that read these MutableState
 * values recompose when they are written.
 */
package app.core2;

import app.compose.platform.ToggleCallback;
import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.MutableState;
import app.compose.runtime.RecomposeScope;
import app.compose.unit.Dimension;
import app.graphics.ChartSegment;
import app.graphics.ClickHandlers;
import app.layout.LayoutCoordinates;
import app.paint.PaintHolder;
import app.text.TextDefaults;
import app.db.query.TextLayoutInput;
import app.db.query.TextSelectionColors;
import app.text.input.EditProcessor;
import app.text.input.TextEditEvent;
import app.text.input.TextInputSession;

import kotlin.jvm.functions.Function1;

// TextField 状态:
public final class TextFieldState {

    /**
     * An EditProcessor whose value is the current TextEditEvent, whatever the field name suggests.
     */
    public final EditProcessor keyboardOptions;
    /**
     * Holds a HandleState and starts at None; TextFieldObserver sets Cursor and checks for
     * Selection.
     */
    public final MutableState handleState;
    public final MutableState showKeyboard;
    public final KeyboardActionRunner clipboardHelper;
    public final ToggleCallback undoManager;

    public TextInputSession inputSession;
    /**
     * Raw coordinates; getTextLayoutResult filters out detached ones.
     */
    public LayoutCoordinates textLayoutResult;
    public TextLayoutInput text;
    public TextDelegate manager;
    public final RecomposeScope textInputSession;
    public final MutableState focusState;
    public final MutableState hasFocus;
    /**
     * Holds the TextLayoutResultProxy or null; it starts null, and getTextLayoutState returns it
     * unchecked.
     */
    public final MutableState selectionState;
    public final MutableState cursorVisible;
    public final MutableState singleLine;
    public final MutableState readOnly;
    public final MutableState enabled;
    public boolean initialized;
    public final MutableState scrollState;
    public final MutableState decorationState;
    public Function1 onValueChange;
    public final ValueChangeCallback onCursorMoved;
    public final ValueChangeCallback onSelectionChanged;
    public final ValueChangeCallback onImeAction;
    public final PaintHolder density;
    public long lastTouchTime;
    public final MutableState dragStartPosition;
    public final MutableState dragEndPosition;

    public TextFieldState(TextDelegate manager,
            RecomposeScope textInputSession, ToggleCallback undoManager) {
        this.manager = manager;
        this.textInputSession = textInputSession;
        this.undoManager = undoManager;

        // Starts with empty text and the default selection value; the buffer is built from the
        // same text and the event's selection so both agree.
        EditProcessor keyboardOptions = new EditProcessor();
        TextLayoutInput 绑定 = TextDefaults.EMPTY;
        long 光标位置 = TextSelectionColors.DEFAULT;
        TextEditEvent 同步 = new TextEditEvent(绑定, 光标位置, null);
        keyboardOptions.value = 同步;
        keyboardOptions.buffer = new com.google.android.material.datepicker.m_2(绑定, 同步.selection);
        this.keyboardOptions = keyboardOptions;

        this.focusState = ComposeHelpers.mutableStateOf(Boolean.FALSE);
        this.hasFocus = ComposeHelpers.mutableStateOf(new Dimension(0));
        this.selectionState = ComposeHelpers.mutableStateOf(null);
        this.handleState = ComposeHelpers.mutableStateOf(HandleState.None);
        this.cursorVisible = ComposeHelpers.mutableStateOf(Boolean.FALSE);
        this.singleLine = ComposeHelpers.mutableStateOf(Boolean.FALSE);
        this.readOnly = ComposeHelpers.mutableStateOf(Boolean.FALSE);
        this.enabled = ComposeHelpers.mutableStateOf(Boolean.FALSE);
        // initialized and showKeyboard start true, while the other boolean states start false.
        this.initialized = true;
        this.showKeyboard = ComposeHelpers.mutableStateOf(Boolean.TRUE);

        this.clipboardHelper = new KeyboardActionRunner(this.undoManager);

        this.scrollState = ComposeHelpers.mutableStateOf(Boolean.FALSE);
        this.decorationState = ComposeHelpers.mutableStateOf(Boolean.FALSE);
        this.onValueChange = new com.melvadex.metadata.updaters.a(15);
        // Three callbacks bound to this state, told apart by the ints 1, 2 and 3.
        this.onCursorMoved = new ValueChangeCallback(this, 1);
        this.onSelectionChanged = new ValueChangeCallback(this, 2);
        this.onImeAction = new ValueChangeCallback(this, 3);
        this.density = ClickHandlers.create();
        this.lastTouchTime = ChartSegment.DEFAULT;
        // Drag start and drag end both begin at the same default value used for the initial
        // selection.
        this.dragStartPosition = ComposeHelpers.mutableStateOf(new TextSelectionColors(光标位置));
        this.dragEndPosition = ComposeHelpers.mutableStateOf(new TextSelectionColors(光标位置));
    }

    public final HandleState getHandleState() { return (HandleState) this.handleState.getValue(); }
    /**
     * Unboxes the stored Boolean; focusState is created with FALSE, so it is non-null unless null
     * is written later.
     */
    public final boolean isFocused() { return (Boolean) this.focusState.getValue(); }

    // 仅在已附着时返回布局坐标
    public final LayoutCoordinates getTextLayoutResult() {
        LayoutCoordinates result = this.textLayoutResult;
        // Returns null both when no coordinates are set and when they are no longer attached.
        return (result != null && result.isAttached()) ? result : null;
    }

    public final TextLayoutResultProxy getTextLayoutState() {
        return (TextLayoutResultProxy) this.selectionState.getValue();
    }

    public final void setDragEndPosition(long position) {
        // Each setter boxes the long in a new TextSelectionColors, so every call writes a new
        // state value.
        this.dragEndPosition.setValue(new TextSelectionColors(position));
    }

    public final void setDragStartPosition(long position) {
        this.dragStartPosition.setValue(new TextSelectionColors(position));
    }
}
