/*
 * Packs nine captured objects and a kind number into one two-argument composable function; on
 * invoke it casts the captures back to the types its kind expects and forwards them. Kind 0 builds
 * a screen through z3_2.a from four content lambdas, using a cloudy modifier while the onboarding
 * state is non-null. Kind 1 forwards to AgentApprovalContent, kind 2 to LoginUsingPhoneContent and
 * every other kind to CreatePinContent. Each case reads first through ninth by position, so a
 * caller must pass them in the order its kind expects.
 */
package app.ui;

import app.compose.runtime.a4_2;
import app.compose.runtime.v1_2;
import app.compose.runtime.x_2;

import agent.ui.AgentApprovalScreens;

import app.auth2.AuthScreensKt;

import app.di2.OnboardingStep;
import app.di2.SetupViewModel;

import app.dispatch2.ComposableLambda2;
import app.dispatch2.ScaffoldSlotLambda;

import app.events2.SpendRecorder;

import app.ui.compose.InputWrapper;

import com.symelix.qwilihub.data.local.entities.AgentData;
import com.symelix.qwilihub.ui.sell.mall.collection.MallCollectionContentLambda;
import com.symelix.qwilihub.ui.sell.mall.collection.MallCollectionLambda;

import app.coroutine.f0_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.render.z3_2;

import x2.d1_2;
import x2.v5_2;

import x7.b0_2;

public final class SheetContent implements Function2 {
    /**
     * Branch selector for invoke. The nine-argument constructor fixes it at 0, and the
     * eleven-argument one takes it from kind.
     */
    public final int $$analyticsCollectionDeactivated;
    /**
     * The fields first to ninth are typed Object because their meaning changes with the kind; each
     * case's local variable names show what it expects in each slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;

    /**
     * Builds the kind 0 variant: blurState, controller, scope, drawerState, stateHolder,
     * hostState, setupViewModel, spendRecorder and handler land in first to ninth in that order.
     */
    public SheetContent(v1_2 blurState, b0_2 controller, f0_2 scope, d1_2 drawerState, v1_2 stateHolder,
            v5_2 hostState, SetupViewModel setupViewModel, SpendRecorder spendRecorder, c.s_2 handler) {
        $$analyticsCollectionDeactivated = 0;
        this.first = blurState;
        this.second = controller;
        this.third = scope;
        this.fourth = drawerState;
        this.fifth = stateHolder;
        this.sixth = hostState;
        this.seventh = setupViewModel;
        this.eighth = spendRecorder;
        this.ninth = handler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch ($$analyticsCollectionDeactivated) {
            case 0:
                {
                    a4_2 blurState = (a4_2) first;
                    b0_2 controller = (b0_2) second;
                    f0_2 scope = (f0_2) third;
                    d1_2 drawerState = (d1_2) fourth;
                    v1_2 stateHolder = (v1_2) fifth;
                    v5_2 hostState = (v5_2) sixth;
                    SetupViewModel setupViewModel = (SetupViewModel) seventh;
                    SpendRecorder spendRecorder = (SpendRecorder) eighth;
                    c.s_2 handler = (c.s_2) ninth;
                    a3.p_2 $composer = (a3.p_2) composerArg;
                    int $changed = (Integer) changedArg;
                    // z is false only when the low two bits of $changed equal 2, and $dirty keeps
                    // bit 0. Kinds 1 to 3 skip this check and pass a3.c_2.v(1) to their target
                    // instead.
                    boolean z = ($changed & 3) != 2;
                    int $dirty = $changed & 1;
                    x_2 $composer2 = (x_2) $composer;
                    if ($composer2.V($dirty, z)) {
                        n3.q_2 modifier;
                        // Apply the cloudy modifier while the state holds a value
                        if ((OnboardingStep) blurState.getValue() != null) {
                            // Each branch enters with its own e0 key and closes with q(false)
                            // right away, so neither key stays open around the z3_2.a call.
                            $composer2.e0(-704490760);
                            modifier = com.skydoves.cloudy.a.a($composer2);
                            $composer2.q(false);
                        } else {
                            $composer2.e0(-704490002);
                            $composer2.q(false);
                            modifier = n3.n_2.a;
                        }
                        // Four lambdas are each wrapped by i3.c_2.e with their own fixed key.
                        // controller reaches three of them, and drawerState, stateHolder and
                        // hostState two each, so changing one capture affects several slots.
                        z3_2.a(modifier, null, null,
                                i3.c_2.e(-419239412, new ComposableLambda2(controller, scope, drawerState, stateHolder, 6), $composer2),
                                i3.c_2.e(-380831041, new MallCollectionLambda(hostState, 5), $composer2),
                                i3.c_2.e(-387602290, new ScaffoldSlotLambda(setupViewModel, stateHolder, controller, 16), $composer2),
                                1, true, false, null, 0.0F, 0L, 0L,
                                0L, 0L, 0L,
                                i3.c_2.e(-626326524,
                                new MallCollectionContentLambda(controller, hostState, drawerState, spendRecorder, handler, 3), $composer2),
                                $composer2, 12807168, 130822);
                    } else {
                        $composer2.Y();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Kind 1 reads modifier, agentData, input, onChange, onResult, onSelect,
                    // events, onBack and onDismiss from first to ninth. A slot holding the wrong
                    // type fails at these casts with ClassCastException.
                    n3.q_2 modifier = (n3.q_2) first;
                    AgentData agentData = (AgentData) second;
                    InputWrapper input = (InputWrapper) third;
                    Function1 onChange = (Function1) fourth;
                    Function2 onResult = (Function2) fifth;
                    Function1 onSelect = (Function1) sixth;
                    lx.i_2 events = (lx.i_2) seventh;
                    Function0 onBack = (Function0) eighth;
                    Function0 onDismiss = (Function0) ninth;
                    a3.p_2 $composer = (a3.p_2) composerArg;
                    AgentApprovalScreens.AgentApprovalContent(modifier, agentData, input, onChange, onResult, onSelect, events,
                            onBack, onDismiss, $composer, a3.c_2.v(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Kind 2 expects two InputWrapper values in second and third and a String in
                    // ninth, then forwards all nine unchanged to LoginUsingPhoneContent.
                    n3.q_2 modifier = (n3.q_2) first;
                    InputWrapper input = (InputWrapper) second;
                    InputWrapper secondInput = (InputWrapper) third;
                    Function0 onBack = (Function0) fourth;
                    Function1 onChange = (Function1) fifth;
                    Function1 onSelect = (Function1) sixth;
                    lx.i_2 events = (lx.i_2) seventh;
                    Function0 onDismiss = (Function0) eighth;
                    String text = (String) ninth;
                    a3.p_2 $composer = (a3.p_2) composerArg;
                    AuthScreensKt.LoginUsingPhoneContent(modifier, input, secondInput, onBack, onChange, onSelect, events,
                            onDismiss, text, $composer, a3.c_2.v(1));
                    return Unit.INSTANCE;
                }
            // Reached for kind 3 and for any other value outside 0 to 2, so an unexpected kind
            // still calls CreatePinContent with whatever the slots hold.
            default:
                {
                    InputWrapper input = (InputWrapper) first;
                    Function1 onChange = (Function1) second;
                    InputWrapper secondInput = (InputWrapper) third;
                    Function1 onSelect = (Function1) fourth;
                    Function2 onResult = (Function2) fifth;
                    Function1 onUpdate = (Function1) sixth;
                    Function0 onBack = (Function0) seventh;
                    lx.i_2 events = (lx.i_2) eighth;
                    Function0 onDismiss = (Function0) ninth;
                    a3.p_2 $composer = (a3.p_2) composerArg;
                    AuthScreensKt.CreatePinContent(input, onChange, secondInput, onSelect, onResult, onUpdate, onBack,
                            events, onDismiss, $composer, a3.c_2.v(1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Stores kind and the nine values as given for kinds 1 and up. Its third parameter is typed
     * InputWrapper, matching what kinds 1 to 3 cast third to.
     */
    public SheetContent(Object first, Object second, InputWrapper third, Function fourth, Function fifth,
            Function1 sixth, Object seventh, Object eighth, Object ninth, int flags, int kind) {
        $$analyticsCollectionDeactivated = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }
}
