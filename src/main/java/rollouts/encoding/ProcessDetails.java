/*
 * Immutable record describing one process, with equality over all four fields. Its hash starts at
 * 1, then for each field multiplies by 1000003 and XORs in that field's hash.
 */
package rollouts.encoding;

public final class ProcessDetails extends ProcessDetailsBase {
  public final String processName;

  public final int pid;

  public final int importance;

  public final boolean defaultProcess;

  public ProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
    this.processName = processName;
    this.pid = pid;
    this.importance = importance;
    this.defaultProcess = defaultProcess;
  }

  @Override
  public String toString() {
    return "ProcessDetails{"
        + "processName=" + processName + ", "
        + "pid=" + pid + ", "
        + "importance=" + importance + ", "
        + "defaultProcess=" + defaultProcess
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProcessDetailsBase) {
      ProcessDetails that = (ProcessDetails) o;
      // processName is dereferenced directly, so a null name makes equals and hashCode throw
      // NullPointerException.
      return this.processName.equals(that.processName)
          && this.pid == that.pid
          && this.importance == that.importance
          && this.defaultProcess == that.defaultProcess;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= processName.hashCode();
    h$ *= 1000003;
    h$ ^= pid;
    h$ *= 1000003;
    h$ ^= importance;
    h$ *= 1000003;
    // Uses the Boolean.hashCode constants: 1231 when defaultProcess is true, 1237 when false.
    h$ ^= defaultProcess ? 1231 : 1237;
    return h$;
  }
}
