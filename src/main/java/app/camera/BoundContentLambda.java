/*
 * Holds the full set of styling, state and callback arguments for a camera-bound composable and
 * forwards them to ViewModelResolver.bindCamera when invoked with a composer. invoke derives two
 * flag values through ComposeHelpers.updateChangedFlags, one from a fixed constant and one from
 * the stored startRes, and passes everything else as stored. All captured values are final, so
 * each instance replays the same arguments on every invocation.
 */
package app.camera;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.executor.ViewModelResolver;

import app.core3.TaggedValue;

import camera.control.CameraController;
import camera.control.ColorSpec;
import camera.control.ElevationSpec;
import camera.control.ImageTargetSize;
import camera.control.ModifierSpec;
import camera.control.PaddingSpec;
import camera.control.ShapeSpec;
import camera.control.SpacingSpec;
import camera.control.TypographySpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.modifier.Modifier2;

public final class BoundContentLambda implements Function2 {
    public final Modifier2 session;
    public final CameraController config;
    public final ColorSpec colors;
    public final ShapeSpec shape;
    public final TypographySpec typography;
    public final ImageTargetSize border;
    public final ElevationSpec elevation;
    public final ModifierSpec modifier;
    public final int maxLines;
    public final boolean enabled;
    public final float weight;
    public final PaddingSpec padding;
    public final SpacingSpec spacing;
    public final Function0 onClick;
    public final Function3 leadingContent;
    public final Function2 labelContent;
    public final Function2 onFocus;
    public final Function3 trailingContent;
    public final TaggedValue interaction;
    public final Function2 onBlur;
    public final Function1 onValueChange;
    /**
     * Not forwarded directly: invoke passes it through updateChangedFlags and sends the result as
     * one of the flags arguments.
     */
    public final int startRes;
    public final boolean checked;
    public final boolean focused;
    public final boolean pressed;
    /**
     * Forwarded unchanged, unlike startRes.
     */
    public final int endRes;

    /**
     * Parameters arrive in a different order from the fields and from bindCamera's arguments. The
     * third int is not stored, and because fields are assigned by name, the order of assignments
     * in the body does not matter.
     */
    public BoundContentLambda(float weight, int maxLines, int unused, int startRes, int endRes, ColorSpec colors, CameraController config,
                              ShapeSpec shape, ElevationSpec elevation, PaddingSpec padding, TypographySpec typography,
                              ImageTargetSize border, SpacingSpec spacing, ModifierSpec modifier, Function0 onClick,
                              Function1 onValueChange, Function2 labelContent, Function2 onFocus, Function2 onBlur,
                              Function3 leadingContent, Function3 trailingContent, TaggedValue interaction, Modifier2 session,
                              boolean enabled, boolean checked, boolean focused, boolean pressed) {
        this.session = session;
        this.config = config;
        this.colors = colors;
        this.shape = shape;
        this.typography = typography;
        this.border = border;
        this.elevation = elevation;
        this.modifier = modifier;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.weight = weight;
        this.padding = padding;
        this.spacing = spacing;
        this.checked = checked;
        this.focused = focused;
        this.pressed = pressed;
        this.interaction = interaction;
        this.onClick = onClick;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.labelContent = labelContent;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.startRes = startRes;
        this.endRes = endRes;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).getClass();
        // The first flags value is derived from this fixed constant instead of from changed, so
        // the caller's changed bits never reach bindCamera.
        int flags = ComposeHelpers.updateChangedFlags(12582919);
        int startFlags = ComposeHelpers.updateChangedFlags(this.startRes);
        // The argument order is: weight and maxLines, then the two derived flag values and endRes,
        // then the composer and the stored objects. Many arguments share types such as Function2,
        // Function3 or boolean, so a swapped position compiles but passes the wrong value.
        ViewModelResolver.bindCamera(
                this.weight,
                this.maxLines, flags, startFlags, this.endRes, (Composer) comp, this.colors, this.config, this.shape,
                this.elevation, this.padding, this.typography, this.border, this.spacing, this.modifier,
                this.onClick, this.onValueChange, this.labelContent, this.onFocus, this.onBlur, this.leadingContent,
                this.trailingContent, this.interaction, this.session, this.enabled, this.checked, this.focused,
                this.pressed
        );
        return Unit.INSTANCE;
    }
}
