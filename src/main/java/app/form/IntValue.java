/*
 * Immutable holder of one boxed Integer, which may be null.
 */
package app.form;

public final class IntValue {

  public final Integer value;

  public IntValue(Integer value) {
    this.value = value;
  }
}
