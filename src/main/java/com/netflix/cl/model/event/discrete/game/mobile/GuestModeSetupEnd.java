package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Result of setup for Guest Mode.
 *
 */
public class GuestModeSetupEnd extends ApiEnd {
    /**
     * Was auto-generated handle fetch successful?
     */
    private Boolean autogenHandleSucceeded;

    /**
     * Was auto-generated handle save successful?
     */
    private Boolean handleSaveSucceeded;

    /**
     * Was account creation/association successful?
     */
    private Boolean createNrmAccountSucceeded;

    /**
     * Construct a GuestModeSetupEnd instance.
     *
     * @param autogenHandleSucceeded    Was auto-generated handle fetch successful?
     * @param handleSaveSucceeded       Was auto-generated handle save successful?
     * @param createNrmAccountSucceeded Was account creation/association successful?
     * @param requestId                 ID that maps to this associated request command.
     * @param success                   True if request succeeded.
     * @param timestamp                 Timestamp.
     * @param sessionId                 Unique ID associated with a session.
     * @param traceId                   A trace ID.
     * @param sequence                  Sequence number for this event.
     * @param clientId                  Optional client ID.
     * @param appId                     An optional app ID.
     * @param duration                  The duration in milliseconds of the request.
     */
    public GuestModeSetupEnd(@Nullable final Boolean autogenHandleSucceeded,
                             @Nullable final Boolean handleSaveSucceeded,
                             @Nullable final Boolean createNrmAccountSucceeded,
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
        addContextType("game.mobile.GuestModeSetupEnd");

        this.autogenHandleSucceeded = autogenHandleSucceeded;
        this.handleSaveSucceeded = handleSaveSucceeded;
        this.createNrmAccountSucceeded = createNrmAccountSucceeded;
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        ExtCLUtils.addObjectToJson(json, "autogenHandleSucceeded", autogenHandleSucceeded);
        ExtCLUtils.addObjectToJson(json, "handleSaveSucceeded", handleSaveSucceeded);
        ExtCLUtils.addObjectToJson(json, "createNrmAccountSucceeded", createNrmAccountSucceeded);

        return json;
    }
}
