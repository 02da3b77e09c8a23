/*
 * Multi-value map tagged with the PARAMETERS key, which sets it apart from header maps.
 */
package app.data.model;

import app.values.MultiValueMap;

public interface ParametersInterface extends MultiValueMap {
    public static final HeadersOrParametersKey parametersKind = HeadersOrParametersKey.PARAMETERS;
}
