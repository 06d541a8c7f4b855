/*
 * Presentation session for the web view: the view and tracking info go to the Presentation
 * constructor. The game id, event id and SDK version are kept here and added to the JSON after
 * whatever Presentation writes.
 */
package com.netflix.cl.model.event.session.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.Presentation;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The time the social web view is shown.
 */
public class WebViewPresentation extends Presentation {
    private final Long gameId;
    private final String eventId;
    private final String sdkVersion;

    public WebViewPresentation(@Nullable Long gameId, @Nullable String eventId, @Nullable String sdkVersion,
                               @Nullable AppView view, @Nullable TrackingInfo trackingInfo) {
        super(view, trackingInfo);
        // Called after Presentation's constructor, so this tag follows any tag Presentation adds.
        addContextType("game.webview.WebViewPresentation");
        this.gameId = gameId;
        this.eventId = eventId;
        this.sdkVersion = sdkVersion;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        // Only the three fields held here are written; the view and tracking info are left to the
        // parent.
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addStringToJson(json, "eventId", eventId);
        ExtCLUtils.addStringToJson(json, "sdkVersion", sdkVersion);
        return json;
    }
}
