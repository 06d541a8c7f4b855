/*
 * An API event carrying only ApiBase's transaction UUID, session ID and timestamp. It is set apart
 * solely by the context type game.ApiStart, and toJSONObject returns the parent's JSON as is.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ApiStart extends ApiBase {

  public ApiStart(@Nullable String transactionUuid,
                  @Nullable String gameplaySessionId,
                  @Nullable Long timestamp) {
    super(transactionUuid, gameplaySessionId, timestamp);
    this.addContextType("game.ApiStart");
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();

    return json;
  }

}
