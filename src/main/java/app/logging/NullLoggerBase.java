/*
 * Serializable base for the no-op logger: m delegates to g0_2.o, and deserialization resolves
 * through h30.d_2.c with NOP.
 */
package app.logging;

import app.core2.g0_2;

import java.io.Serializable;

public abstract class NullLoggerBase implements h30.b_2, Serializable {
    private static final long serialVersionUID = 7535258609338176893L;

    @Override
    public final boolean m(int i) {
        return g0_2.o(this, i);
    }

    public Object readResolve() {
        return h30.d_2.c("NOP");
    }

}
