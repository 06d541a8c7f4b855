// Stand-in for the message-security client's request context and its builder.
package com.netflix.msl.client;

public final class getMetrics extends com.netflix.msl.a.getMetrics {
    /** Builds a request context. */
    public static final class Builder {
        private final getMetrics built = new getMetrics();

        public Builder diff(final com.netflix.msl.g.CompositeMetrics userAuthData) { built.userAuthData = userAuthData; return this; }

        public Builder getMetric(final CompositeMetrics client) { built.client = client; return this; }

        public Builder diff(final byte[] body) { built.body = body; return this; }

        public Builder CompositeMetrics(final String application) { built.application = application; return this; }

        public Builder CompositeMetrics(final Boolean rawResponse) { built.rawResponse = rawResponse; return this; }

        public Builder putMetric(final com.netflix.msl.client.entity.DeviceEntity entity) { built.entity = entity; return this; }

        public Builder diff(final boolean tokenRefresh) { built.tokenRefresh = tokenRefresh; return this; }

        public Builder putMetric(final boolean internal) { built.internal = internal; return this; }

        public getMetrics diff() { return built; }
    }

    public static Builder isValid() {
        return new Builder();
    }

    public com.netflix.msl.g.CompositeMetrics userAuthData;
    public CompositeMetrics client;
    public byte[] body;
    public String application;
    public Boolean rawResponse;
    public com.netflix.msl.client.entity.DeviceEntity entity;
    public boolean tokenRefresh;
    public boolean internal;

    private getMetrics() {
    }

    @Override
    public byte[] getPayload() {
        return body;
    }
}
