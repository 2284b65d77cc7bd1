/*
 * Sends a JSON message and registers a callback under a handler name.
 */
package com.brirorex.app_new.jsbridge;

public interface JsBridgeChannel {

    public void send(String json);

    public void register(String handlerName, BridgeCallback callback);
}
