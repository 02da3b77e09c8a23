/*
 * Six connection states, CONNECTING through RECONNECTING plus an ALL value.
 */
package net.melroro;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    RECONNECTING,
    ALL
}
