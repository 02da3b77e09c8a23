/*
 * Three composable lambdas chosen by constructor. Mode 0 builds a scroll modifier for a
 * ScrollerPosition. Mode 1 provides a content alpha around two composable lambdas. Mode 2 builds a
 * draw modifier from a button elevation. Modes 0 and 2 wrap their work in a replace group and
 * return a Modifier2, while mode 1 returns Unit. The fields state and interaction are typed Object
 * and are cast per mode.
 */
package app.core2;

import app.border.StrokeValue;
import app.callbacks.StateCallback;
import app.compose.gestures.DefaultScrollableState;
import app.flow.Orientation;
import app.compose.gestures.ScrollableState;
import app.compose.interaction.ScopeHolder;
import app.compose.lambda.ComposableLambda;
import app.compose.platform.PlatformLocals;
import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.ComposerCompanion;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.Composer;
import app.compose.runtime.DispatchLambda2;
import app.compose.runtime.EmptyValueSentinel;
import app.compose.runtime.MutableState;
import app.compose.runtime.State;
import app.compose.ui.EmptyModifier;
import app.compose.ui.Modifier2;
import app.compose.unit.LayoutDirection;
import app.draw.ShadowSpec;
import app.render.ButtonDefaults;
import app.render.ButtonElevation;
import app.render.ContentAlphaProvider;
import app.render.TextFieldComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// 修饰符与内容的组合 lambda:
public final class TextFieldScope implements Function3 {

    public final int mode;
    /**
     * A ScrollerPosition in mode 0, the first ComposableLambda in mode 1, a ButtonElevation in
     * mode 2.
     */
    public final Object state;
    public final boolean enabled;
    /**
     * A ScopeHolder in modes 0 and 2, and in mode 1 the second ComposableLambda, later cast to
     * Function2.
     */
    public final Object interaction;

    public TextFieldScope(ScrollerPosition state, boolean enabled, ScopeHolder interaction) {
        this.mode = 0;
        this.state = state;
        this.enabled = enabled;
        this.interaction = interaction;
    }

    public TextFieldScope(boolean enabled, ComposableLambda state, ComposableLambda interaction) {
        this.mode = 1;
        this.enabled = enabled;
        this.state = state;
        this.interaction = interaction;
    }

    public TextFieldScope(boolean enabled2, ScopeHolder interaction,
                         ButtonElevation selectedFraction) {
        this.mode = 2;
        ButtonDefaults defaults = ButtonDefaults.INSTANCE;
        this.enabled = enabled2;
        this.interaction = interaction;
        this.state = selectedFraction;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0: {
                ScrollerPosition scrollState = (ScrollerPosition) this.state;
                MutableState orientationState = scrollState.orientation;
                ComposerImpl localComposer = (ComposerImpl) p2;
                // Must be closed by the endReplaceGroup below on the same path; rememberedValue
                // reads slots by position, so the three reads below must keep their order on every
                // composition.
                localComposer.startReplaceGroup(805428266);
                boolean isRtl = localComposer.consume(PlatformLocals.layoutDirection) == LayoutDirection.Rtl;
                // True for a vertical orientation or for any non-RTL layout; a horizontal scroller
                // in an RTL layout gives false.
                boolean isVertical = (Orientation) orientationState.getValue() == Orientation.Vertical || !isRtl;
                boolean orientationChanged = localComposer.changed(scrollState);
                Object scrollLambda = localComposer.rememberedValue();
                EmptyValueSentinel sentinel = ComposerCompanion.EMPTY;
                // The EMPTY sentinel marks the first composition; the lambda is also rebuilt
                // whenever scrollState differs from the previous composition.
                if (orientationChanged || scrollLambda == sentinel) {
                    scrollLambda = new DispatchLambda2(scrollState, 18);
                    localComposer.updateRememberedValue(scrollLambda);
                }
                // rememberUpdatedState exposes the latest lambda through a State, so the
                // DefaultScrollableState created once below still calls the current lambda.
                State reversedCheck = ComposeHelpers.rememberUpdatedState((Function1) scrollLambda, localComposer);
                Object observerLambda = localComposer.rememberedValue();
                // Created only on the first composition and not keyed on scrollState.
                if (observerLambda == sentinel) {
                    StateCallback callback = new StateCallback(reversedCheck, 12);
                    DefaultScrollableState scrollable = new DefaultScrollableState(callback);
                    localComposer.updateRememberedValue(scrollable);
                    observerLambda = scrollable;
                }
                ScrollableState observer = (ScrollableState) observerLambda;
                boolean observerChanged = localComposer.changed(observer) | localComposer.changed(scrollState);
                Object canScrollCheck = localComposer.rememberedValue();
                // The ScrollDelegate is rebuilt when either the scrollable state or the scroll
                // position changes.
                if (observerChanged || canScrollCheck == sentinel) {
                    canScrollCheck = new ScrollDelegate(observer, scrollState);
                    localComposer.updateRememberedValue(canScrollCheck);
                }
                Orientation orientation = (Orientation) orientationState.getValue();
                // 未启用或无可滚动距离时不滚动
                boolean shouldScroll = true;
                // E.g. an enabled field with maximum 0 still does not scroll, because there is no
                // distance to move.
                if (!enabled || scrollState.maximum.getFloatValue() == 0.0f) {
                    shouldScroll = false;
                }
                Modifier2 scrollModifier = androidx.compose.foundation.gestures.b_2.b((ScrollDelegate) canScrollCheck,
                        orientation, shouldScroll, isVertical, (ScopeHolder) interaction);
                // Closes the group opened at the start of this branch before returning.
                localComposer.endReplaceGroup(false);
                return scrollModifier;
            }
            case 1: {
                float value1 = ((Number) p1).floatValue();
                Composer currentComposer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                // When the caller gives no changed info for the float (bits 2 and 4 clear), it is
                // marked 4 if changedFloat reports a change and 2 otherwise.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) currentComposer).changedFloat(value1) ? 4 : 2;
                }
                boolean changedFlag = (changed & 19) != 18;
                int bit = changed & 1;
                ComposerImpl impl = (ComposerImpl) currentComposer;
                // When shouldExecute declines, skipToGroupEnd keeps the composer's slot position
                // in step.
                if (impl.shouldExecute(bit, changedFlag)) {
                    float resolvedValue;
                    // When enabled the alpha is always 1.0; when disabled the supplied value is
                    // used as is, e.g. 0.5 stays 0.5.
                    if (enabled) {
                        resolvedValue = 1.0f;
                    } else {
                        resolvedValue = value1;
                    }
                    ContentAlphaProvider.provide(
                        (ComposableLambda) state,
                        (Function2) interaction,
                        resolvedValue,
                        impl,
                        0);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl currentComposer = (ComposerImpl) p2;
                // Paired with the endReplaceGroup below.
                currentComposer.startReplaceGroup(1398930845);
                ScopeHolder scopeHolder = (ScopeHolder) interaction;
                ButtonElevation card = (ButtonElevation) state;
                float p = ButtonDefaults.pressedElevation;
                float q = ButtonDefaults.focusedElevation;
                // The call's result is read as a State whose value must be a StrokeValue.
                StrokeValue key = (StrokeValue) android.support.v4.media.session.a.d(this.enabled, false, scopeHolder,
                        card, p, q, currentComposer, 0).getValue();
                float defaultValue = TextFieldComponent.defaultValue;
                float finalA = key.width;
                // ShadowSpec receives the stroke width and the stroke value itself.
                ShadowSpec wrapped = new ShadowSpec(finalA, key);
                // The returned modifier is built on EmptyModifier, not on the first invoke
                // argument.
                Modifier2 composedModifier = androidx.compose.ui.draw.a.c(EmptyModifier.INSTANCE, wrapped);
                currentComposer.endReplaceGroup(false);
                return composedModifier;
            }
        }
    }

}
