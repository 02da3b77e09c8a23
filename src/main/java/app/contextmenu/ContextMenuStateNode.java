/*
 * Node whose only content is a mutable l1_2 state field.
 */
package app.contextmenu;

import app.navigation2.l1_2;

import n4.m_2;
import n4.p_2;

public final class ContextMenuStateNode extends p_2 implements m_2 {
    public l1_2 state;
}
