package com.netflix.mediaclient.service.msl.volley;

import android.content.Context;

import com.netflix.android.volley.Request;
import com.netflix.android.volley.e.toString;
import com.netflix.mediaclient.net.HttpConnectionFactory;
import com.netflix.msl.client.d.CompositeMetricsCollector;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class MSLHttpStack extends toString {
    private Context context;
    private final HttpConnectionFactory connectionFactory;
    private int mode;

    /**
     * Context must be non-null; connectionFactory is not checked and opens every connection.
     */
    public MSLHttpStack(Context context, HttpConnectionFactory connectionFactory, int mode) {
        super(null, null);
        this.connectionFactory = connectionFactory;
        if (context == null) {
            throw new IllegalStateException("If context is null!");
        }
        this.context = context;
        this.mode = mode;
    }

    @Override
    public HttpURLConnection getMetric(URL url, Request<?> request) throws IOException {
        // The request is handed each connection before the caller receives it.
        HttpURLConnection connection = super.getMetric(url, request);
        request.diff(connection);
        return connection;
    }

    @Override
    public HttpResponse p_(Request<?> request, Map<String, String> map) {
        if (request instanceof MSLVolleyRequest) {
            // MSL requests are executed by the request itself; its raw result is wrapped as a plain 200 response
            CompositeMetricsCollector mslRawResponse = ((MSLVolleyRequest) request).executeRequest(map);
            HttpResponse basicHttpResponse = new BasicHttpResponse(
                    new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), 200, "OK"));
            // Only the raw bytes become the body; "identity" declares them as having no content
            // coding.
            ByteArrayEntity byteArrayEntity = new ByteArrayEntity(mslRawResponse.set);
            byteArrayEntity.setContentEncoding("identity");
            byteArrayEntity.setContentType("text/plain");
            basicHttpResponse.setEntity(byteArrayEntity);
            Map<String, List<String>> headerFields = mslRawResponse.CompositeMetrics;
            // Sized from the map, so the map must not change while it is copied; an empty map
            // yields no headers.
            Header[] headerArr = new Header[headerFields.size()];
            int i = 0;
            Set<Map.Entry<String, List<String>>> entrySet = headerFields.entrySet();
            for (Map.Entry<String, List<String>> mapEntryHeader : entrySet) {
                // Each name becomes one header carrying all of its values.
                headerArr[i] = new MapEntryHeader(mapEntryHeader);
                i++;
            }
            basicHttpResponse.setHeaders(headerArr);
            return basicHttpResponse;
        }
        // Non-MSL requests take the inherited path unchanged.
        return super.p_(request, map);
    }

    @Override
    public HttpURLConnection set(URL url) throws IOException {
        return connectionFactory.openConnection(url);
    }
}
