/*
 * Marks a restart of the hosted game content's initialization. It carries nothing beyond what
 * WebViewDebug stores and serializes, and only adds its own context type.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Indicates that the hosted game content initialization has restarted.
 */
public class InitializationRestart extends WebViewDebug {
    public InitializationRestart(@Nullable Long gameId, @Nullable String sdkVersion, @Nullable String eventId, @Nullable Long t, @Nullable TrackingInfo trackingInfo){
        super(gameId, sdkVersion, eventId, t, trackingInfo);
        addContextType("game.webview.InitializationRestart");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
