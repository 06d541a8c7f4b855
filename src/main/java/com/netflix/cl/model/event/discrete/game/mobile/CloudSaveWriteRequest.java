package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.model.game.CloudSaveWriteType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Mobile event for one cloud save write. It mirrors CloudSaveReadRequest field for field; only
 * eventName's type and the context type differ.
 */
public class CloudSaveWriteRequest extends GameplayEvent {

    private String traceId;
    private String snapshotId;
    private Double rawPayloadSize;
    private String responseCode;
    private String transactionUuid;
    private Double payloadSize;
    /**
     * Per its doc, responseString holds the object written to storage, so the event grows with the
     * size of the save.
     */
    private String responseString;
    private CloudSaveRequestStatus eventStatus;
    /**
     * eventName is typed CloudSaveWriteType, so a read type cannot be passed here. The two request
     * classes are not interchangeable at compile time.
     */
    private CloudSaveWriteType eventName;
    private String slotId;

    /**
     * Creates a new CloudSaveWriteRequest (mobile)
     *
     * @param traceId         (optional) An identifier for tracing across devices and clients
     * @param snapshotId      (optional) Indicates that a particular snapshot has been written or overwritten and the associated payload size
     * @param rawPayloadSize  (optional) String size in bytes
     * @param responseCode    (optional) CSMS's response to the game
     * @param transactionUuid (optional) Identifies a single transaction
     * @param payloadSize     (optional) Compressed size in bytes
     * @param responseString  (optional) This is the string obj that is written to storage
     * @param eventStatus     (required) Whether a request was successful, serves to delineate between timeout, failure and success
     * @param eventName       (required)
     * @param slotId          (optional) String from 'key' field passed into the write request
     * @param sessionId       (optional) A session ID for this event.
     * @param epochtime       (optional) Event time in epochtime (ms).
     */
    public CloudSaveWriteRequest(@Nullable final String traceId,
                                 @Nullable final String snapshotId,
                                 @Nullable final Double rawPayloadSize,
                                 @Nullable final String responseCode,
                                 @Nullable final String transactionUuid,
                                 @Nullable final Double payloadSize,
                                 @Nullable final String responseString,
                                 @NonNull final CloudSaveRequestStatus eventStatus,
                                 @NonNull final CloudSaveWriteType eventName,
                                 @Nullable final String slotId,
                                 @Nullable final String sessionId,
                                 @Nullable final Long epochtime) {
        super(sessionId, epochtime);
        // Base constructor first, then the context type in the same "game.mobile." plus class name
        // pattern as the read request.
        addContextType("game.mobile.CloudSaveWriteRequest");

        this.traceId = traceId;
        this.snapshotId = snapshotId;
        this.rawPayloadSize = rawPayloadSize;
        this.responseCode = responseCode;
        this.transactionUuid = transactionUuid;
        this.payloadSize = payloadSize;
        this.responseString = responseString;
        this.eventStatus = eventStatus;
        this.eventName = eventName;
        // All ten fields are stored as given. Nothing here checks that the sizes are non-negative
        // or that the compressed size is at most the raw size.
        this.slotId = slotId;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Keys, order and helper choice match the read request exactly. A key renamed in one class
        // and not the other makes the two outputs diverge.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, "traceId", traceId);
        ExtCLUtils.addStringToJson(jsonObject, "snapshotId", snapshotId);
        ExtCLUtils.addObjectToJson(jsonObject, "rawPayloadSize", rawPayloadSize);
        ExtCLUtils.addStringToJson(jsonObject, "responseCode", responseCode);
        ExtCLUtils.addStringToJson(jsonObject, "transactionUuid", transactionUuid);
        ExtCLUtils.addObjectToJson(jsonObject, "payloadSize", payloadSize);
        ExtCLUtils.addStringToJson(jsonObject, "responseString", responseString);
        ExtCLUtils.addObjectToJson(jsonObject, "eventStatus", eventStatus);
        ExtCLUtils.addObjectToJson(jsonObject, "eventName", eventName);
        ExtCLUtils.addStringToJson(jsonObject, "slotId", slotId);
        return jsonObject;
    }

}
