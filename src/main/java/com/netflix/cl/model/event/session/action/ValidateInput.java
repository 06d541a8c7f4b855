/*
 * Input-validation action session: it keeps the view, the kind of input, the text that was entered
 * and the parent view, and appends them to the parent's JSON after the session id and tracking
 * info.
 */
package com.netflix.cl.model.event.session.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Action session for validating what the user typed into an input of the given kind.
 */
public class ValidateInput extends ActionTracked {
  private final AppView view;
  private final InputKind inputKind;
  private final String inputValue;
  private final AppView parentView;

  public ValidateInput(@Nullable AppView view, @Nullable InputKind inputKind, @Nullable String inputValue,
                       @Nullable AppView parentView, @Nullable TrackingInfo trackingInfo) {
    super(trackingInfo);
    addContextType("ValidateInput");
    this.view = view;
    this.inputKind = inputKind;
    // Stored and later written exactly as the caller passed it.
    this.inputValue = inputValue;
    this.parentView = parentView;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "view", view);
    // The kind goes through the object helper and the typed text through the string helper.
    ExtCLUtils.addObjectToJson(json, "inputKind", inputKind);
    ExtCLUtils.addStringToJson(json, "inputValue", inputValue);
    ExtCLUtils.addObjectToJson(json, "parentView", parentView);
    return json;
  }
}
