/*
 * Plain mutable holder with no methods: value, a raw ArrayList of children and a u2_2 scope, each
 * null until assigned.
 */
package app.render;

import app.compose.runtime.u2_2;

import java.util.ArrayList;

public final class LayoutNodeState {
    public Object value;
    public ArrayList children;
    public u2_2 scope;
}
