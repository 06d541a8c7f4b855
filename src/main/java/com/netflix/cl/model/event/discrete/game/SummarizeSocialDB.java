package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.SocialDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Gameplay event that carries the local social cache records. They are written under
 * "localCacheState", not "localDbState" as in the other two summary events.
 */
public class SummarizeSocialDB extends GameplayEvent {

    private SocialDbRecord[] localCacheState;

    /**
     * Creates a new SummarizeSocialDB
     *
     * @param localCacheState (required)
     * @param sessionId       (optional) A session ID for this event.
     * @param epochtime       (optional) Event time in epochtime (ms).
     */
    public SummarizeSocialDB(@NonNull final SocialDbRecord[] localCacheState,
                             @Nullable final String sessionId,
                             @Nullable final Long epochtime) {
        super(sessionId, epochtime);
        addContextType("game.SummarizeSocialDB");

        // Kept by reference with no copy, so entries the caller changes before serialization show
        // up in the JSON.
        this.localCacheState = localCacheState;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "localCacheState", localCacheState);
        return jsonObject;
    }

}
