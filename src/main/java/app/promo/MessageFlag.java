package app.promo;

/**
 * Holds a message with an enabled flag; the constructor takes the message first.
 */
public final class MessageFlag {
    public final boolean isEnabled;
    public final String message;

    public MessageFlag(String str, boolean z) {
        this.isEnabled = z;
        this.message = str;
    }
}
