/*
 * A memberless abstract base that combines the pr.f_2 and sr.a interfaces.
 */
package app.di2;

public abstract class BaseActivityComponent implements pr.f_2, sr.a {
}
