/*
 * Holds ContentLambda, one i3.b_2 built at class load from false, -355168742 and
 * ContextMenuContentLambda.Instance.
 */
package app.compose2;

public abstract class ContextMenuDefaults {
    public static final i3.b_2 ContentLambda = new i3.b_2(false, -355168742,
            ContextMenuContentLambda.Instance);
}
