/*
 * Immutable holder for three nullable Integers; equality stays reference-based because equals is
 * not overridden.
 */
package app.address;

public final class IntTriple {
  public final Integer first;
  public final Integer second;
  public final Integer third;

  public IntTriple(Integer first, Integer second, Integer third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
