/*
 * Records a failed GetPlayerAuthCode call whose failure is described by an ErrorType and an
 * ErrorDetails. The constructor forwards its eight arguments to ApiError in their own order and
 * tags the event "game.GetPlayerAuthCodeError". Serialization adds nothing beyond the superclass.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

/**
 * This event is triggered whenever the GetPlayerAuthCode call fails and the error is catchable (ie. enough datapoints
 * to create an ErrorDetails object)
 */
public class GetPlayerAuthCodeError extends ApiError {

    public GetPlayerAuthCodeError(@NonNull final Long durationMs,
                                  @Nullable final Long timestampInMillis,
                                  @Nullable final String sessionId,
                                  @Nullable final String traceId,
                                  @NonNull final ErrorType errorType,
                                  @NonNull final ErrorDetails errorDetails,
                                  @Nullable final String transactionUuid,
                                  @Nullable final Long retryCount) {
        // Argument order differs from GetPlayerAuthCodeEnd: duration leads here, while sessionId
        // leads there, so calls to the two constructors are not interchangeable.
        super(durationMs, timestampInMillis, sessionId, traceId, errorType, errorDetails, transactionUuid, retryCount);
        addContextType("game.GetPlayerAuthCodeError");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
