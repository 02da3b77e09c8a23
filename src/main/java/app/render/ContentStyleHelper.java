package app.render;

import app.compose.runtime.p_2;
import app.compose.runtime.u2_2;
import app.compose.runtime.x_2;

import app.render.c4_2;
import app.render.d4_2;
import app.render.s0_2;
import app.render.t0_2;
import app.render.z4_2;

/**
 * drawStyled adds default bits for each flag group the caller left at zero. It then asks x_2.V,
 * using the lowest bit and a mask test, whether to take its composer path. When V returns false,
 * it calls Y and, if u() yields a scope, stores a z4_2 built from the same six arguments and the
 * unmodified flags.
 */
public abstract class ContentStyleHelper {
    public static final void drawStyled(n3.q_2 modifier, u3.t0_2 style, long borderWidth, long color,
                                        long accentColor, float elevation, p_2 composer, int flags) {
        x_2 composerImpl = (x_2) composer;
        composerImpl.g0(258660814);
        int flags1;
        // Bit 8 of flags chooses h(null) over f(null). A true answer adds 4 and a false answer
        // adds 2.
        if ((flags & 6) == 0) {
            flags1 = (((flags & 8) == 0 ? composerImpl.f(null) : composerImpl.h(null)) ? 4 : 2) | flags;
        } else {
            flags1 = flags;
        }

        // These tests read the original flags, not flags1. 0x1b0 is always added, and 0x400 more
        // is added when the bits in 0xc00 are clear.
        int flags2 = flags1 | 0x1b0;
        if ((flags & 0xc00) == 0) {
            flags2 = flags1 | 0x5b0;
        }

        if ((flags & 0x6000) == 0) {
            flags2 |= 0x2000;
        }

        if ((0x30000 & flags) == 0) {
            flags2 |= 0x10000;
        }

        // 0xc00000 is always set, and 0x80000 only when the bits in 0x180000 of flags are clear.
        int changeFlags = 0xc00000 | ((0x180000 & flags) == 0 ? flags2 | 0x80000 : flags2);
        // With flags 0 and f(null) false, changeFlags is 0xc925b2. Masked with 0x492493 that gives
        // 0x492492, which equals 4793490, so the second argument is false. If f(null) is true, the
        // mask gives 0x492490 and the argument is true.
        if (composerImpl.V(changeFlags & 1, (0x492493 & changeFlags) != 4793490)) {
            composerImpl.a0();
            if ((flags & 1) != 0 && !composerImpl.C()) {
                composerImpl.Y();
            } else {
                c2.a localValue = ((c4_2) composerImpl.j(d4_2.a)).a;
                a3.b4_2 themeLocal = t0_2.a;
                u3.o0_2.k(u3.t_2.b(0.8F, ((s0_2) composerImpl.j(themeLocal)).d()), ((s0_2) composerImpl.j(themeLocal)).g());
                ((s0_2) composerImpl.j(themeLocal)).g();
                s0_2 themeState = (s0_2) composerImpl.j(themeLocal);
                if (themeState.h()) {
                    long emphasizedColor = themeState.e();
                    u3.o0_2.k(u3.t_2.b(0.6F, themeState.g()), emphasizedColor);
                } else {
                    long stateColor = ((u3.t_2) themeState.b.getValue()).a;
                }
            }
            composerImpl.r();
            throw null;
        }

        composerImpl.Y();
        // The scope receives the original flags, so the stored z4_2 repeats exactly what this call
        // was given.
        u2_2 scope = composerImpl.u();
        if (scope != null) {
            scope.d = new z4_2(modifier, style, borderWidth, color, accentColor, elevation, flags);
        }
    }
}
