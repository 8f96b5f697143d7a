/*
 * The two outcomes of a request: the parsed JSON object, or the failure's text.
 */
package com.example.tripggroup.common.http;

import org.json.JSONObject;

/**
 * Answer of an HttpTools request, delivered on the main thread.
 */
public interface JsonResponseListener {

    void onSuccess(JSONObject result);

    void onFailure(String msg);
}
