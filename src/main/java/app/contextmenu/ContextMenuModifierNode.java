package app.contextmenu;

import n3.p_2;

import n4.h2_2;

/**
 * Modifier node that holds the menu placement and reports the shared traversal key.
 */
public final class ContextMenuModifierNode extends p_2 implements h2_2 {
    public in.g_2 placement;

    // Traversal key shared by the context menu nodes
    @Override
    public final Object k() {
        return ComposeUtils.TRAVERSE_KEY;
    }
}
