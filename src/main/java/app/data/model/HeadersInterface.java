/*
 * Multi-value map tagged with the HEADERS key, which sets it apart from parameter maps.
 */
package app.data.model;

import app.values.MultiValueMap;

public interface HeadersInterface extends MultiValueMap {
    public static final HeadersOrParametersKey headersKind = HeadersOrParametersKey.HEADERS;
}
