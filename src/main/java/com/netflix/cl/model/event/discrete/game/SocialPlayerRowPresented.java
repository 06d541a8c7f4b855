/*
 * Records a player's row appearing in a social list, as a Presented event extended with a session
 * id, the list it belongs to, the row position and the player's social record. Presented keeps the
 * view, hidden flag and tracking info, and this class appends its four values after Presented's
 * keys.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.Presented;
import com.netflix.cl.model.game.GamePlayerList;
import com.netflix.cl.model.game.SocialDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A player's row was shown in one of the social lists, at the given position.
 */
public class SocialPlayerRowPresented extends Presented {
    private final String sessionId;
    private final GamePlayerList playerList;
    /**
     * The row is a boxed Double rather than an integer, so a position such as 3 is serialized as a
     * double value.
     */
    private final Double row;
    private final SocialDbRecord socialDbRecord;

    /**
     * The arguments go in the order of this class's own values, then the three Presented values,
     * view, isHidden and trackingInfo. Only sessionId, isHidden and trackingInfo are annotated
     * nullable.
     */
    public SocialPlayerRowPresented(@Nullable final String sessionId,
                                    @NonNull final GamePlayerList playerList,
                                    @NonNull final Double row,
                                    @NonNull final SocialDbRecord socialDbRecord,
                                    @NonNull final AppView view,
                                    @Nullable final Boolean isHidden,
                                    @Nullable final TrackingInfo trackingInfo) {
        super(view, isHidden, trackingInfo);
        addContextType("game.SocialPlayerRowPresented");
        this.sessionId = sessionId;
        this.playerList = playerList;
        this.row = row;
        this.socialDbRecord = socialDbRecord;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // The JSON holds Presented's keys followed by sessionId, playerList, row and
        // socialDbRecord.
        final JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "sessionId", sessionId);
        ExtCLUtils.addObjectToJson(jsonObject, "playerList", playerList);
        ExtCLUtils.addObjectToJson(jsonObject, "row", row);
        ExtCLUtils.addObjectToJson(jsonObject, "socialDbRecord", socialDbRecord);
        return jsonObject;
    }
}
