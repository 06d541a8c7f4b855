package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.CloudSaveReadType;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Mobile event for one cloud save read. It has the same ten fields and keys as
 * CloudSaveWriteRequest and differs only in the eventName enum type and the context type.
 */
public class CloudSaveReadRequest extends GameplayEvent {

    private String traceId;
    private String snapshotId;
    /**
     * Both sizes are boxed Doubles and may be null. For the same payload, payloadSize is the
     * compressed figure, so for example a raw size of 2048 could pair with a payloadSize of 512.
     */
    private Double rawPayloadSize;
    private String responseCode;
    private String transactionUuid;
    private Double payloadSize;
    private String responseString;
    /**
     * eventStatus and eventName are the only required fields. Everything describing the response
     * may be null.
     */
    private CloudSaveRequestStatus eventStatus;
    private CloudSaveReadType eventName;
    private String slotId;

    /**
     * Creates a new CloudSaveReadRequest (mobile)
     *
     * @param traceId         (optional) An identifier for tracing across devices and clients
     * @param snapshotId      (optional) Identifies a snapshot
     * @param rawPayloadSize  (optional) String size in bytes
     * @param responseCode    (optional) CSMS's response to the game
     * @param transactionUuid (optional) Identifies a single transaction
     * @param payloadSize     (optional) Compressed size in bytes
     * @param responseString  (optional) The response string
     * @param eventStatus     (required) Whether a request was successful, serves to delineate between timeout, failure and success
     * @param eventName       (required)
     * @param slotId          (optional) String from 'key' field passed into the read request
     * @param sessionId       (optional) A session ID for this event.
     * @param epochtime       (optional) Event time in epochtime (ms).
     */
    public CloudSaveReadRequest(@Nullable final String traceId,
                                @Nullable final String snapshotId,
                                @Nullable final Double rawPayloadSize,
                                @Nullable final String responseCode,
                                @Nullable final String transactionUuid,
                                @Nullable final Double payloadSize,
                                @Nullable final String responseString,
                                @NonNull final CloudSaveRequestStatus eventStatus,
                                @NonNull final CloudSaveReadType eventName,
                                @Nullable final String slotId,
                                @Nullable final String sessionId,
                                @Nullable final Long epochtime) {
        super(sessionId, epochtime);
        // Base constructor first, as Java requires, then this event's context type in the
        // "game.mobile." plus class name pattern.
        addContextType("game.mobile.CloudSaveReadRequest");

        this.traceId = traceId;
        this.snapshotId = snapshotId;
        this.rawPayloadSize = rawPayloadSize;
        this.responseCode = responseCode;
        this.transactionUuid = transactionUuid;
        this.payloadSize = payloadSize;
        this.responseString = responseString;
        this.eventStatus = eventStatus;
        this.eventName = eventName;
        // slotId is stored as given. Nothing here links it to snapshotId or checks that either is
        // present.
        this.slotId = slotId;

    }


    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Strings go through addStringToJson, and the Double sizes and enums go through
        // addObjectToJson. The keys match the write request's keys one for one, so both events can
        // be read the same way.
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
