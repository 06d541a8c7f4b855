/*
 * Contract for the device authentication agent: its state, its ESN source, whether it is enabled,
 * a current value that may be null, and setters for a key and a value.
 */
package com.netflix.mediaclient.service.deviceauth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.mediaclient.service.Agent;

public interface DeviceAuth extends Agent {
    @NonNull
    DeviceAuthState getState();

    com.netflix.mediaclient.service.deviceauth.esn.EsnSource getEsnSource();

    boolean isEnabled();

    @Nullable
    String getCurrentValue();

    void setKey(@NonNull String key);

    void setValue(@NonNull String value);
}
