/*
 * Logger that discards everything: each level check returns false, each logging method returns at
 * once, and getName reports NOP. The single INSTANCE is what SubstituteLogger.getDelegate returns
 * while its delegate is unset and nopFallback is true.
 */
package app.logging;

import org.java_websocket.exceptions.InvalidDataException;

public final class NopLogger extends NullLoggerBase {

    private static final long serialVersionUID = -517220405410904473L;

    /**
     * Deserialized copies do not land here directly, because NullLoggerBase.readResolve looks them
     * up through h30.d_2.c by the name NOP.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final String getName() {
        return "NOP";
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final boolean g() {
        return false;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final void j(String str, Throwable th) {
    }

    @Override
    public final void c(String str) {
    }

    @Override
    public final void n(String str, Exception exc) {
    }

    @Override
    public final void d(Object obj, String str) {
    }

    @Override
    public final void f(String str, InvalidDataException invalidDataException) {
    }

    @Override
    public final void l(String str) {
    }

    @Override
    public final void i(String str, Integer num, Object obj) {
    }

    @Override
    public final void k(String str) {
    }
}
