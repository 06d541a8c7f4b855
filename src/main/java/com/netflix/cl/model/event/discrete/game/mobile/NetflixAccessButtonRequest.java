package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The access button has been pressed.
 *
 */
public class NetflixAccessButtonRequest extends GameplayEvent {
    /**
     * The command used when the button press was detected.
     */
    private CommandValue command;

    /**
     * Creates an NetflixAccessButtonRequest instance.
     *
     * @param command   The command used when the button press was detected.
     * @param sessionId Unique ID associated with a session.
     * @param timestamp Timestamp.
     */
    public NetflixAccessButtonRequest(@NonNull final CommandValue command,
                                      @Nullable final String sessionId,
                                      @Nullable final Long timestamp) {
        super(sessionId, timestamp);
        addContextType("game.mobile.NetflixAccessButtonRequest");

        this.command = command;
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        ExtCLUtils.addObjectToJson(json, "command", command);

        return json;
    }
}
