/*
 * Records the player closing a social web view alert, confirming or cancelling it, as a web view
 * gameplay event. It carries the request and alert ids, the alert's properties, the view, parent
 * view, command and tracking info. The constructor passes the game id, SDK version and event id to
 * the parent. It keeps the rest itself, exposes the tracking info through Tracked, and writes
 * every kept value in toJSONObject.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.webview.AlertActionType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The player closed one of the social web view's alerts, confirming or cancelling it.
 */
public class AlertClosed extends WebViewGameplayEvent implements Tracked {
    private final Long requestId;
    private final AlertActionType actionType;
    private final Long alertId;
    /**
     * Holds the caller's JSONObject itself, not a copy, until toJSONObject reads it.
     */
    private final JSONObject alertProperties;
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final TrackingInfo trackingInfo;

    public AlertClosed(@Nullable Long gameId, @Nullable Long requestId, @Nullable String eventId,
                       @NonNull AlertActionType actionType, @Nullable String sdkVersion, @NonNull Long alertId,
                       @NonNull JSONObject alertProperties, @NonNull AppView view, @Nullable AppView parentView,
                       @Nullable CommandValue command, @Nullable TrackingInfo trackingInfo) {
        // The arguments reach the parent in the order gameId, sdkVersion, eventId, which is not
        // the order this constructor receives them. The fourth argument is always null here.
        super(gameId, sdkVersion, eventId, null);
        addContextType("game.webview.AlertClosed");
        // requestId is not passed up, so it is stored and serialized by this class.
        this.requestId = requestId;
        this.actionType = actionType;
        this.alertId = alertId;
        this.alertProperties = alertProperties;
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.trackingInfo = trackingInfo;
    }

    @Nullable
    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // The parent's keys come first, then the eight values kept here, from requestId through
        // trackingInfo.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "alertId", alertId);
        ExtCLUtils.addObjectToJson(json, "alertProperties", alertProperties);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "command", command);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
