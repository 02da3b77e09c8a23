/*
 * An immutable pair: name and code are fixed at construction and can only be read back through the
 * getters.
 */
package com.melvadex.libsmileid.net.model.services;

/** A bank the ID service knows, by name and code. */
public class BankCode {
    private final String name;
    private final String code;

    public BankCode(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() { return name; }
    public String getCode() { return code; }
}
