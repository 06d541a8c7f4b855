/*
 * Records a social web view showing one of its alerts, as a web view gameplay event. It carries
 * the request id, alert id, the alert's properties, the view, a hidden flag and tracking info. The
 * parent gets the game id, SDK version and event id, and this class keeps and serializes the rest,
 * exposing the tracking info through Tracked.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The social web view showed one of its alerts (its id and the properties the page sent with it).
 */
public class AlertPresented extends WebViewGameplayEvent implements Tracked {
    private final Long requestId;
    private final Long alertId;
    private final JSONObject alertProperties;
    private final AppView view;
    private final Boolean isHidden;
    private final TrackingInfo trackingInfo;

    /**
     * sdkVersion comes fourth here but fifth in AlertClosed's constructor, so calls to the two
     * classes cannot share an argument order.
     */
    public AlertPresented(@Nullable Long gameId, @Nullable Long requestId, @Nullable String eventId, @Nullable String sdkVersion,
                          @NonNull Long alertId, @NonNull JSONObject alertProperties, @NonNull AppView view,
                          @Nullable Boolean isHidden, @Nullable TrackingInfo trackingInfo) {
        // The same parent call as AlertClosed, with the fourth argument always null.
        super(gameId, sdkVersion, eventId, null);
        addContextType("game.webview.AlertPresented");
        this.requestId = requestId;
        this.alertId = alertId;
        this.alertProperties = alertProperties;
        this.view = view;
        this.isHidden = isHidden;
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
        // The six kept values follow the parent's keys. Like AlertClosed, this class holds the
        // view and tracking info itself rather than through Presented.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        ExtCLUtils.addObjectToJson(json, "alertId", alertId);
        ExtCLUtils.addObjectToJson(json, "alertProperties", alertProperties);
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "isHidden", isHidden);
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
