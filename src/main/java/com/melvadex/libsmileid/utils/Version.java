/*
 * Holds the SDK's version as a constant and returns it through name().
 */
package com.melvadex.libsmileid.utils;

/** The SDK's version, sent with each upload. */
public final class Version {
    private static final String NAME = "1.0.0";

    private Version() {
    }

    public static String name() {
        return NAME;
    }
}
