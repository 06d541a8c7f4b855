package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Achievement-specific API error. Building one adds the context types of ErrorOccurred, ApiError
 * and this class in that order, each after its superclass constructor returns.
 */
public class AchievementErrorBase extends ApiError {

  //The achievement event that was in progress when the error occurred (Required)
  private AchievementActionType achievementEvent;

  //Zero-based number of times this error occurred (Required)
  private Long retryCount;

  //The HTTP status code of the response. (Required)
  private String responseCode;

  //IDs of the achievements that failed. (Required)
  private String[] achievementNames;

  /**
   * The first four arguments are kept here; attemptNbr and durationMs go to ApiError, and the rest
   * to ErrorOccurred and GameplayEvent. NonNull is only an annotation, so a null is stored as
   * given.
   */
  public AchievementErrorBase(@NonNull AchievementActionType achievementEvent,
                              @NonNull Long retryCount,
                              @NonNull String responseCode,
                              @NonNull String[] achievementNames,
                              @NonNull Long attemptNbr,
                              @Nullable Long durationMs,
                              @Nullable String traceId,
                              @Nullable String transactionUuid,
                              @NonNull ErrorType errorType,
                              @NonNull ErrorDetails errorDetails,
                              @Nullable String gameplaySessionId,
                              @Nullable Long timestamp) {
    super(attemptNbr, durationMs, traceId, transactionUuid, errorType, errorDetails, gameplaySessionId, timestamp);
    this.addContextType("game.AchievementErrorBase");
    this.achievementEvent = achievementEvent;
    this.retryCount = retryCount;
    this.responseCode = responseCode;
    this.achievementNames = achievementNames;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // Superclass properties are written first, then the four achievement fields.
    JSONObject json = super.toJSONObject();

    // add property 'achievementEvent'
    ExtCLUtils.addObjectToJson(json, "achievementEvent", achievementEvent);

    // add property 'retryCount'
    ExtCLUtils.addObjectToJson(json, "retryCount", retryCount);

    // add property 'responseCode'
    ExtCLUtils.addStringToJson(json, "responseCode", responseCode);

    // add property 'achievementNames'
    ExtCLUtils.addStringArrayToJson(json, "achievementNames", achievementNames);

    return json;
  }

}
