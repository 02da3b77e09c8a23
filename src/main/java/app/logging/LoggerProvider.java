/*
 * Chooses a logger factory from an integer kind and keeps both as final fields. Kind 1 gets a
 * fresh SubstituteLoggerFactory, and every other value gets an fl.a created with 20.
 */
package app.logging;

import j$.util.concurrent.ConcurrentHashMap;

public final class LoggerProvider {
    public final int kind;
    public final h30.a factory;

    // Kind 1 uses the substitute factory, any other kind the fallback factory
    public LoggerProvider(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1 -> {
                this.factory = new SubstituteLoggerFactory();
                new ConcurrentHashMap<>();
                new ThreadLocal<>();
                new InheritableMdcThreadLocal();
            }
            default -> {
                this.factory = new fl.a(20);
                new ConcurrentHashMap<>();
            }
        }
    }
}
