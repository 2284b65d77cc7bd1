/*
 * Keeps named native handlers in a map and routes page messages to them. The page's call arrives
 * on a binder thread and is posted to the main thread. The message is parsed there and its handler
 * is looked up by name. A handler's answer becomes a reply whose response id is the message's
 * callback id, and that reply is sent back through evaluateJavascript.
 */
package com.brirorex.app_new.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page calls native handlers by name: the page posts BridgeMessage JSON to
 * window.NativeBridge.postMessage, and a handler's answer goes back through
 * bridge._handleMessageFromNative.
 */
public class BridgeWebView extends WebView implements JsBridgeChannel {

    /**
     * Keyed by handler name. Registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(this, "NativeBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Adapts a plain callback into a handler. The page's data reaches the callback, and the answer
     * callback goes unused, so no reply is sent.
     */
    @Override
    public void register(String handlerName, final BridgeCallback callback) {
        registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handler(String data, BridgeCallback answer) {
                callback.onCallBack(data);
            }
        });
    }

    /** From the page, on a binder thread: handled on the main thread. */
    @JavascriptInterface
    public void postMessage(final String json) {
        // post moves the work onto the view's main thread, where the handler map and the WebView
        // calls are used.
        post(new Runnable() {
            @Override
            public void run() {
                handleMessage(BridgeMessage.parse(json));
            }
        });
    }

    void handleMessage(BridgeMessage message) {
        // A message naming no registered handler is dropped with no reply.
        BridgeHandler handler = handlers.get(message.getHandlerName());
        if (handler == null) {
            return;
        }
        final String callbackId = message.getCallbackId();
        handler.handler(message.getData(), new BridgeCallback() {
            @Override
            public void onCallBack(String data) {
                // A message without a callback id expects no answer, so nothing is sent back.
                if (callbackId != null) {
                    BridgeMessage reply = new BridgeMessage();
                    reply.setResponseId(callbackId);
                    reply.setResponseData(data);
                    send(reply.toJson());
                }
            }
        });
    }

    @Override
    public void send(String json) {
        // JSONObject.quote turns the JSON into a quoted JavaScript string, so its quotes and
        // newlines cannot break the script.
        evaluateJavascript("bridge._handleMessageFromNative(" + org.json.JSONObject.quote(json) + ")", null);
    }
}
