/*
 * Adapts one of six two-argument composable calls to Kotlin's Function2, choosing the call by
 * selector and reading payload and index according to that choice. Each invoke takes the composer
 * as its first argument and an Integer as its second. Cases 1 and 3 return whatever the called
 * function returns, and every other branch returns Unit.INSTANCE.
 */
package app.dispatch2;

import com.melvadex.compose.components.DirectiveHapticsKt;
import com.melvadex.compose.preview.PreviewKt;
import com.melvadex.viewmodel.SelfieState;

import app.auth.WalletScreens;
import app.ui.compose.ComposeComponents;
import labels.WalletLabels;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.v6_2;

public final class ArgLambda2 implements Function2 {
    /**
     * Chooses the branch in invoke: 0 to 4 pick the matching case, and any other value falls to
     * the PinDigitBox branch.
     */
    public final int selector;
    public final Object payload;
    /**
     * Meaning depends on the branch: a list position in cases 0 and 4, and a plain int argument in
     * cases 1, 2, 3 and the default branch.
     */
    public final int index;

    /**
     * Stores 5 as selector whatever the selector argument is, so objects built here always take
     * the default branch, which reads payload as the String handed to PinDigitBox.
     */
    public ArgLambda2(int index, int selector, String payload) {
        this.selector = 5;
        this.index = index;
        this.payload = payload;
    }

    public ArgLambda2(int index,
                      int selector, Object someObjectToken) {
        this.selector = selector;
        this.payload = someObjectToken;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                a3.p_2 composer = (a3.p_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Worked example: flags of 2 give (2 & 3) == 2, so z is false and i is 0; flags of
                // 3 give z true and i 1.
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                a3.x_2 composerImpl = (a3.x_2) composer;
                // Only when V returns true for these is anything drawn: payload must then be an
                // ArrayList whose element at index is a Function2, run with the same composer and
                // 0. Otherwise Y is called instead.
                if (composerImpl.V(i, z)) {
                    ((Function2) ((ArrayList) payload).get(index))
                            .invoke(composerImpl, 0);
                } else {
                    composerImpl.Y();
                }
                return Unit.INSTANCE;
            case 1:
                // The result of DirectiveHapticsKt.a is returned as is, not replaced by Unit.
                SelfieState cameraState = (SelfieState) payload;
                return DirectiveHapticsKt.a(cameraState, index,
                        (a3.p_2) obj, ((Integer) obj2).intValue());

            case 2:
                WalletLabels labels = (WalletLabels) payload;
                a3.p_2 composer2 = (a3.p_2) obj;

                ((Integer) obj2).intValue();
                // The Integer argument is unboxed above only so that a wrong type or a null fails
                // here; its value is unused. Index with its low bit set is passed to v instead,
                // e.g. index 4 becomes 5 and 5 stays 5.
                int intValue2 = a3.c_2.v(index | 1);
                WalletScreens.ErrorContent(labels, composer2, intValue2);

                return Unit.INSTANCE;
            case 3:

                Function2 function2 = (Function2) payload;
                return PreviewKt.a(
                        function2,
                        index,
                        (a3.p_2) obj,
                        ((Integer) obj2).intValue()
                );


            case 4:
                // Payload is read as a List, and the element at index, cast to String, is the text
                // passed to v6_2.b. The same V/Y gate as case 0 decides whether it is drawn.
                List list = (List) payload;
                a3.p_2 composer3 = (a3.p_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                boolean z2 = (intValue3 & 3) != 2;
                int i2 = intValue3 & 1;
                a3.x_2 composerImpl2 = (a3.x_2) composer3;
                if (composerImpl2.V(i2, z2)) {
                    v6_2.b(
                            (String) list.get(index),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composerImpl2,
                            0,
                            0,
                            131070
                    );
                } else {
                    composerImpl2.Y();
                }
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // The getClass call above only forces a null check on the flags argument; the
                // flags passed on are always v(1), not obj2.
                String str = (String) payload;
                a3.p_2 composer4 = (a3.p_2) obj;
                int flags = a3.c_2.v(1);
                ComposeComponents.PinDigitBox(index,
                        str, composer4, flags);
                return Unit.INSTANCE;
        }
    }

}
