/*
 * Holder of three nullable Integer values, each set once in the constructor and never reassigned.
 */
package app.functional;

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
