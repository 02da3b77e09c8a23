/*
 * LayoutSpec variant that carries no fields of its own.
 */
package app.ui.compose;

public final class EmptySpec extends LayoutSpec {}
