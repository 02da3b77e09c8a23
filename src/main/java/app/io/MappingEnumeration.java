/*
 * Enumeration adapter that transforms each element of another Enumeration on the way out, with the
 * mode fixed by the constructor. Mode 0 walks billersContinuation.items and returns a fresh
 * HashMap copy of each element, which must be a Map; mode 1 wraps any enumeration and passes each
 * element through ValueConverter.convert.
 */
package app.io;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import conversion.ValueConverter;

public final class MappingEnumeration implements Enumeration {
    public final int mode;
    public final Enumeration source;

    public MappingEnumeration(BillersContinuation billersContinuation) {
        this.mode = 0;
        this.source = Collections.enumeration(billersContinuation.items);
    }

    public MappingEnumeration(Enumeration enumeration) {
        this.mode = 1;
        this.source = enumeration;
    }

    @Override
    public final boolean hasMoreElements() {
        switch (this.mode) {
            case 0:
                return this.source.hasMoreElements();
            default:
                return this.source.hasMoreElements();
        }
    }

    @Override
    public final Object nextElement() {
        switch (this.mode) {
            case 0:
                // The copy is shallow: keys and values are shared with the source map, but adding
                // or removing entries in the returned map leaves the source untouched.
                return new HashMap((Map) this.source.nextElement());
            default:
                return ValueConverter.convert(this.source.nextElement());
        }
    }
}
