/*
 * Composable restart lambda that re-invokes one of three content functions with the stored
 * modifier and flags. The mode picks the target function. Every branch casts the first argument to
 * Composer, ignores the second and returns Unit.
 */
package app.core2;

import app.box.BoxLayout;
import app.compose.lambda.ComposableLambda;
import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;
import app.compose.ui.Modifier2;
import app.render.ComposableSingletons;
import app.section.SectionContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// 可组合内容的重组调用:
public final class ModifierAction implements Function2 {

    public final int mode;
    public final Modifier2 modifier;
    public final int flags;

    /**
     * Always sets mode 0; the middle int is not kept.
     */
    public ModifierAction(Modifier2 modifier, int unusedFlags, int flags) {
        this.mode = 0;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Any mode other than 0 or 1 takes the BoxLayout branch in invoke.
     */
    public ModifierAction(Modifier2 modifier, int flags, int mode, byte marker) {
        this.mode = mode;
        switch (mode) {
            case 2:
                break;
            default: {
                ComposableLambda content = ComposableSingletons.content;
                break;
            }
        }
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) o;
                // Mode 0 passes updateChangedFlags(1) as the changed value and the stored flags as
                // a separate argument, unchanged.
                ApproveAgentContinuation.modifierContent(this.modifier, composer,
                    ComposeHelpers.updateChangedFlags(1), this.flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ComposableLambda content = ComposableSingletons.content;
                Composer composer = (Composer) o;
                // Bit 0 is set on the stored flags before updateChangedFlags, as the default
                // branch also does.
                int dirtyFlags = this.flags | 1;
                SectionContent.content(this.modifier, composer,
                    ComposeHelpers.updateChangedFlags(dirtyFlags));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                int dirtyFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
                BoxLayout.content(this.modifier, composer, dirtyFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
