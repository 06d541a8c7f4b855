package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.AchievementErrorBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

/**
 * Mobile variant of the achievement error event. Every field lives in AchievementErrorBase, and
 * this class only adds its own context type.
 */
public class AchievementError extends AchievementErrorBase {

     /**
     * Creates a new AchievementError
     *
     * @param achievementActionType (required)
     * @param retryCount            (required) The number of times that the transction has been attempted
     * @param responseCode          (required) Client's general response status
     * @param achievementNames      (required) An array of achievements
     * @param sequenceNumber        (required) Indicates the sequence of all errors
     * @param duration              (optional) The time in milliseconds between when the error triggered and the last error. -1 if this is the first error.
     * @param transactionUuid       (optional) Identifies a single transaction
     * @param traceId               (optional) An identifier for tracing across devices and clients
     * @param errorType             (required) Enum ({fatal, non-fatal}) that categorizes the type of error.
     * @param errorDetails          (required) More details about the error that occurred
     * @param sessionId             (optional) A session ID for this event.
     * @param epochtime             (optional) Event time in epochtime (ms).
     */
    public AchievementError(@NonNull final AchievementActionType achievementActionType,
                            @NonNull final Long retryCount,
                            @NonNull final String responseCode,
                            @NonNull final String[] achievementNames,
                            @NonNull final Long sequenceNumber,
                            @Nullable final Long duration,
                            @Nullable final String transactionUuid,
                            @Nullable final String traceId,
                            @NonNull final ErrorType errorType,
                            @NonNull final ErrorDetails errorDetails,
                            @Nullable final String sessionId,
                            @Nullable final Long epochtime) {
         // Arguments are forwarded in the order declared here, from achievementActionType first to
         // epochtime last. If either signature is reordered, this call must be reordered to match,
         // because several arguments share a type.
         super(achievementActionType, retryCount, responseCode, achievementNames, sequenceNumber, duration, transactionUuid, traceId, errorType, errorDetails, sessionId, epochtime);
        addContextType("game.mobile.AchievementError");
    }


    /**
     * Adds no keys of its own, so the JSON is exactly what the base class builds.
     */
    @NonNull
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }

}
