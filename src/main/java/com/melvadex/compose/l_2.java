/*
 * Defers one of three calls, to LanreNixExtV2Kt.c, LanreNixExtV2Kt.f or
 * OrchestratedBiometricKYCScreenKt.g, by storing its arguments and replaying them with the p_2 and
 * int later passed to invoke. The first constructor takes the selector from its last argument and
 * stores a q_2 and a dx.c_2 in the untyped fields d and x. The second always selects the default
 * branch and puts a BiometricKycViewModel and a String in those fields instead.
 */
package com.melvadex.compose;

import app.compose.runtime.p_2;

import com.melvadex.compose.biometric.OrchestratedBiometricKYCScreenKt;
import com.melvadex.viewmodel.BiometricKycViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.q_2;

public final class l_2 implements Function2 {
    // Selects which call invoke makes; d and x are cast back per case.
    public final int a;
    public final String b;
    public final Function1 c;
    public final Object d;
    public final boolean e;
    public final boolean f;
    public final boolean q;
    public final Object x;
    public final boolean y;

    /**
     * i should be 0 or 1, since only those cases read d as q_2 and x as dx.c_2. Any other value
     * casts them to BiometricKycViewModel and String.
     */
    public l_2(String str, Function1 function1, q_2 modifier, boolean z, boolean z2, boolean z3, dx.c_2 options, boolean z4, int i) {
        this.a = i;
        this.b = str;
        this.c = function1;
        this.d = modifier;
        this.e = z;
        this.f = z2;
        this.q = z3;
        this.x = options;
        this.y = z4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0: {
                q_2 modifier = (q_2) this.d;
                dx.c_2 options = (dx.c_2) this.x;
                p_2 composer = (p_2) obj;
                int intValue = (Integer) obj2;
                // Case 0 calls LanreNixExtV2Kt.c and case 1 calls LanreNixExtV2Kt.f, with identical
                // arguments.
                return LanreNixExtV2Kt.c(this.b, this.c, modifier, this.e, this.f, this.q, options, this.y, composer, intValue);
            }
            case 1: {
                q_2 modifier2 = (q_2) this.d;
                dx.c_2 options2 = (dx.c_2) this.x;
                p_2 composer2 = (p_2) obj;
                int intValue2 = (Integer) obj2;
                return LanreNixExtV2Kt.f(this.b, this.c, modifier2, this.e, this.f, this.q, options2, this.y, composer2, intValue2);
            }
            // Arguments go out in the second constructor's parameter order, so e, its first
            // boolean, leads and b follows.
            default: {
                BiometricKycViewModel biometricKycViewModel = (BiometricKycViewModel) this.d;
                String str = (String) this.x;
                p_2 composer3 = (p_2) obj;
                int intValue3 = (Integer) obj2;
                return OrchestratedBiometricKYCScreenKt.g(this.e, this.b, this.c, biometricKycViewModel, this.f, this.q, str, this.y, composer3, intValue3);
            }
        }
    }

    public l_2(boolean z, String str, Function1 function1, BiometricKycViewModel biometricKycViewModel, boolean z2, boolean z3, String str2, boolean z4) {
        this.a = 2;
        this.e = z;
        this.b = str;
        this.c = function1;
        this.d = biometricKycViewModel;
        this.f = z2;
        this.q = z3;
        this.x = str2;
        this.y = z4;
    }
}
