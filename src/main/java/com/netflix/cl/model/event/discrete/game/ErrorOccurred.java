package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Base of ApiError and AchievementErrorBase. Its traceId and transactionUuid are separate from the
 * ones in ApiEnd and ApiBase, because this branch does not extend ApiBase.
 */
public class ErrorOccurred extends GameplayEvent {

  //trace ID that allows a transaction in CL to be correlated across multiple request logs (Optional)
  private String traceId;

  //Transaction UUID that allows a transaction in CL to be correlated across all logs (Optional)
  private String transactionUuid;

  //The type of error. (Required)
  private ErrorType errorType;

  //Details about the error, such as a message or call stack. (Required)
  private ErrorDetails errorDetails;

  /**
   * errorType and errorDetails are required and the other four may be null. gameplaySessionId and
   * timestamp are handled by GameplayEvent.
   */
  public ErrorOccurred(@Nullable String traceId,
                       @Nullable String transactionUuid,
                       @NonNull ErrorType errorType,
                       @NonNull ErrorDetails errorDetails,
                       @Nullable String gameplaySessionId,
                       @Nullable Long timestamp) {
    super(gameplaySessionId, timestamp);
    this.addContextType("game.ErrorOccurred");
    this.traceId = traceId;
    this.transactionUuid = transactionUuid;
    this.errorType = errorType;
    this.errorDetails = errorDetails;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // Subclasses call this first and then add their own properties to the returned object.
    JSONObject json = super.toJSONObject();

    // add property 'traceId'
    ExtCLUtils.addStringToJson(json, "traceId", traceId);

    // add property 'transactionUuid'
    ExtCLUtils.addStringToJson(json, "transactionUuid", transactionUuid);

    // add property 'errorType'
    ExtCLUtils.addObjectToJson(json, "errorType", errorType);

    // add property 'errorDetails'
    ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);

    return json;
  }

}
