/*
 * Web view setup action session: it records the game id, the view and its parent, an event id, the
 * SDK version string and the command. It appends them after the session id and tracking info that
 * Session and ActionTracked write. Its context type is the dotted "game.webview.Initialization",
 * not a bare class name.
 */
package com.netflix.cl.model.event.session.action.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.ActionTracked;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The action of setting up the social web view and its bridge, from its start until it is ready or fails.
 */
public class Initialization extends ActionTracked {
    /**
     * A boxed Long, so an absent game id is null.
     */
    private final Long gameId;
    private final AppView view;
    private final String eventId;
    private final AppView parentView;
    private final String sdkVersion;
    private final CommandValue command;

    public Initialization(@Nullable Long gameId, @Nullable AppView view, @Nullable String eventId, @Nullable AppView parentView,
                          @Nullable String sdkVersion, @Nullable CommandValue command, @Nullable TrackingInfo trackingInfo) {
        super(trackingInfo);
        // Runs after "Session" and "Action" have been added.
        addContextType("game.webview.Initialization");
        this.gameId = gameId;
        this.view = view;
        this.eventId = eventId;
        this.parentView = parentView;
        this.sdkVersion = sdkVersion;
        this.command = command;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        // Numbers and models use the object helper; eventId and sdkVersion use the string helper.
        ExtCLUtils.addObjectToJson(json, "gameId", gameId);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addStringToJson(json, "eventId", eventId);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addStringToJson(json, "sdkVersion", sdkVersion);
        ExtCLUtils.addObjectToJson(json, "command", command);
        return json;
    }
}
