/*
 * Holds one n0_2 built from ClientBuilder(5), created once at class initialization.
 */
package app.config;

import app.compose.runtime.n0_2;

import d.ClientBuilder;

public abstract class ServiceHolder {
    public static final n0_2 client;

    static {
        n0_2 value = new n0_2(new ClientBuilder(5));
        client = value;
    }
}
