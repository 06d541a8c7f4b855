/*
 * Reports an error the host app detected in the hosted game content, carrying an error type and
 * details, optional trace and transaction ids, a reason, free-form error info and tracking info.
 * The game id and SDK version go to WebViewGameplayEvent. Unlike the debug events, this class
 * keeps its own trackingInfo field, exposes it through Tracked and serializes it with
 * addJsonSerializerToJson instead of the plain adders used for the other fields.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.game.webview.ErrorReason;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Indicates that the host app detected an error with the hosted game content.
 */
public class ErrorOccurred extends WebViewGameplayEvent implements Tracked {
    private String traceId;
    private ErrorReason reason;
    private ErrorType errorType;
    private Object errorInfo;
    private String transactionUuid;
    private ErrorDetails errorDetails;
    private TrackingInfo trackingInfo;

    public ErrorOccurred(@Nullable String traceId, @Nullable ErrorReason reason, @NonNull ErrorType errorType, @Nullable Object errorInfo, @Nullable String transactionUuid, @NonNull ErrorDetails errorDetails, @Nullable Long gameId, @Nullable String sdkVersion, @Nullable String eventId, @Nullable Long t, @Nullable TrackingInfo trackingInfo){
        super(gameId, sdkVersion, eventId, t);
        addContextType("game.webview.ErrorOccurred");
        this.traceId = traceId;
        this.reason = reason;
        this.errorType = errorType;
        this.errorInfo = errorInfo;
        this.transactionUuid = transactionUuid;
        this.errorDetails = errorDetails;
        this.trackingInfo = trackingInfo;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Fields are appended after the shared game fields, in the order of these calls.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "traceId", traceId);
        ExtCLUtils.addObjectToJson(json, "reason", reason);
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "errorInfo", errorInfo);
        ExtCLUtils.addStringToJson(json, "transactionUuid", transactionUuid);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        // trackingInfo goes through the serializer helper rather than addObjectToJson, unlike the
        // other object-valued fields.
        addJsonSerializerToJson(json, "trackingInfo", trackingInfo);
        return json;
    }

    @Override
    public TrackingInfo trackingInfo() {
        // Returns the constructor argument as given, which may be null.
        return trackingInfo;
    }
}
