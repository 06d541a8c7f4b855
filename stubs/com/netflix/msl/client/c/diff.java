// Stand-in for the message-security client's appboot request context and its builder.
package com.netflix.msl.client.c;

import java.util.Map;

public final class diff extends com.netflix.msl.a.getMetrics {
    /** Builds an appboot request context. */
    public static final class getMetric {
        private final diff built = new diff();

        public getMetric getMetric(final Boolean appboot) { built.appboot = appboot; return this; }

        public getMetric diff(final com.netflix.msl.client.CompositeMetrics client) { built.client = client; return this; }

        public getMetric getMetric(final byte[] body) { built.body = body; return this; }

        public getMetric putMetric(final com.netflix.msl.client.entity.DeviceEntity entity) { built.entity = entity; return this; }

        public getMetric putMetric(final Boolean rawResponse) { built.rawResponse = rawResponse; return this; }

        public getMetric toString(final Boolean internal) { built.internal = internal; return this; }

        public getMetric putMetric(final com.netflix.msl.client.a.isValid tokens) { built.tokens = tokens; return this; }

        public getMetric getMetrics(final String keyId) { built.keyId = keyId; return this; }

        public getMetric putMetric(final Map<String, String> headers) { built.headers = headers; return this; }

        public diff getMetric() { return built; }
    }

    public static getMetric isValid() {
        return new getMetric();
    }

    public Boolean appboot;
    public com.netflix.msl.client.CompositeMetrics client;
    public byte[] body;
    public com.netflix.msl.client.entity.DeviceEntity entity;
    public Boolean rawResponse;
    public Boolean internal;
    public com.netflix.msl.client.a.isValid tokens;
    public String keyId;
    public Map<String, String> headers;

    private diff() {
    }

    @Override
    public byte[] getPayload() {
        return body;
    }
}
