/*
 * Marker type with no members, implemented by FixedSelector and WildcardSelector.
 */
package app.selector;

public interface Selector {
}
