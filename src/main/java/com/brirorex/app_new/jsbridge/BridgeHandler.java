package com.brirorex.app_new.jsbridge;

/**
 * Native code that the web page calls by handler name.
 */
public interface BridgeHandler {

    /**
     * data is the page's payload. BridgeWebView calls this on the main thread.
     */
    void handler(String data, BridgeCallback callback);
}
