/*
 * Function0 singleton whose invoke builds a new u3.t_2 from the constant u3.t_2.b on every call.
 */
package app.render;

import kotlin.jvm.functions.Function0;

public final class DefaultColorProvider implements Function0 {
    public static final DefaultColorProvider Instance = new DefaultColorProvider();

    @Override
    public final Object invoke() {
        return new u3.t_2(u3.t_2.b);
    }
}
