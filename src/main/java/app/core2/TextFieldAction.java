/*
 * Composable restart lambda for two text field composables. Mode 0 re-calls
 * PassengerDetailsHolder.coreTextField with a TextEditEvent, and mode 1 re-calls
 * SpacingTokens.field with a String. Several fields are typed Object or Function and hold
 * different types per mode, so invoke casts them back according to the mode the constructor set.
 * Each call passes the Composer from the first argument and recomputed changed flags, and returns
 * Unit.
 */
package app.core2;

import app.compose.interaction.ScopeHolder;
import app.compose.lambda.ComposableLambda;
import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier2;
import app.graphics.Brush;
import app.graphics.Shape;
import app.material.FieldColors;
import app.material.SpacingTokens;
import app.db.query.FontStyle;
import app.text.input.ImeOptions;
import app.text.input.TextEditEvent;
import app.text.input.VisualTransformation;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// TextField 重组调用:
public final class TextFieldAction implements Function2 {

    /**
     * Set only by the constructors; it decides which casts in invoke succeed.
     */
    public final int mode;
    /**
     * A String in mode 1, a TextEditEvent in mode 0.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final Modifier2 modifier;
    public final FontStyle textStyle;
    public final VisualTransformation visualTransform;
    /**
     * The Function2 decorator in mode 1, the Function1 onTextLayout in mode 0.
     */
    public final Function callback;
    /**
     * The Function2 placeholder in mode 1, a ScopeHolder in mode 0.
     */
    public final Object auxiliary;
    /**
     * KeyboardOptions in mode 1, a Brush in mode 0.
     */
    public final Object settings;
    public final boolean readOnly;
    public final int minLines;
    public final int maxLines;
    /**
     * A Shape in mode 1, ImeOptions in mode 0.
     */
    public final Object options;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final boolean enabled;
    /**
     * FieldColors in mode 1, a ComposableLambda in mode 0.
     */
    public final Object decoration;
    /**
     * Mode 0 keeps dirtyFlags1 here and mode 1 keeps dirtyFlags2.
     */
    public final int changedFlags;
    /**
     * Mode 0 keeps dirtyFlags2 here and mode 1 keeps dirtyFlags3.
     */
    public final int defaultFlags;

    /**
     * The VisualTransformation parameter named maxLines goes into visualTransform, and maxLines2
     * goes into maxLines.
     */
    public TextFieldAction(String text, Function1 onTextChange,
            Modifier2 modifier, boolean readOnly, FontStyle textStyle,
            Function2 decorator, Function2 placeholder,
            boolean singleLine, VisualTransformation maxLines,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            boolean enabled, int minLines, int maxLines2,
            Shape shape, FieldColors colors,
            int dirtyFlags1, int dirtyFlags2, int dirtyFlags3) {
        this.mode = 1;
        this.value = text;
        this.onValueChange = onTextChange;
        this.modifier = modifier;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.callback = decorator;
        this.auxiliary = placeholder;
        this.singleLine = singleLine;
        this.visualTransform = maxLines;
        this.settings = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.enabled = enabled;
        this.minLines = minLines;
        this.maxLines = maxLines2;
        this.options = shape;
        this.decoration = colors;
        this.changedFlags = dirtyFlags2;
        this.defaultFlags = dirtyFlags3;
    }

    public TextFieldAction(TextEditEvent state, Function1 onValueChange,
            Modifier2 modifier, FontStyle textStyle,
            VisualTransformation visualTransform, Function1 onTextLayout,
            ScopeHolder interactionSource, Brush contentPadding,
            boolean readOnly, int minLines, int maxLines2,
            ImeOptions imeOptions, KeyboardActions keyboardActions,
            boolean singleLine, boolean enabled2,
            ComposableLambda decorations, int dirtyFlags1, int dirtyFlags2) {
        this.mode = 0;
        this.value = state;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.visualTransform = visualTransform;
        this.callback = onTextLayout;
        this.auxiliary = interactionSource;
        this.settings = contentPadding;
        this.readOnly = readOnly;
        this.minLines = minLines;
        this.maxLines = maxLines2;
        this.options = imeOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.enabled = enabled2;
        this.decoration = decorations;
        this.changedFlags = dirtyFlags1;
        this.defaultFlags = dirtyFlags2;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) o;
                // Bit 0 is forced on the first changed value before updateChangedFlags; the second
                // value goes through as stored.
                int dirtyFlags = ComposeHelpers.updateChangedFlags(this.changedFlags | 1);
                int dirtyFlags2 = ComposeHelpers.updateChangedFlags(this.defaultFlags);
                PassengerDetailsHolder.coreTextField(
                    (TextEditEvent) this.value,
                    this.onValueChange,
                    this.modifier,
                    this.textStyle,
                    this.visualTransform,
                    (Function1) this.callback,
                    (ScopeHolder) this.auxiliary,
                    (Brush) this.settings,
                    this.readOnly,
                    this.minLines,
                    this.maxLines,
                    (ImeOptions) this.options,
                    this.keyboardActions,
                    this.singleLine,
                    this.enabled,
                    (ComposableLambda) this.decoration,
                    composer, dirtyFlags, dirtyFlags2);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                // Mode 1 uses a fixed first changed value, derives the second from changedFlags
                // and passes defaultFlags raw as a third.
                int dirtyFlags = ComposeHelpers.updateChangedFlags(1572865);
                int dirtyFlags2 = ComposeHelpers.updateChangedFlags(this.changedFlags);
                // The arguments follow the order of SpacingTokens.field, with readOnly before
                // textStyle, unlike the coreTextField call above.
                SpacingTokens.field(
                    (String) this.value,
                    this.onValueChange,
                    this.modifier,
                    this.readOnly,
                    this.textStyle,
                    (Function2) this.callback,
                    (Function2) this.auxiliary,
                    this.singleLine,
                    this.visualTransform,
                    (KeyboardOptions) this.settings,
                    this.keyboardActions,
                    this.enabled,
                    this.minLines,
                    this.maxLines,
                    (Shape) this.options,
                    (FieldColors) this.decoration,
                    composer, dirtyFlags, dirtyFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
