/*
 * Immutable pair of a message and an enabled flag; the constructor takes the message first.
 */
package app.promo;

public final class MessageFlag {
    public final boolean isEnabled;
    public final String message;

    public MessageFlag(String message, boolean isEnabled) {
        this.isEnabled = isEnabled;
        this.message = message;
    }
}
