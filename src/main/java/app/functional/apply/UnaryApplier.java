/*
 * Single-method contract that maps one untyped argument to an untyped result.
 */
package app.functional.apply;

public interface UnaryApplier {
  Object apply(Object object);
}
