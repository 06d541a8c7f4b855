/*
 * An ErrorOccurred for errors that cannot be recovered from. All eleven constructor values pass
 * through unchanged, so its JSON has exactly the ErrorOccurred fields.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.model.game.webview.ErrorReason;

import org.json.JSONObject;

/**
 * Indicates than an unrecoverable error has occurred
 */
public class UnrecoverableError extends ErrorOccurred {
    public UnrecoverableError(@Nullable String traceId, @Nullable ErrorReason reason, @NonNull ErrorType errorType, @Nullable Object errorInfo, @Nullable String transactionUuid, @NonNull ErrorDetails errorDetails, @Nullable Long gameId, @Nullable String sdkVersion, @Nullable String eventId, @Nullable Long t, @Nullable TrackingInfo trackingInfo){
        super(traceId, reason, errorType, errorInfo, transactionUuid, errorDetails, gameId, sdkVersion, eventId, t, trackingInfo);
        // The extra context type, added after the parent's, is the only thing that sets this event
        // apart from an ErrorOccurred.
        addContextType("game.webview.UnrecoverableError");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() {
        // Delegates without additions, so no field is added beyond those of ErrorOccurred.
        return super.toJSONObject();
    }
}
