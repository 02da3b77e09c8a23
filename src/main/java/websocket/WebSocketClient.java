/*
 * Holds lazily created resources behind synchronized getters: a JsonCache built around this
 * client, a single-thread scheduled executor for timers, and a single-thread executor that runs
 * posted events one at a time in posting order. A static factory separately assembles a pm.a
 * object from a URI, proxy and e_2 listener. Neither executor is replaced once created.
 */
package websocket;

import threading.ComposableDepositBody;

import java.io.IOException;
import java.net.Proxy;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import cache.json.JsonCache;

import pm.e_2;

import x20.d_2;

public final class WebSocketClient {

    public static final Object lock = new Object();

    public e_2 listener;
    public JsonCache connector;
    public ExecutorService eventExecutor;
    public ScheduledExecutorService timerExecutor;

    public WebSocketClient() {
    }

    /**
     * Builds a client for the given URI, opening a TLS socket when the scheme is wss.
     */
    public static pm.a createWebSocket(URI uri, Proxy proxy, e_2 listener) throws SSLException {
        Object ignored = z20.a.l;
        z20.a draft = new z20.a(Collections.EMPTY_LIST, Collections.singletonList(new e30.b_2()), Integer.MAX_VALUE);
        pm.a webSocket = new pm.a();
        webSocket.x = null;
        webSocket.y = null;
        webSocket.A = null;
        webSocket.I = Proxy.NO_PROXY;
        // Both latches start at count 1, so one countDown on each releases every waiter.
        webSocket.X = new CountDownLatch(1);
        webSocket.Y = new CountDownLatch(1);
        // The URI is checked before the proxy, so a null URI throws IllegalArgumentException even
        // when the proxy is null too.
        if (uri == null) {
            throw new IllegalArgumentException();
        } else {
            webSocket.x = uri;
            webSocket.y = new d_2(webSocket, draft);
            // The comparison is case-sensitive: only the exact scheme wss gets a TLS socket, and
            // no socket is set here for any other scheme.
            if (uri.getScheme().equals("wss")) {
                try {
                    SSLContext sslcontext = SSLContext.getInstance("TLS");
                    // Null key managers, trust managers and random source make the context use the
                    // JSSE defaults.
                    sslcontext.init(null, null, null);
                    webSocket.a0(sslcontext.getSocketFactory().createSocket());
                } catch (IOException e) {
                    // All three checked failures are rethrown as SSLException with the cause kept,
                    // so callers handle a single exception type.
                    throw new SSLException(e);
                } catch (NoSuchAlgorithmException e) {
                    throw new SSLException(e);
                } catch (KeyManagementException e) {
                    throw new SSLException(e);
                }
            }
        }

        webSocket.Z = listener;
        // A null proxy is caught only after the URI and TLS work has run, and the built object is
        // then dropped.
        if (proxy == null) throw new IllegalArgumentException();
        webSocket.I = proxy;
        return webSocket;
    }

    /**
     * Returns the shared connector, creating it on first use.
     *
     * @return The shared connector.
     */
    public final synchronized JsonCache getConnector() {
        if (connector == null) {
            connector = new JsonCache(this);
        }
        return connector;
    }

    /**
     * Returns the shared timer queue executor.
     *
     * @return The executor which can be used to schedule events to run after a given interval of time.
     */
    public final synchronized ScheduledExecutorService getTimerExecutor() {
        if (timerExecutor == null) {
            // With one thread, scheduled tasks run one after another, so a long task delays later
            // timers.
            timerExecutor = Executors.newSingleThreadScheduledExecutor(
                    new ComposableDepositBody("timers"));
        }
        return timerExecutor;
    }

    /**
     * Queues the event on the shared single-thread event executor.
     */
    public final synchronized void postEvent(Runnable event) {
        if (eventExecutor == null) {
            eventExecutor = Executors.newSingleThreadExecutor(
                    new ComposableDepositBody("eventQueue"));
        }
        // Each event is wrapped in db.WrappedRunnable with the constant 4 before queuing, and the
        // single thread keeps posting order.
        eventExecutor.execute(new db.WrappedRunnable(event, 4));
    }
}
