/*
 * Single-method contract that combines two untyped arguments into one untyped result.
 */
package app.functional.apply;

public interface BinaryApplier {
  Object apply(Object object, Object object2);
}
