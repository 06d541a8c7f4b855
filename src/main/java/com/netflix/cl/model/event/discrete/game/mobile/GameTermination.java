package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.TerminationType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Termination of the game.
 *
 */
public class GameTermination extends GameplayEvent {
    public static final String CONTEXT_TYPE = "game.mobile.GameTermination";

    /**
     * Memory usage diagnostic when termination happened.
     */
    private Long memoryUsage;

    /**
     * Termination type.
     */
    private TerminationType terminationType;

    /**
     * Was the game last in the foreground?
     */
    private Boolean wasInForeground;

    /**
     * Hang duration in milliseconds.
     */
    private Long hangDurationMs;

    /**
     * Error information for this termination.
     */
    private ErrorDetails errorDetails;

    /**
     * Construct an GameTermination instance.
     *
     * @param memoryUsage Memory usage diagnostic when termination happened.
     * @param terminationType Termination type.
     * @param wasInForeground Was the game last in the foreground?
     * @param hangDurationMs Hang duration in milliseconds.
     * @param errorDetails Error information for this termination.
     * @param sessionId Unique ID associated with a session.
     * @param timestamp Timestamp.
     */
    public GameTermination(@NonNull final Long memoryUsage,
                           @NonNull final TerminationType terminationType,
                           @Nullable final Boolean wasInForeground,
                           @Nullable final Long hangDurationMs,
                           @NonNull final ErrorDetails errorDetails,
                           @Nullable final String sessionId,
                           @Nullable final Long timestamp) {
        super(sessionId, timestamp);
        addContextType("game.mobile.GameTermination");

        this.memoryUsage = memoryUsage;
        this.terminationType = terminationType;
        this.wasInForeground = wasInForeground;
        this.hangDurationMs = hangDurationMs;
        this.errorDetails = errorDetails;
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        ExtCLUtils.addObjectToJson(json, "memoryUsage", memoryUsage);
        ExtCLUtils.addObjectToJson(json, "terminationType", terminationType);
        ExtCLUtils.addObjectToJson(json, "wasInForeground", wasInForeground);
        ExtCLUtils.addObjectToJson(json, "hangDurationMs", hangDurationMs);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);

        return json;
    }
}
