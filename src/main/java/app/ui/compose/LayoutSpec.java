/*
 * Empty abstract base that BooleanSpec and EmptySpec extend, letting either be passed as one type.
 */
package app.ui.compose;

public abstract class LayoutSpec {}
