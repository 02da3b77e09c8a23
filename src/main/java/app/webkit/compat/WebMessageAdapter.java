/*
 * Presents a MessageHolder to WebView as a WebMessageBoundaryInterface. Data is returned as a
 * string, and each port is exposed as the invocation handler behind a boundary proxy built through
 * CompatConverters' converter.
 */
package app.webkit.compat;

import android.webkit.WebMessagePort;

import data.MessageHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import port.PortBase;

import proxy.RouteBuilder;

public final class WebMessageAdapter implements WebMessageBoundaryInterface {
    public MessageHolder message;

    @Override public String getData() {
        return (String) this.message.data;
    }

    @Override public InvocationHandler[] getPorts() {
        PortBase[] ports = (PortBase[]) this.message.ports;
        // A message with no ports yields null rather than an empty array.
        if (ports == null) {
            return null;
        } else {
            InvocationHandler[] retval = new InvocationHandler[ports.length];

            for (int i = 0; i < ports.length; i++) {
                // Every entry must be a WebMessagePortAdapter, or the cast throws.
                WebMessagePortAdapter messagePort = (WebMessagePortAdapter) ports[i];
                // The boundary proxy is built lazily from the wrapped framework port and cached on
                // the port adapter, so repeated calls reuse the same proxy.
                if (messagePort.boundaryPort == null) {
                    WebkitToCompatConverterBoundaryInterface converterBoundary =
                        (WebkitToCompatConverterBoundaryInterface) CompatConverters.converter.value;
                    WebMessagePort port = messagePort.port;

                    messagePort.boundaryPort = (WebMessagePortBoundaryInterface) RouteBuilder.createProxy(
                            WebMessagePortBoundaryInterface.class,
                            converterBoundary.convertWebMessagePort(port)
                    );
                }

                // The proxy is unwrapped so that its underlying handler is returned.
                retval[i] = Proxy.getInvocationHandler(messagePort.boundaryPort);
            }

            return retval;
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        // Reports no features.
        return new String[0];
    }
}
