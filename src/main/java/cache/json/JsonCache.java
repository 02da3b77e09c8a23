/*
 * Keeps one static l_2 instance that every JsonCache shares, plus per-instance fields. Each
 * instance has an initially empty ConcurrentHashMap, a listener that starts null, and the
 * WebSocketClient it was constructed with.
 */
package cache.json;

import com.google.gson.l_2;

import j$.util.concurrent.ConcurrentHashMap;

import app.marker.Marker;
import net.melroro.Store;
import websocket.WebSocketClient;

public final class JsonCache
    implements Store {

  public static final l_2 gson = new l_2();
  public final ConcurrentHashMap cache = new ConcurrentHashMap();
  public Marker listener;
  public final WebSocketClient dataSource;

  public JsonCache(final WebSocketClient webSocketClient) {
    this.dataSource = webSocketClient;
  }
}
