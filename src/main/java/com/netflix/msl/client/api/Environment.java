/*
 * Declares the environment a client runs in: an Android context, readiness and enabled flags, a
 * settable label and scope, a session, and an optional host and path.
 */
package com.netflix.msl.client.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Environment {

    @NonNull
    Context getContext();

    boolean isReady();

    boolean isEnabled();

    @NonNull
    String getLabel();

    void setLabel(@NonNull String label);

    @NonNull
    String getScope();

    void setScope(@NonNull String scope);

    @NonNull
    PairSource createPairSource();

    @NonNull
    com.netflix.msl.session.Session getSession();

    int getTimeout();

    @Nullable
    String getHost();

    @Nullable
    String getPath();

    /**
     * Unlike its neighbours, this carries no nullability annotation.
     */
    byte[] getData();

    int getVersion();

    boolean isValid();
}
