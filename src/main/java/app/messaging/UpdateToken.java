/*
 * Marker interface with no methods, handed to ChatConnection.start.
 */
package app.messaging;

public interface UpdateToken {
}
