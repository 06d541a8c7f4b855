/*
 * Sends each request lifecycle event to the registered listeners whose filters match the request.
 * One static filter list is shared by every dispatcher instance. Each callback walks that list in
 * order and calls every matching listener, so one request can reach several listeners. An
 * exception thrown by a listener stops the ones after it.
 */
package com.netflix.mediaclient.service.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MetricsDispatcher extends BaseVolleyDelivery {
    /**
     * CopyOnWriteArrayList lets the list change while a callback iterates it without
     * ConcurrentModificationException; each loop sees the list as it was when the loop began.
     */
    private static final List<RequestFilter> filters = new CopyOnWriteArrayList<>();

    /**
     * Pairs one listener with the request classes it wants to see.
     */
    static class RequestFilter {
        private VolleyListener listener;
        private List<Class> requestClasses;

        // A filter without request classes matches every request
        public boolean matches(Request<?> request) {
            List<Class> list = this.requestClasses;
            if (list == null || list.isEmpty()) {
                return true;
            }
            for (Class requestClass : this.requestClasses) {
                // Because isInstance is used, subclasses of a listed class match too.
                if (requestClass.isInstance(request)) {
                    return true;
                }
            }
            return false;
        }
    }

    public MetricsDispatcher(Context context, com.android.volley.toolbox.BaseHttpStack httpStack) {
        super(context, httpStack);
    }

    @Override
    public final void onRequest(Request<?> request) {
        for (RequestFilter requestFilter : filters) {
            if (requestFilter.matches(request)) {
                requestFilter.listener.onRequest(request);
            }
        }
    }

    @Override
    public final void onResponse(Request<?> request, com.android.volley.NetworkResponse response) {
        for (RequestFilter requestFilter : filters) {
            if (requestFilter.matches(request)) {
                requestFilter.listener.onResponse(request, response);
            }
        }
    }

    @Override
    public final void onHeaders(Request<?> request, Map<String, String> map) {
        for (RequestFilter requestFilter : filters) {
            if (requestFilter.matches(request)) {
                requestFilter.listener.onHeaders(request, map);
            }
        }
    }

    @Override
    public final void onError(Request<?> request, VolleyError volleyError) {
        for (RequestFilter requestFilter : filters) {
            if (requestFilter.matches(request)) {
                requestFilter.listener.onError(request, volleyError);
            }
        }
    }
}
