package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Closing event of an API call. It has no transaction field of its own; transactionUuid is passed
 * up to ApiBase.
 */
public class ApiEnd extends ApiBase {

  //trace ID that allows a transaction in CL to be correlated across multiple request logs (Optional)
  private String traceId;

  //flag to indicate if the response came from local cache or not.
  private Boolean wasCached;

  //number of times this action-type request has happened (retries mean this will be > 1)
  // regardless of success or failure. (Required)
  private Long attemptNbr;

  //The HTTP status code of the response. (Optional)
  private String responseCode;

  //Response data, e.g. list of failed achievement names (Optional)
  private String responseString;

  //Round trip time in ms (between api_start and api_end events)
  private Long durationMs;

  /**
   * Only attemptNbr is marked NonNull. A first try passes 1 and one retry passes 2, whether or not
   * either succeeded.
   */
  public ApiEnd(@Nullable String traceId,
                @Nullable Boolean wasCached,
                @NonNull Long attemptNbr,
                @Nullable String responseCode,
                @Nullable String responseString,
                @Nullable Long durationMs,
                @Nullable String transactionUuid,
                @Nullable String gameplaySessionId,
                @Nullable Long timestamp) {
    super(transactionUuid, gameplaySessionId, timestamp);
    this.addContextType("game.ApiEnd");
    this.traceId = traceId;
    this.wasCached = wasCached;
    this.attemptNbr = attemptNbr;
    this.responseCode = responseCode;
    this.responseString = responseString;
    this.durationMs = durationMs;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // Writes the ApiBase and GameplayEvent properties first. The boxed values wasCached,
    // attemptNbr and durationMs go through the object helper, and the rest through the string
    // helper.
    JSONObject json = super.toJSONObject();

    // add property 'traceId'
    ExtCLUtils.addStringToJson(json, "traceId", traceId);

    // add property 'wasCached'
    ExtCLUtils.addObjectToJson(json, "wasCached", wasCached);

    // add property 'attemptNbr'
    ExtCLUtils.addObjectToJson(json, "attemptNbr", attemptNbr);

    // add property 'responseCode'
    ExtCLUtils.addStringToJson(json, "responseCode", responseCode);

    // add property 'responseString'
    ExtCLUtils.addStringToJson(json, "responseString", responseString);

    // add property 'durationMs'
    ExtCLUtils.addObjectToJson(json, "durationMs", durationMs);

    return json;
  }

}
