/*
 * Callbacks for a Volley request: when it starts, its headers, the network response it gets, or a
 * VolleyError.
 */
package com.netflix.mediaclient.service.network;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public interface VolleyListener {
    void onError(Request<?> request, VolleyError volleyError);

    void onHeaders(Request<?> request, Map<String, String> map);

    void onRequest(Request<?> request);

    void onResponse(Request<?> request, com.android.volley.NetworkResponse response);
}
