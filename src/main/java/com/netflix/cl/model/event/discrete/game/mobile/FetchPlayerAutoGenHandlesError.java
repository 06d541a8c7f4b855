package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ApiError;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

/**
 * Failed to fetch auto generated handles.
 *
 */
public class FetchPlayerAutoGenHandlesError extends ApiError {

    /**
     * Construct a FetchPlayerAutoGenHandlesError instance.
     *
     * @param timestamp Timestamp.
     * @param sequence Sequence number for this event.
     * @param requestId ID to refer to this particular command/request.
     * @param sessionId Unique ID associated with a session.
     * @param errorType Error type.
     * @param errorDetails Error details.
     * @param traceId A trace ID.
     * @param durationMs The duration in milliseconds of the event.
     */
    public FetchPlayerAutoGenHandlesError(@NonNull final Long timestamp,
                                          @Nullable final Long sequence,
                                          @Nullable final String requestId,
                                          @Nullable final String sessionId,
                                          @NonNull final ErrorType errorType,
                                          @NonNull final ErrorDetails errorDetails,
                                          @Nullable final String traceId,
                                          @Nullable final Long durationMs) {
        super(timestamp, sequence, requestId, sessionId, errorType, errorDetails, traceId, durationMs);
        addContextType("game.mobile.FetchPlayerAutoGenHandlesError");
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        return json;
    }
}
