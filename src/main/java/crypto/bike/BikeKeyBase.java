/*
 * Abstract base for BIKE keys that stores one key object and hands the private flag to
 * KeyParameterBase.
 */
package crypto.bike;

import keydata.KeyData;
import keys.KeyParameterBase;
import keyspec.KeySpec;

// BIKE 密钥基类:
public abstract class BikeKeyBase extends KeyParameterBase {
    public final Object key;

    public BikeKeyBase(boolean isPrivate, KeyData algorithmParams) {
        super(isPrivate);
        this.key = algorithmParams;
        // getClass() throws NullPointerException for null, so construction fails when
        // algorithmParams is null.
        algorithmParams.getClass();
    }

    public BikeKeyBase(Object key, boolean isPrivate) {
        super(isPrivate);
        this.key = key;
    }

    /**
     * A KeySpec key is always marked private.
     */
    public BikeKeyBase(KeySpec key) {
        super(true);
        this.key = key;
    }
}
