/*
 * Immutable pair of rollout and variant ids, compared and hashed by both strings;
 * RolloutVariantEncoder writes the same two values.
 */
package rollouts.encoding;

public final class RolloutVariant extends RolloutVariantBase {

  public final String rolloutId;

  public final String variantId;

  public RolloutVariant(String rolloutId, String variantId) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
  }

  @Override
  public String toString() {
    return "RolloutVariant{"
        + "rolloutId=" + rolloutId + ", "
        + "variantId=" + variantId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RolloutVariantBase) {
      RolloutVariant that = (RolloutVariant) o;
      // Both ids are dereferenced directly, so a null id makes equals and hashCode throw
      // NullPointerException.
      return this.rolloutId.equals(that.rolloutId)
          && this.variantId.equals(that.variantId);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= rolloutId.hashCode();
    h$ *= 1000003;
    h$ ^= variantId.hashCode();
    return h$;
  }
}
