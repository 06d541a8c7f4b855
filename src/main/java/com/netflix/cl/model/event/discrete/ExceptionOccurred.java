/*
 * A discrete event for a caught exception, written as the inherited type chain plus its fatal flag
 * and error text.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * An exception was caught; error holds its description.
 */
public class ExceptionOccurred extends DiscreteEvent {
  /**
   * A boxed Boolean, so a fatality that is not known stays null rather than false.
   */
  private final Boolean isFatal;
  private final String error;

  public ExceptionOccurred(@Nullable Boolean isFatal, @Nullable String error) {
    super();
    // DiscreteEvent's constructor has already run, so the types read ["DiscreteEvent",
    // "ExceptionOccurred"] and getType returns "ExceptionOccurred".
    addContextType("ExceptionOccurred");
    this.isFatal = isFatal;
    this.error = error;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "isFatal", isFatal);
    ExtCLUtils.addStringToJson(json, "error", error);
    return json;
  }
}
