// Stand-in for the message-security client's request context of a migration: request data, entity,
// authenticators, header data, key exchange and encoder formats.
package com.netflix.msl.client;

import java.util.Map;
import java.util.Set;

public final class MslRequestContext extends com.netflix.msl.a.getMetrics {
    public static final class Builder {
        private final MslRequestContext built = new MslRequestContext();

        public Builder requestData(final com.netflix.msl.c.toString requestData) { built.requestData = requestData; return this; }

        public Builder entity(final com.netflix.msl.client.entity.DeviceEntity entity) { built.entity = entity; return this; }

        public Builder entityAuthFactories(final Map entityAuthFactories) { built.entityAuthFactories = entityAuthFactories; return this; }

        public Builder headerData(final Map headerData) { built.headerData = headerData; return this; }

        public Builder keyExchangeProvider(final MslClient.KeyExchangeProvider provider) { built.keyExchangeProvider = provider; return this; }

        public Builder encoderFormats(final Set<com.netflix.msl.io.hashCode> formats) { built.encoderFormats = formats; return this; }

        public MslRequestContext build() { return built; }
    }

    public static Builder builder() {
        return new Builder();
    }

    public com.netflix.msl.c.toString requestData;
    public com.netflix.msl.client.entity.DeviceEntity entity;
    public Map entityAuthFactories;
    public Map headerData;
    public MslClient.KeyExchangeProvider keyExchangeProvider;
    public Set<com.netflix.msl.io.hashCode> encoderFormats;

    private MslRequestContext() {
    }

    /** A migration request carries no application data. */
    @Override
    public byte[] getPayload() {
        return null;
    }
}
