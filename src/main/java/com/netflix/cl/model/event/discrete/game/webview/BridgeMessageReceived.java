/*
 * Event for a message received over the bridge from the hosted game content. It adds its own
 * context type after BridgeMessage's and has no fields of its own.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.webview.BridgeMessageDirection;

import org.json.JSONObject;

/**
 * Indicates that a message has been received via the bridge from the hosted game content.
 */
public class BridgeMessageReceived extends BridgeMessage {
    public BridgeMessageReceived(@NonNull String message, @Nullable Object payload, @NonNull BridgeMessageDirection direction, @Nullable Long gameId, @Nullable String sdkVersion, @Nullable String eventId, @Nullable Long t, @Nullable TrackingInfo trackingInfo){
        super(message, payload, direction, gameId, sdkVersion, eventId, t, trackingInfo);
        addContextType("game.webview.BridgeMessageReceived");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Delegates without additions, so the JSON is exactly what BridgeMessage produces for the
        // same constructor values.
        return super.toJSONObject();
    }
}
