/*
 * Volley HTTP stack that hands MSLVolleyRequest instances to their own executeRequest and turns
 * the raw result into a Volley HttpResponse. Every other request takes HurlStack's normal path.
 * Connections for that path come from the injected HttpConnectionFactory through the
 * createConnection override. The context and mode are stored at construction.
 */
package com.netflix.mediaclient.service.msl.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.netflix.mediaclient.net.HttpConnectionFactory;
import com.netflix.msl.client.d.ResponseData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MSLHttpStack extends HurlStack {
    private Context context;
    private final HttpConnectionFactory connectionFactory;
    private int mode;

    public MSLHttpStack(Context context, HttpConnectionFactory connectionFactory, int mode) {
        // Passes no URL rewriter and no SSL socket factory, so HurlStack neither rewrites URLs nor
        // installs a custom factory.
        super(null, null);
        this.connectionFactory = connectionFactory;
        // A null context aborts construction with IllegalStateException, even though the factory
        // has already been assigned.
        if (context == null) {
            throw new IllegalStateException("If context is null!");
        }
        this.context = context;
        this.mode = mode;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> map) throws IOException, AuthFailureError {
        if (request instanceof MSLVolleyRequest) {
            // MSL requests are executed by the request itself; its raw result is wrapped as a plain 200 response
            ResponseData mslRawResponse = ((MSLVolleyRequest) request).executeRequest(map);
            // Only the raw bytes become the body.
            Map<String, List<String>> headerFields = mslRawResponse.headers;
            // An empty map yields no headers.
            List<Header> headerArr = new ArrayList<>(headerFields.size());
            Set<Map.Entry<String, List<String>>> entrySet = headerFields.entrySet();
            // Each name's value list is joined into one string, so a header with values a and b
            // becomes a single Header, not two.
            for (Map.Entry<String, List<String>> mapEntryHeader : entrySet) {
                MapEntryHeader header = new MapEntryHeader(mapEntryHeader);
                headerArr.add(new Header(header.getName(), header.getValue()));
            }
            return new HttpResponse(200, headerArr, mslRawResponse.data);
        }
        // Non-MSL requests reach createConnection below, so they use connections from the factory.
        return super.executeRequest(request, map);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return connectionFactory.openConnection(url);
    }
}
