package com.netflix.mediaclient.service.network;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.VolleyError;

import java.util.Map;

public abstract class BaseVolleyDelivery extends com.netflix.android.volley.e.diff implements VolleyListener {
    protected final Context appContext;

    public BaseVolleyDelivery(Context context, com.netflix.android.volley.e.CompositeMetrics httpStack) {
        super(httpStack);
        // The application context avoids holding an Activity beyond its lifetime.
        this.appContext = context.getApplicationContext();
    }

    /**
     * The order is onRequest, then the network call, then onResponse. On failure onError runs and
     * the error is rethrown, so the caller still sees it.
     */
    private com.netflix.android.volley.equals performRequest(Request<?> request) throws VolleyError {
        try {
            onRequest(request);
            com.netflix.android.volley.equals response = super.set(request);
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
    public final com.netflix.android.volley.equals set(Request<?> request) throws VolleyError {
        return performRequest(request);
    }

    /**
     * No-op default; subclasses override it only to observe headers.
     */
    @Override
    public void onHeaders(Request<?> request, Map<String, String> map) {
    }
}
