/*
 * A memberless abstract base that RetainedComponentImpl extends, joining four interfaces.
 */
package app.di2;

public abstract class BaseRetainedComponent implements mr.a, qr.a, qr.e_2, sr.a {
}
