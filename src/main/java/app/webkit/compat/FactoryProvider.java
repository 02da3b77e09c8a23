/*
 * Picks, once when the class loads, the ProviderFactory that the rest of the webkit compat code
 * reads through the static factory field. It builds a reflective invocation handler, wraps it in a
 * proxy for the provider-factory boundary interface, and stores that proxy in a ProviderAdapter.
 * If a required class cannot be found, it falls back to LegacyProviderFactory.
 */
package app.webkit.compat;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import provider.ProviderAdapter;

import proxy.RouteBuilder;

import reflect.ReflectionHelper;

public abstract class FactoryProvider {
    public static final ProviderFactory factory;
    static {
        ProviderFactory providerFactory;

        try {
            InvocationHandler handler = ReflectionHelper.createHandler();
            WebViewProviderFactoryBoundaryInterface boundary =
                    (WebViewProviderFactoryBoundaryInterface) RouteBuilder.createProxy(
                            WebViewProviderFactoryBoundaryInterface.class,
                            handler
                    );
            ProviderAdapter adapter = new ProviderAdapter();
            providerFactory = adapter;
            adapter.boundary = boundary;
        } catch (ClassNotFoundException e) {
            providerFactory = new LegacyProviderFactory();
        } catch (IllegalAccessException exception) {
            // Other reflection failures are rethrown unchecked, so class initialisation fails and
            // later uses of FactoryProvider raise NoClassDefFoundError.
            throw new RuntimeException(exception);
        } catch (NoSuchMethodException exception) {
            throw new RuntimeException(exception);
        } catch (InvocationTargetException exception) {
            throw new RuntimeException(exception);
        }

        factory = providerFactory;
    }
}
