/*
 * Carries one JS bridge message as five optional strings: handler name, callback id, response id,
 * response data and data. parse reads them from a JSON object and parseList from an array of such
 * objects; each keeps null for an absent key. toJson writes them back as a JSON object string.
 * Parsing never throws: a JSONException is printed and what was read so far is returned.
 */
package com.brirorex.app_new.jsbridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BridgeMessage {

    /**
     * These key names are shared by parsing and toJson, so changing one changes both the keys read
     * and the keys written.
     */
    private static final String HANDLER_NAME_KEY = "handlerName";

    private static final String CALLBACK_ID_KEY = "callbackId";

    private static final String RESPONSE_DATA_KEY = "responseData";

    private static final String RESPONSE_ID_KEY = "responseId";

    private static final String DATA_KEY = "data";

    private String callbackId;

    private String responseId;

    private String responseData;

    private String data;

    private String handlerName;

    /**
     * Example: {"handlerName":"h","data":"d"} gives handler name h and data d, with the other
     * three fields null. Text that is not a JSON object gives a message with every field null.
     */
    public static BridgeMessage parse(String json) {
        BridgeMessage message = new BridgeMessage();

        try {
            JSONObject jsonObject = new JSONObject(json);
            message.setHandlerName(jsonObject.has(HANDLER_NAME_KEY) ? jsonObject.getString(HANDLER_NAME_KEY) : null);
            message.setCallbackId(jsonObject.has(CALLBACK_ID_KEY) ? jsonObject.getString(CALLBACK_ID_KEY) : null);
            message.setResponseData(jsonObject.has(RESPONSE_DATA_KEY) ? jsonObject.getString(RESPONSE_DATA_KEY) : null);
            message.setResponseId(jsonObject.has(RESPONSE_ID_KEY) ? jsonObject.getString(RESPONSE_ID_KEY) : null);
            message.setData(jsonObject.has(DATA_KEY) ? jsonObject.getString(DATA_KEY) : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return message;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getResponseId() {
        return responseId;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null field is not written, since JSONObject.put with a null value removes the key.
            jsonObject.put(CALLBACK_ID_KEY, getCallbackId());
            jsonObject.put(DATA_KEY, getData());
            jsonObject.put(HANDLER_NAME_KEY, getHandlerName());
            String responseData = getResponseData();
            if (TextUtils.isEmpty(responseData)) {
                jsonObject.put(RESPONSE_DATA_KEY, responseData);
            } else {
                jsonObject.put(RESPONSE_DATA_KEY, new JSONTokener(responseData).nextValue());
            }
            jsonObject.put(RESPONSE_DATA_KEY, getResponseData());
            jsonObject.put(RESPONSE_ID_KEY, getResponseId());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers can get null instead of a string.
        return null;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * Elements are read in array order. If one fails, the messages read before it are returned and
     * the rest are skipped; text that is not a JSON array gives an empty list.
     */
    public static List<BridgeMessage> parseList(String json) {
        List<BridgeMessage> messageList = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                BridgeMessage message = new BridgeMessage();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // This reads the fields as parse does, so a change to one needs the same change in
                // the other.
                message.setHandlerName(jsonObject.has(HANDLER_NAME_KEY) ? jsonObject.getString(HANDLER_NAME_KEY) : null);
                message.setCallbackId(jsonObject.has(CALLBACK_ID_KEY) ? jsonObject.getString(CALLBACK_ID_KEY) : null);
                message.setResponseData(jsonObject.has(RESPONSE_DATA_KEY) ? jsonObject.getString(RESPONSE_DATA_KEY) : null);
                message.setResponseId(jsonObject.has(RESPONSE_ID_KEY) ? jsonObject.getString(RESPONSE_ID_KEY) : null);
                message.setData(jsonObject.has(DATA_KEY) ? jsonObject.getString(DATA_KEY) : null);

                messageList.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return messageList;
    }
}
