// Stand-in for the message-security client as the request senders use it: platform, header listener, control,
// request contexts and request URLs.
package com.netflix.msl.client;

import com.netflix.msl.MslInternalException;
import com.netflix.msl.client.entity.DeviceEntity;
import com.netflix.msl.util.MslContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Future;

public class CompositeMetrics extends MslClient {
    /** One request under way: its URL connection and the future of its channel. */
    public static final class diff {
        public com.netflix.msl.client.d.MslUrlConnection getMetric;
        public Future<com.netflix.msl.a.CompositeMetricsCollector.setIsValid> CompositeMetrics;
    }

    /** The appboot settings: key capabilities, key ID, headers and path. */
    public interface Appboot {
        com.netflix.msl.client.a.diff createMetrics();

        /** The ID of the appboot key. */
        String CompositeMetricsCollector();

        /** The headers of appboot requests. */
        java.util.Map<String, String> getSnapshot();

        /** The appboot path. */
        String putMetric();
    }

    private final com.netflix.msl.client.a.setIsValid platform;
    private Appboot appboot;
    private equals trustStore;
    private com.netflix.msl.client.a.isValid tokens;
    private final com.netflix.msl.client.d.HeadersListener headersListener;
    private final com.netflix.msl.a.CompositeMetricsCollector control = new com.netflix.msl.a.CompositeMetricsCollector();

    public CompositeMetrics(MslContext context, MslStore store, ClientCallback callback, EsnProvider esnProvider,
                            DeviceCategory deviceCategory, DeviceInfo deviceInfo, KeyExchangeProvider keyExchangeProvider,
                            com.netflix.msl.client.a.setIsValid platform, com.netflix.msl.client.d.HeadersListener headersListener) {
        super(context, store, callback, esnProvider, deviceCategory, deviceInfo, keyExchangeProvider);
        this.platform = platform;
        this.headersListener = headersListener;
    }

    public CompositeMetrics(MslContext context, MslStore store, ClientCallback callback, EsnProvider esnProvider,
                            DeviceCategory deviceCategory, DeviceInfo deviceInfo, KeyExchangeProvider keyExchangeProvider,
                            com.netflix.msl.client.a.setIsValid platform, com.netflix.msl.client.d.HeadersListener headersListener,
                            Appboot appboot, equals trustStore, com.netflix.msl.client.a.isValid tokens) {
        this(context, store, callback, esnProvider, deviceCategory, deviceInfo, keyExchangeProvider, platform, headersListener);
        this.appboot = appboot;
        this.trustStore = trustStore;
        this.tokens = tokens;
    }

    public Appboot getSnapshot() {
        return appboot;
    }

    /** The store that appboot answers fill with trust store keys. */
    public equals StatefulSystemMetricsCollector() {
        return trustStore;
    }

    /** The token store that appboot requests carry. */
    public com.netflix.msl.client.a.isValid SystemMetricsLogger() {
        return tokens;
    }

    public com.netflix.msl.client.a.setIsValid addMetricsCollector() {
        return platform;
    }

    public com.netflix.msl.client.d.HeadersListener SystemMetricsLoggerDelegate() {
        return headersListener;
    }

    public com.netflix.msl.a.CompositeMetricsCollector SystemMetrics() {
        return control;
    }

    /** The context of the latest requests. */
    public MslContext getLatestDiff() {
        return getMslContext();
    }

    /** The device entity that requests speak for. */
    public DeviceEntity build() {
        return new DeviceEntity(getDeviceInfo(), getClientCallback(), getKeyExchangeProvider());
    }

    /** The request URL; an unusable URL is an internal error. */
    public URL CompositeMetrics(final String url, final Object command) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new MslInternalException("Bad request URL " + url + " for " + command, e);
        }
    }

    /** The context of a request with the given body. */
    public com.netflix.msl.a.getMetrics getMetric(final byte[] body, final String application,
                                                  final com.netflix.msl.g.CompositeMetrics userAuthData,
                                                  final Boolean rawResponse, final boolean tokenRefresh,
                                                  final boolean internal) {
        return getMetrics.isValid().diff(userAuthData).getMetric(this).diff(body).CompositeMetrics(application)
            .CompositeMetrics(rawResponse).putMetric(build()).diff(tokenRefresh).putMetric(internal).diff();
    }
}
