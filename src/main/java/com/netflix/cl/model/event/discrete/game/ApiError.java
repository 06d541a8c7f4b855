/*
 * Records a failed API call as a gameplay error event. The parent ErrorOccurred takes the trace
 * ID, transaction UUID, error type, details, session ID and timestamp. This level adds the attempt
 * number and the round-trip duration, and serialization puts these two fields onto the JSON the
 * parent produces.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ApiError extends ErrorOccurred {

  //Zero-based number of times this error occurred (Required)
  private Long attemptNbr;

  //Round trip time in ms (between api_start and api_end events) (Optional)
  private Long durationMs;

  public ApiError(@NonNull Long attemptNbr,
                  @Nullable Long durationMs,
                  @Nullable String traceId,
                  @Nullable String transactionUuid,
                  @NonNull ErrorType errorType,
                  @NonNull ErrorDetails errorDetails,
                  @Nullable String gameplaySessionId,
                  @Nullable Long timestamp) {
    // Java runs the parent constructor first, so game.ErrorOccurred is added as a context type
    // before game.ApiError.
    super(traceId, transactionUuid, errorType, errorDetails, gameplaySessionId, timestamp);
    this.addContextType("game.ApiError");
    this.attemptNbr = attemptNbr;
    this.durationMs = durationMs;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // Starting from the parent's JSON keeps every inherited error field next to attemptNbr and
    // durationMs.
    JSONObject json = super.toJSONObject();

    // add property 'attemptNbr'
    ExtCLUtils.addObjectToJson(json, "attemptNbr", attemptNbr);

    // add property 'durationMs'
    ExtCLUtils.addObjectToJson(json, "durationMs", durationMs);

    return json;
  }

}
