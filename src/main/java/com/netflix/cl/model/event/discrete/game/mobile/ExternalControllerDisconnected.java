package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * An external controller has been disconnected.
 *
 */
public class ExternalControllerDisconnected extends GameplayEvent {
    /**
     * Specify the customer controller manufacturer hardware platform characteristics
     */
    private ControllerCharacteristics controllerCharacteristics;

    /**
     * Controller ID, if available
     */
    private String controllerId;

    /**
     * Controller Name
     */
    private String controllerName;

    /**
     * Controller Number
     */
    private Long controllerNbr;

    /**
     * Construct an ExternalControllerDisconnected instance.
     *
     * @param controllerCharacteristics Specify the customer controller manufacturer hardware
     *                                  platform characteristics
     * @param controllerId Controller ID, if available
     * @param controllerName Controller Name
     * @param controllerNbr Controller Number
     * @param sessionId Unique ID associated with a session.
     * @param timestamp Timestamp.
     */
    public ExternalControllerDisconnected(@Nullable final ControllerCharacteristics controllerCharacteristics,
                                          @Nullable final String controllerId,
                                          @NonNull final String controllerName,
                                          @Nullable final Long controllerNbr,
                                          @Nullable final String sessionId,
                                          @Nullable final Long timestamp) {
        super(sessionId, timestamp);
        addContextType("game.mobile.ExternalControllerDisconnected");

        this.controllerCharacteristics = controllerCharacteristics;
        this.controllerId = controllerId;
        this.controllerName = controllerName;
        this.controllerNbr = controllerNbr;
    }

    @Override
    public @NonNull JSONObject toJSONObject() {
        final JSONObject json = super.toJSONObject();

        ExtCLUtils.addObjectToJson(json, "controllerCharacteristics", controllerCharacteristics);
        ExtCLUtils.addStringToJson(json, "controllerId", controllerId);
        ExtCLUtils.addStringToJson(json, "controllerName", controllerName);
        ExtCLUtils.addObjectToJson(json, "controllerNbr", controllerNbr);

        return json;
    }
}
