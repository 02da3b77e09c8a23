/*
 * Builds, once at class load, a constant set of GET, HEAD, OPTIONS and a TRACE method created
 * locally.
 */
package app.data.model;

import java.util.Set;

public abstract class HttpMethods {
    public static final Set SAFE_METHODS;

    static {
        HttpMethod httpMethod = new HttpMethod("TRACE");
        SAFE_METHODS = kotlin.collections.c_2.y0(new HttpMethod[]{HttpMethod.GET, HttpMethod.HEAD, HttpMethod.OPTIONS, httpMethod});
    }
}
