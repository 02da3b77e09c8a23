/*
 * Abstract supertype with no members, extended by Device.
 */
package rollouts.encoding;

public abstract class DeviceBase {
}
