/*
 * Immutable record pairing a rollout variant with a parameter key, its value and a template
 * version. Equality and hashing cover all four fields, which match the four keys written by
 * RolloutAssignmentEncoder.
 */
package rollouts.encoding;

public final class RolloutAssignment extends RolloutAssignmentBase {

  public final RolloutVariantBase rolloutVariant;

  public final String parameterKey;

  public final String parameterValue;

  public final long templateVersion;

  /**
   * The constructor takes the concrete RolloutVariant, while the field is typed by its base class.
   * No argument is checked for null, and equals and hashCode dereference the variant, key and
   * value directly, so a null in any of them throws NullPointerException.
   */
  public RolloutAssignment(RolloutVariant rolloutVariant, String parameterKey,
      String parameterValue, long templateVersion) {
    this.rolloutVariant = rolloutVariant;
    this.parameterKey = parameterKey;
    this.parameterValue = parameterValue;
    this.templateVersion = templateVersion;
  }

  @Override
  public String toString() {
    return "RolloutAssignment{"
        + "rolloutVariant=" + rolloutVariant + ", "
        + "parameterKey=" + parameterKey + ", "
        + "parameterValue=" + parameterValue + ", "
        + "templateVersion=" + templateVersion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RolloutAssignmentBase) {
      RolloutAssignment that = (RolloutAssignment) o;
      return this.rolloutVariant.equals(that.rolloutVariant)
          && this.parameterKey.equals(that.parameterKey)
          && this.parameterValue.equals(that.parameterValue)
          && this.templateVersion == that.templateVersion;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= rolloutVariant.hashCode();
    h$ *= 1000003;
    h$ ^= parameterKey.hashCode();
    h$ *= 1000003;
    h$ ^= parameterValue.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit version into an int by XORing its high and low halves; version 7
    // contributes 7, since its high half is 0.
    h$ ^= (int) ((templateVersion >>> 32) ^ templateVersion);
    return h$;
  }
}
