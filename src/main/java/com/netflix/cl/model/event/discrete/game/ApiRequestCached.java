/*
 * An API event with no fields beyond ApiBase's transaction UUID, session ID and timestamp. It
 * differs only by the context type game.ApiRequestCached, and its JSON is the parent's unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ApiRequestCached extends ApiBase {

  public ApiRequestCached(@Nullable String transactionUuid,
                          @Nullable String gameplaySessionId,
                          @Nullable Long timestamp) {
    super(transactionUuid, gameplaySessionId, timestamp);
    this.addContextType("game.ApiRequestCached");
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();

    return json;
  }

}
