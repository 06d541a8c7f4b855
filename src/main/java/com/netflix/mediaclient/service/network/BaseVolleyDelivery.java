/*
 * Wraps the superclass's request handling with VolleyListener hooks. Subclasses supply onRequest,
 * onResponse and onError, while onHeaders does nothing by default.
 */
package com.netflix.mediaclient.service.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public abstract class BaseVolleyDelivery extends com.netflix.android.volley.e.diff implements VolleyListener {
    /**
     * The application context is stored, so an Activity passed to the constructor is not held.
     */
    protected final Context appContext;

    public BaseVolleyDelivery(Context context, com.android.volley.toolbox.BaseHttpStack httpStack) {
        super(httpStack);
        this.appContext = context.getApplicationContext();
    }

    /**
     * onRequest runs first, onResponse only after a response returns, and onError only for a
     * VolleyError, which is then rethrown; any other exception skips both onResponse and onError.
     */
    private com.android.volley.NetworkResponse deliverRequest(Request<?> request) throws VolleyError {
        try {
            onRequest(request);
            com.android.volley.NetworkResponse response = super.set(request);
            onResponse(request, response);
            return response;
        } catch (VolleyError e) {
            onError(request, e);
            throw e;
        }
    }

    @Override
    public final void getMetric(Request request, Map<String, String> map) {
        onHeaders(request, map);
    }

    @Override
    public final com.android.volley.NetworkResponse set(Request<?> request) throws VolleyError {
        return deliverRequest(request);
    }

    @Override
    public void onHeaders(Request<?> request, Map<String, String> map) {
    }
}
