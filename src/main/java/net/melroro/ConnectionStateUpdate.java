/*
 * Records a move from one ConnectionState to another as a directed pair that can be compared and
 * hashed.
 */
package net.melroro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.logging.Logger;

/**
 * Represents a single connection state update.
 * This class is immutable.
 */
public final class ConnectionStateUpdate {

    public static final Logger LOG = Logger.getLogger(ConnectionStateUpdate.class.getName());
    @NonNull
    public final ConnectionState previousState;
    @NonNull
    public final ConnectionState currentState;

    public ConnectionStateUpdate(@NonNull ConnectionState previous, @NonNull ConnectionState current) {
        // Equal states are only logged at FINE level; construction still completes with both
        // fields set.
        if (previous == current) {
            LOG.fine("Attempted to create an connection state update where both previous and current state are: " + current);
        }
        this.previousState = previous;
        this.currentState = current;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The instanceof test alone already rejects null, and enum values compare by identity.
        if (o == null || !(o instanceof ConnectionStateUpdate)) return false;
        ConnectionStateUpdate update = (ConnectionStateUpdate) o;
        return currentState == update.currentState
                && previousState == update.previousState;
    }

    @Override
    public int hashCode() {
        // The sum is symmetric, so CONNECTED to DISCONNECTED and the reverse hash alike yet are
        // not equal, since equals checks direction.
        return previousState.hashCode() + currentState.hashCode();
    }
}
