/*
 * A memberless abstract base that ViewModelMapFactory extends, joining ActivityInjector with the
 * listed interfaces.
 */
package app.di2;

public abstract class BaseComponent implements ActivityInjector, pr.a, pr.h_2, qr.g_2, sr.a {
}
