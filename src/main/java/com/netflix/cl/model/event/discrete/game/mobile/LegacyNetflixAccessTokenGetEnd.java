package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

/**
 * Legacy access token has been fetched.
 *
 */
public class LegacyNetflixAccessTokenGetEnd extends ApiEnd {

    /**
     * Construct a LegacyNetflixAccessTokenGetEnd instance.
     *
     * @param requestId   ID that maps to this associated request command.
     * @param success     True if request succeeded.
     * @param timestamp   Timestamp.
     * @param sessionId   Unique ID associated with a session.
     * @param traceId     A trace ID.
     * @param sequence    Sequence number for this event.
     * @param clientId    Optional client ID.
     * @param appId       An optional app ID.
     * @param duration    The duration in milliseconds of the request.
     */
    public LegacyNetflixAccessTokenGetEnd(@Nullable final String requestId,
                                          @Nullable final Boolean success,
                                          @NonNull final Long timestamp,
                                          @Nullable final String sessionId,
                                          @Nullable final String traceId,
                                          @Nullable final Long sequence,
                                          @Nullable final String clientId,
                                          @Nullable final String appId,
                                          @Nullable final Long duration) {
        super(requestId, success, timestamp, sessionId, traceId, sequence, clientId, appId, duration);
        addContextType("game.mobile.LegacyNetflixAccessTokenGetEnd");
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        return json;
    }
}
