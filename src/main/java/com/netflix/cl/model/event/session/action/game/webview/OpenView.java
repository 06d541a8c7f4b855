/*
 * Open-view action session for the web view: it keeps the game id, the current, parent and target
 * views, an event id, the request and the SDK version, and writes them after the session id and
 * tracking info from its parents. The request is held as any Object and is only turned into text
 * when serialized.
 */
package com.netflix.cl.model.event.session.action.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.ActionTracked;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The action of opening another view of the social web view (the view asked for, and the request as sent).
 */
public class OpenView extends ActionTracked {
    private final Long gameId;
    private final AppView view;
    private final AppView parentView;
    private final AppView targetView;
    private final String eventId;
    /**
     * Typed as Object, so callers may pass any request type; only its toString result reaches the
     * JSON.
     */
    private final Object request;
    private final String sdkVersion;

    public OpenView(@Nullable Long gameId, @Nullable AppView view, @Nullable AppView parentView, @Nullable AppView targetView,
                    @Nullable String eventId, @Nullable Object request, @Nullable String sdkVersion,
                    @Nullable TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType("game.webview.OpenView");
        this.gameId = gameId;
        this.view = view;
        this.parentView = parentView;
        this.targetView = targetView;
        this.eventId = eventId;
        this.request = request;
        this.sdkVersion = sdkVersion;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "targetView", targetView);
        ExtCLUtils.addStringToJson(json, "eventId", eventId);
        // A null request stays null; otherwise a request whose toString gives "{a:1}" is written
        // as that string.
        ExtCLUtils.addStringToJson(json, "request", request == null ? null : request.toString());
        ExtCLUtils.addStringToJson(json, "sdkVersion", sdkVersion);
        return json;
    }
}
