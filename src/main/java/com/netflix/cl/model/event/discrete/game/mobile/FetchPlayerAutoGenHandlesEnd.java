package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Result of fetching list of auto-generated handles.
 *
 */
public class FetchPlayerAutoGenHandlesEnd extends ApiEnd {
    /**
     * The handles fetched
     */
    private String[] handlesFetched;

    /**
     * Whether the auto-generated handles were prefetched.
     */
    private Boolean prefetch;

    /**
     * Construct a FetchPlayerAutoGenHandlesEnd instance.
     *
     * @param handlesFetched   The handles fetched.
     * @param prefetch         Whether the auto-generated handles were prefetched.
     * @param requestId        ID that maps to this associated request command.
     * @param success          True if request succeeded.
     * @param timestamp        Timestamp.
     * @param sessionId        Unique ID associated with a session.
     * @param traceId          A trace ID.
     * @param sequence         Sequence number for this event.
     * @param clientId         Optional client ID.
     * @param appId            An optional app ID.
     * @param duration         The duration in milliseconds of the request.
     */
    public FetchPlayerAutoGenHandlesEnd(@Nullable final String[] handlesFetched,
                                        @Nullable final Boolean prefetch,
                                        @Nullable final String requestId,
                                        @Nullable final Boolean success,
                                        @NonNull final Long timestamp,
                                        @Nullable final String sessionId,
                                        @Nullable final String traceId,
                                        @Nullable final Long sequence,
                                        @Nullable final String clientId,
                                        @Nullable final String appId,
                                        @Nullable final Long duration) {
        super(requestId, success, timestamp, sessionId, traceId, sequence, clientId, appId, duration);
        addContextType("game.mobile.FetchPlayerAutoGenHandlesEnd");

        this.handlesFetched = handlesFetched;
        this.prefetch = prefetch;
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        ExtCLUtils.addStringArrayToJson(json, "handlesFetched", handlesFetched);
        ExtCLUtils.addObjectToJson(json, "prefetch", prefetch);

        return json;
    }
}
