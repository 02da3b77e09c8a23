/*
 * Implements u1.i1_2 by reading the state built from the context on each of its four calls and
 * forwarding to that value, so results follow whatever the state holds at call time.
 */
package app.render;

// Forwards every call to the value currently held in the state built from the context.
public final class LazyPolicyDelegate implements u1.i1_2 {
    public final a3.g2_2 lazyPolicy;

    public LazyPolicyDelegate(u1.c0_2 context) {
        // Built once per instance from the constructor's context and never reassigned.
        a3.g2_2 managed = a3.c_2.n(context);
        this.lazyPolicy = managed;
    }

    @Override
    public final int a(m5.c_2 density, m5.m_2 parent) {
        Object value = this.lazyPolicy.getValue();
        // If the held value is not a u1.i1_2, the cast throws ClassCastException.
        return ((u1.i1_2) value).a(density, parent);
    }

    @Override
    public final int b(m5.c_2 density, m5.m_2 parent) {
        Object value = this.lazyPolicy.getValue();
        return ((u1.i1_2) value).b(density, parent);
    }

    @Override
    public final int c(m5.c_2 density) {
        Object value = this.lazyPolicy.getValue();
        return ((u1.i1_2) value).c(density);
    }

    @Override
    public final int d(m5.c_2 density) {
        Object value = this.lazyPolicy.getValue();
        return ((u1.i1_2) value).d(density);
    }
}
