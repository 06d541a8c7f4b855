/*
 * JSON model of an external controller's features as twelve Boolean flags, each written to a new
 * JSONObject under a key equal to its field name. Because the flags are boxed, each has three
 * states: true, false, or null when no value was passed.
 */
package com.netflix.cl.model.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * What an external game controller has.
 */
public class ControllerCharacteristics implements JsonSerializer {
  private final Boolean hasFaceButtons;
  private final Boolean hasDPad;
  private final Boolean hasLeftShoulder;
  private final Boolean hasSensors;
  private final Boolean hasRightTrigger;
  private final Boolean hasRightShoulder;
  private final Boolean hasRightStick;
  private final Boolean hasVibration;
  private final Boolean hasLeftStick;
  private final Boolean hasLeftTrigger;
  private final Boolean hasNgpNav;
  private final Boolean hasMicrophone;

  /**
   * Twelve positional parameters of one type, so swapping any two still compiles and callers must
   * follow this exact order. The order mixes sides: hasLeftShoulder is third, hasRightTrigger
   * fifth and hasLeftStick ninth.
   */
  public ControllerCharacteristics(@Nullable Boolean hasFaceButtons, @Nullable Boolean hasDPad, @Nullable Boolean hasLeftShoulder, @Nullable Boolean hasSensors, @Nullable Boolean hasRightTrigger, @Nullable Boolean hasRightShoulder, @Nullable Boolean hasRightStick, @Nullable Boolean hasVibration, @Nullable Boolean hasLeftStick, @Nullable Boolean hasLeftTrigger, @Nullable Boolean hasNgpNav, @Nullable Boolean hasMicrophone) {
    this.hasFaceButtons = hasFaceButtons;
    this.hasDPad = hasDPad;
    this.hasLeftShoulder = hasLeftShoulder;
    this.hasSensors = hasSensors;
    this.hasRightTrigger = hasRightTrigger;
    this.hasRightShoulder = hasRightShoulder;
    this.hasRightStick = hasRightStick;
    this.hasVibration = hasVibration;
    this.hasLeftStick = hasLeftStick;
    this.hasLeftTrigger = hasLeftTrigger;
    this.hasNgpNav = hasNgpNav;
    this.hasMicrophone = hasMicrophone;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // A fresh object, not one from Data, so no context type is present.
    JSONObject json = new JSONObject();
    // Keys are written in constructor order, and each flag goes through the object helper. A null
    // flag is handed over as null; this method never turns it into false.
    ExtCLUtils.addObjectToJson(json, "hasFaceButtons", hasFaceButtons);
    ExtCLUtils.addObjectToJson(json, "hasDPad", hasDPad);
    ExtCLUtils.addObjectToJson(json, "hasLeftShoulder", hasLeftShoulder);
    ExtCLUtils.addObjectToJson(json, "hasSensors", hasSensors);
    ExtCLUtils.addObjectToJson(json, "hasRightTrigger", hasRightTrigger);
    ExtCLUtils.addObjectToJson(json, "hasRightShoulder", hasRightShoulder);
    ExtCLUtils.addObjectToJson(json, "hasRightStick", hasRightStick);
    ExtCLUtils.addObjectToJson(json, "hasVibration", hasVibration);
    ExtCLUtils.addObjectToJson(json, "hasLeftStick", hasLeftStick);
    ExtCLUtils.addObjectToJson(json, "hasLeftTrigger", hasLeftTrigger);
    ExtCLUtils.addObjectToJson(json, "hasNgpNav", hasNgpNav);
    ExtCLUtils.addObjectToJson(json, "hasMicrophone", hasMicrophone);
    return json;
  }
}
