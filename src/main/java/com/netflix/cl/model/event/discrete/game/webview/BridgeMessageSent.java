package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.webview.BridgeMessageDirection;

import org.json.JSONObject;

/**
 * Indicates that a message has been sent from the host app to the hosted game content via the bridge.
 */
public class BridgeMessageSent extends BridgeMessage {
    public BridgeMessageSent(@NonNull String message, @Nullable Object payload, @NonNull BridgeMessageDirection direction, @Nullable Long gameId, @Nullable String sdkVersion, @Nullable String eventId, @Nullable Long t, @Nullable TrackingInfo trackingInfo){
        super(message, payload, direction, gameId, sdkVersion, eventId, t, trackingInfo);
        addContextType("game.webview.BridgeMessageSent");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
