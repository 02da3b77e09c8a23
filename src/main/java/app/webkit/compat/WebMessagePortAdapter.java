package app.webkit.compat;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import data.MessageHolder;
import data.TaggedHolder;

import address.TypedHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import port.PortBase;

import proxy.CallbackWrapper;
import proxy.RouteBuilder;

import app.util3.SharedHelpers;

public final class WebMessagePortAdapter extends PortBase {
    public WebMessagePort port;
    public WebMessagePortBoundaryInterface boundaryPort;

    public WebMessagePortAdapter(WebMessagePort port) {
        this.port = port;
    }

    public WebMessagePortAdapter(InvocationHandler boundaryInvocationHandler) {
        this.boundaryPort = (WebMessagePortBoundaryInterface) RouteBuilder.createProxy(
                WebMessagePortBoundaryInterface.class,
                boundaryInvocationHandler
        );
    }

    public static MessageHolder convertMessage(WebMessage message) {
        String data = message.getData();
        WebMessagePort[] ports = message.getPorts();
        PortBase[] portAdapters;
        if (ports == null) {
            portAdapters = null;
        } else {
            portAdapters = new PortBase[ports.length];

            for (int i = 0; i < ports.length; i++) {
                WebMessagePort messagePort = ports[i];
                portAdapters[i] = new WebMessagePortAdapter(messagePort);
            }
        }

        return new MessageHolder(19, data, portAdapters);
    }

    @Override
    public void setMessageCallback(TaggedHolder callback) {
        int featureId = SharedHelpers.getFeatureId("WEB_MESSAGE_PORT_SET_MESSAGE_CALLBACK");
        if (SharedHelpers.isFeatureSupported(featureId)) {
            if (this.port == null) {
                this.port = CompatConverters.converter.toWebMessagePort(Proxy.getInvocationHandler(this.boundaryPort));
            }

            this.port.setWebMessageCallback(new MessageCallbackAdapter(callback));
        } else if (SharedHelpers.isFeatureEnabled(featureId)) {
            if (this.boundaryPort == null) {
                WebkitToCompatConverterBoundaryInterface converterBoundary =
                    (WebkitToCompatConverterBoundaryInterface) CompatConverters.converter.value;
                WebMessagePort framePort = this.port;

                this.boundaryPort = (WebMessagePortBoundaryInterface) RouteBuilder.createProxy(
                        WebMessagePortBoundaryInterface.class,
                        converterBoundary.convertWebMessagePort(framePort)
                );
            }

            WebMessagePortBoundaryInterface boundary = this.boundaryPort;
            TypedHolder holder = new TypedHolder('\u0000', 25);
            holder.delegate = callback;
            boundary.setWebMessageCallback(
                    new CallbackWrapper(holder)
            );
        } else {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
    }
}
