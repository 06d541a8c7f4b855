/*
 * Root of the web view gameplay events shown here. It stores the game id and SDK version, passes
 * the event id and timestamp to GameplayEvent, and adds gameId and sdkVersion to the JSON the
 * parent builds, so every subclass's output includes them.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Base class for web view gameplay events. Stores info common to all web view gameplay classes.
 */
public class WebViewGameplayEvent extends GameplayEvent {
    private Long gameId;
    private String sdkVersion;

    /**
     * Subclasses pass their eventId as id. The game id is a boxed Long, so null is accepted and is
     * serialized through addObjectToJson.
     */
    public WebViewGameplayEvent(@Nullable Long gameId, @Nullable String sdkVersion, @Nullable String id, @Nullable Long timestamp) {
        super(id, timestamp);
        addContextType("game.webview.WebViewGameplayEvent");
        this.gameId = gameId;
        this.sdkVersion = sdkVersion;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addStringToJson(json, "sdkVersion", sdkVersion);
        return json;
    }
}
