/*
 * A SIDException subtype that carries only a message, so callers can catch JSON read failures
 * separately.
 */
package com.melvadex.libsmileid.utils;

import com.melvadex.libsmileid.exception.SIDException;

/** Stored job data that could not be read as JSON. */
public class SIDJsonParseException extends SIDException {
    public SIDJsonParseException(String message) {
        super(message);
    }
}
