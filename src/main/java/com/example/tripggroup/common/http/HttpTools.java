/*
 * Runs a JSON GET on a new thread and reports through JsonResponseListener on the main looper;
 * Tools.read reads the body and closes the connection.
 */
package com.example.tripggroup.common.http;

import android.content.Context;
import android.os.Handler;

import com.example.tripggroup.common.tools.Tools;
import com.example.tripggroup1.BuildConfig;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpTools {

    /**
     * GETs url with the map as query parameters on a background thread; the body parsed as JSON
     * goes to onSuccess, a network error or a body that is not JSON to onFailure, both on the
     * main thread.
     */
    public static void sendGetRequestWithHeaderParseOut(Context context, String url, HashMap<String, Object> params,
                                                        JsonResponseListener listener) {
        // Bound to the main looper, so both callbacks run on the UI thread rather than on the
        // worker.
        Handler main = new Handler(context.getMainLooper());
        new Thread(() -> {
            try {
                StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append('&');
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
                connection.setRequestProperty("appId", BuildConfig.APPLICATION_ID);
                connection.setRequestProperty("appVersion", BuildConfig.VERSION_NAME);
                // An HTTP error status makes getInputStream throw, and a body that is not a JSON
                // object makes JSONObject throw; both end in the catch.
                JSONObject result = new JSONObject(Tools.read(connection));
                main.post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> listener.onFailure(String.valueOf(e)));
            }
        }).start();
    }
}
