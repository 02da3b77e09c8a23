/*
 * Base logger that turns each logging call into one dispatch(level, args) call for subclasses to
 * implement. Message strings and exceptions are not passed on, only a fixed level number and, for
 * d and i, an argument array.
 */
package app.logging;

import app.core2.g0_2;

import java.io.Serializable;

import org.java_websocket.exceptions.InvalidDataException;

public abstract class AbstractLogger implements h30.b_2, Serializable {
    private static final long serialVersionUID = -2529255052481744503L;

    @Override
    public final void k(String str) {
        dispatch(2, null);
    }

    @Override
    public final void l(String str) {
        dispatch(5, null);
    }

    @Override
    public final void c(String str) {
        dispatch(1, null);
    }

    @Override
    public final void n(String str, Exception exc) {
        dispatch(1, null);
    }

    @Override
    public final void f(String str, InvalidDataException invalidDataException) {
        dispatch(5, null);
    }

    @Override
    public final void j(String str, Throwable th) {
        dispatch(4, null);
    }

    @Override
    public final void d(Object obj, String str) {
        dispatch(5, new Object[]{obj});
    }

    @Override
    public final boolean m(int i) {
        return g0_2.o(this, i);
    }

    @Override
    public final void i(String str, Integer num, Object obj) {
        // A Throwable last argument is dropped, which leaves only num in the array.
        if (obj instanceof Throwable) {
            dispatch(5, new Object[]{num});
        } else {
            dispatch(5, new Object[]{num, obj});
        }
    }

    public abstract void dispatch(int i, Object[] objArr);

    /**
     * Casts this to i30.a, so reading back an instance of any other subclass throws
     * ClassCastException.
     */
    public Object readResolve() {
        return h30.d_2.c(((i30.a) this).a);
    }
}
