/*
 * An immutable value for one log line, equal to another Log with equal content and hashed from the
 * content alone.
 */
package rollouts.encoding;

/**
 * Holds one log line. content must be non-null, because equals and hashCode dereference it.
 */
public final class Log extends LogBase {

  public final String content;

  public Log(String content) {
    this.content = content;
  }

  @Override
  public String toString() {
    // The printed label is "Log", not the class name.
    return "Log{"
        + "content=" + content
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogBase) {
      Log that = (Log) o;
      return this.content.equals(that.content);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1, multiplies by 1000003, then XORs in the content hash, so content whose
    // hashCode is 0 gives 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= content.hashCode();
    return h$;
  }
}
