package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.game.CloudSaveDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Gameplay event that reports a snapshot of local cloud save records. All records go into one JSON
 * array under the key "localDbState".
 */
public class SummarizeCloudSaveDB extends GameplayEvent {

    private CloudSaveDbRecord[] localDbState;

    /**
     * Creates a new SummarizeCloudSaveDB
     *
     * @param localDbState (required)
     * @param sessionId    (optional) A session ID for this event.
     * @param epochtime    (optional) Event time in epochtime (ms).
     */
    public SummarizeCloudSaveDB(@NonNull final CloudSaveDbRecord[] localDbState,
                                @Nullable final String sessionId,
                                @Nullable final Long epochtime) {
        super(sessionId, epochtime);
        addContextType("game.SummarizeCloudSaveDB");

        // The array is kept by reference, not copied, so edits the caller makes before
        // toJSONObject runs appear in the output.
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
