/*
 * Keeps only the y4_2 passed as style, in render; the u1_2 state argument is accepted and dropped.
 */
package app.render;

import app.render.u1_2;
import app.render.y4_2;

public final class WrappedStyleHolder {
    public final y4_2 render;

    public WrappedStyleHolder(u1_2 state, y4_2 style) {
        this.render = style;
    }
}
