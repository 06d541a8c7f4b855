/*
 * Base for debug events about activity between the host app and the hosted game content. It adds
 * optional tracking info to the shared game fields, returns it through Tracked and appends it to
 * the JSON that WebViewGameplayEvent builds. BridgeMessage and InitializationRestart extend this
 * JSON further.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Contains debugging information about activity between the host app and the hosted game content.
 */
public class WebViewDebug extends WebViewGameplayEvent implements Tracked {
    private TrackingInfo trackingInfo;

    public WebViewDebug(@Nullable Long gameId, @Nullable String sdkVersion, @Nullable String eventId, @Nullable Long t, @Nullable TrackingInfo trackingInfo){
        super(gameId, sdkVersion, eventId, t);
        addContextType("game.webview.WebViewDebug");
        this.trackingInfo = trackingInfo;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        // Runs after the parent's fields are written, so subclasses that call super get the
        // tracking info before their own fields.
        addJsonSerializerToJson(json, "trackingInfo", trackingInfo);
        return json;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }
}
