/*
 * Receives each ChatStateUpdate through update once registered on a ChatConnection.
 */
package app.messaging;

public interface StateListener {
    void update(ChatStateUpdate state);
}
