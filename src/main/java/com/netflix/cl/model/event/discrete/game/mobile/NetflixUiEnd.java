package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * End of a NetflixUi request.
 *
 */
public class NetflixUiEnd extends ApiEnd {

    /**
     * The AppView reported with this event.
     */
    private AppView view;

    /**
     * Construct a NetflixUiEnd instance.
     *
     * @param view        The AppView reported with this event.
     * @param requestId   ID that maps to this associated request command.
     * @param success     True if request succeeded.
     * @param timestamp   Timestamp.
     * @param sessionId   Unique ID associated with a session.
     * @param traceId     A trace ID.
     * @param sequence    Sequence number for this event.
     * @param clientId    Optional client ID.
     * @param appId       An optional app ID.
     * @param durationMs  The duration in milliseconds of the request.
     */
    public NetflixUiEnd(@NonNull final AppView view,
                        @Nullable final String requestId,
                        @Nullable final Boolean success,
                        @NonNull final Long timestamp,
                        @Nullable final String sessionId,
                        @Nullable final String traceId,
                        @Nullable final Long sequence,
                        @Nullable final String clientId,
                        @Nullable final String appId,
                        @Nullable final Long durationMs) {
        super(requestId, success, timestamp, sessionId, traceId, sequence, clientId, appId, durationMs);
        addContextType("game.mobile.NetflixUiEnd");

        this.view = view;
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        ExtCLUtils.addObjectToJson(json, "view", view);

        return json;
    }
}
