// Stand-in for the message-security client's device entity: the device a request speaks for.
package com.netflix.msl.client.entity;

import com.netflix.msl.client.MslClient;

public final class DeviceEntity {
    public final MslClient.DeviceInfo deviceInfo;
    public final MslClient.ClientCallback callback;
    public final MslClient.KeyExchangeProvider keyExchangeProvider;

    public DeviceEntity(MslClient.DeviceInfo deviceInfo, MslClient.ClientCallback callback,
                        MslClient.KeyExchangeProvider keyExchangeProvider) {
        this.deviceInfo = deviceInfo;
        this.callback = callback;
        this.keyExchangeProvider = keyExchangeProvider;
    }
}
