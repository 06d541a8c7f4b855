package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.StatDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Gameplay event that carries local stat records under "localDbState", the same key the cloud save
 * summary uses. The two differ in record type and context type.
 */
public class SummarizeStatDB extends GameplayEvent {

    private StatDbRecord[] localDbState;

    /**
     * Creates a new SummarizeStatDB
     *
     * @param localDbState (required)
     * @param sessionId    (optional) A session ID for this event.
     * @param epochtime    (optional) Event time in epochtime (ms).
     */
    public SummarizeStatDB(@NonNull final StatDbRecord[] localDbState,
                           @Nullable final String sessionId,
                           @Nullable final Long epochtime) {
        super(sessionId, epochtime);
        addContextType("game.SummarizeStatDB");

        // Stored without copying, so the JSON reflects the array contents at the time toJSONObject
        // is called.
        this.localDbState = localDbState;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, "localDbState", localDbState);
        return jsonObject;
    }

}
