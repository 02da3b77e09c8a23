/*
 * Single enum instance holding one HashMap that every user of INSTANCE shares.
 */
package app.messaging;

import java.util.HashMap;

public enum ViewRegistry {
    INSTANCE;
    
    public final HashMap entries;

    ViewRegistry() {
        this.entries = new HashMap();
    }
}
