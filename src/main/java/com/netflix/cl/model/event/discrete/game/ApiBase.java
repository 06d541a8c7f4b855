package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Shared base of ApiStart, ApiEnd and ApiRequestCached. All three write transactionUuid through
 * this class, so the same UUID can be passed to each.
 */
public class ApiBase extends GameplayEvent {

  //Transaction UUID that allows a transaction in CL to be correlated across all logs
  private String transactionUuid;

  public ApiBase(@Nullable String transactionUuid, @Nullable String gameplaySessionId, @Nullable Long timestamp) {
    super(gameplaySessionId, timestamp);
    this.addContextType("game.ApiBase");
    this.transactionUuid = transactionUuid;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();

    // add property 'transactionUuid'
    ExtCLUtils.addStringToJson(json, "transactionUuid", transactionUuid);

    return json;
  }

}
