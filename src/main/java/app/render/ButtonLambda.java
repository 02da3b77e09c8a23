/*
 * Function2 that runs one of three content calls chosen by kind, each guarded by x_2.V on the
 * incoming flags, with Y called otherwise. Kinds 0 and 1 both call g6_2.b with value, a null
 * second argument and content. Kind 2 first turns value into a new argument through
 * org.bouncycastle.jcajce.provider.asymmetric.dh.a.b and x2.s0_2.a, and passes that to a3.c_2.a.
 * Kind 3 and every other value call y2.k0.c.
 */
package app.render;

import app.compose.runtime.p_2;
import app.compose.runtime.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.g6_2;

public final class ButtonLambda implements Function2 {
    public final int kind;
    public final long value;
    public final Function2 content;

    /**
     * Arguments arrive as value, kind, content, which differs from the field order.
     */
    public ButtonLambda(long value, int kind, Function2 content) {
        this.kind = kind;
        this.value = value;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 and 1 run identical code, and so do 3 and every value not listed.
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) p1;
                int flags = ((Number) p2).intValue();
                // (flags&3)!=2 is false only when bit 2 is set and bit 1 is clear; for example,
                // flags 2 gives false and flags 3 gives true.
                boolean flag = (flags & 3) != 2;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(flags & 1, flag)) {
                    g6_2.b(this.value, null, this.content, composerImpl, 0, 6);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }

            case 1: {
                p_2 composer = (p_2) p1;
                int flags = ((Number) p2).intValue();
                boolean flag = (flags & 3) != 2;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(flags & 1, flag)) {
                    g6_2.b(this.value, null, this.content, composerImpl, 0, 6);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }

            case 2: {
                p_2 composer = (p_2) p1;
                int flags = ((Number) p2).intValue();
                boolean flag = (flags & 3) != 2;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(flags & 1, flag)) {
                    a3.n0_2 provider = x2.s0_2.a;
                    // Only this branch transforms value before use. dh.a.b combines it with
                    // x2.s0_2.a, and the result, not value, reaches a3.c_2.a with the int 8.
                    a3.c_2.a(org.bouncycastle.jcajce.provider.asymmetric.dh.a.b(this.value, provider), this.content, composerImpl, 8);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }

            case 3: {
                p_2 composer = (p_2) p1;
                int flags = ((Number) p2).intValue();
                boolean flag = (flags & 3) != 2;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(flags & 1, flag)) {
                    y2.k0.c(this.value, this.content, composerImpl, 0);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }

            // Reached by 4 and up and by negative kinds, with the same call as kind 3.
            default: {
                p_2 composer = (p_2) p1;
                int flags = ((Number) p2).intValue();
                boolean flag = (flags & 3) != 2;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(flags & 1, flag)) {
                    y2.k0.c(this.value, this.content, composerImpl, 0);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }
        }
    }

}
