/*
 * Records that the bridge initialization workflow began, along with the capabilities the SDK
 * reports. The capabilities array is stored as passed, without a copy, and written as a JSON
 * string array after the shared game fields.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Indicates that the initialization workflow has been initiated.
 */
public class WebBridgeInit extends WebViewGameplayEvent {
    private String[] sdkCapabilities;

    public WebBridgeInit(@NonNull String[] sdkCapabilities, @Nullable Long gameId, @Nullable String sdkVersion, @Nullable String eventId, @Nullable Long t){
        super(gameId, sdkVersion, eventId, t);
        addContextType("game.webview.WebBridgeInit");
        this.sdkCapabilities = sdkCapabilities;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(json, "sdkCapabilities", sdkCapabilities);
        return json;
    }
}
