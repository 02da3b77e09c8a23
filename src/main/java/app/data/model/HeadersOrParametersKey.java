/*
 * Two marker instances with no equals override, so they compare only by identity.
 */
package app.data.model;

public final class HeadersOrParametersKey {
    public static final HeadersOrParametersKey HEADERS = new HeadersOrParametersKey();
    public static final HeadersOrParametersKey PARAMETERS = new HeadersOrParametersKey();
}
