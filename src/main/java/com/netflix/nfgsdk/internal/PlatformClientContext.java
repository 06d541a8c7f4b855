package com.netflix.nfgsdk.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * Contains the information about the app and session.
 */
public interface PlatformClientContext {
    /**
     * @return The session identifier.
     */
    long getSessionId();

    /**
     * @return The package name of the app.
     */
    @NonNull
    String getPackageName();

    /**
     * @return Gson object used for serialization.
     */
    @NonNull
    Gson getGson();

    /**
     * @return The application's metrics id if available, otherwise null.
     */
    @Nullable
    Integer getMetricsId();

    /**
     * @return The SDK UI API.
     */
    @NonNull
    SdkUiApi getSdkUi();

    /**
     * @return The application's context.
     */
    @NonNull
    Context getAppContext();

    /**
     * The application's context, under the name the platform factory and the device agent call.
     */
    @NonNull
    default Context getContext() {
        return getAppContext();
    }
}
