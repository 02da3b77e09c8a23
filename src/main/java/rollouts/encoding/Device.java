/*
 * Immutable value record of device readings, with value-based equality, hashing and a readable
 * toString. The hash starts at 1, and for each field in declaration order it multiplies by 1000003
 * and then XORs in that field's hash, so equal records always hash alike.
 */
package rollouts.encoding;

public final class Device extends DeviceBase {

  /**
   * May be null. equals treats a null level as equal only to another null, and hashCode counts it
   * as 0.
   */
  public final Double batteryLevel;

  public final int batteryVelocity;

  public final boolean proximityOn;

  public final int orientation;

  public final long ramUsed;

  public final long diskUsed;

  public Device(Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation,
      long ramUsed, long diskUsed) {
    this.batteryLevel = batteryLevel;
    this.batteryVelocity = batteryVelocity;
    this.proximityOn = proximityOn;
    this.orientation = orientation;
    this.ramUsed = ramUsed;
    this.diskUsed = diskUsed;
  }

  @Override
  public String toString() {
    return "Device{"
        + "batteryLevel=" + batteryLevel + ", "
        + "batteryVelocity=" + batteryVelocity + ", "
        + "proximityOn=" + proximityOn + ", "
        + "orientation=" + orientation + ", "
        + "ramUsed=" + ramUsed + ", "
        + "diskUsed=" + diskUsed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceBase) {
      Device that = (Device) o;
      return (this.batteryLevel == null
          ? that.batteryLevel == null
          : this.batteryLevel.equals(that.batteryLevel))
          && this.batteryVelocity == that.batteryVelocity
          && this.proximityOn == that.proximityOn
          && this.orientation == that.orientation
          && this.ramUsed == that.ramUsed
          && this.diskUsed == that.diskUsed;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (batteryLevel == null) ? 0 : batteryLevel.hashCode();
    h$ *= 1000003;
    h$ ^= batteryVelocity;
    h$ *= 1000003;
    h$ ^= proximityOn ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= orientation;
    h$ *= 1000003;
    // Folds the 64-bit value into an int by XORing its high and low halves; for example, 2^32 + 5
    // gives 1 XOR 5, which is 4.
    h$ ^= (int) ((ramUsed >>> 32) ^ ramUsed);
    h$ *= 1000003;
    h$ ^= (int) ((diskUsed >>> 32) ^ diskUsed);
    return h$;
  }
}
