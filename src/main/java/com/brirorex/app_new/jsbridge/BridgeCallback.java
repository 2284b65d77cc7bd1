package com.brirorex.app_new.jsbridge;

/**
 * Answers the web page for one message it sent.
 */
public interface BridgeCallback {

    /**
     * Called with the answer text. A message without a callbackId sends nothing back.
     */
    void onCallBack(String data);
}
