/*
 * Describes a game engagement as a logging context that carries one engagement type. It registers
 * the context type game.EngagementState, and serialization adds that engagement type to the JSON
 * built by the parent context.
 */
package com.netflix.cl.model.context.game;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class EngagementState extends CLContext implements Exclusive {

  //EngagementType - enum type for EngagementType event property (Required)
  private EngagementType engagementType;

  public EngagementState(@NonNull EngagementType engagementType) {
    super();
    this.addContextType("game.EngagementState");
    this.engagementType = engagementType;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // Building on the parent's JSON keeps the inherited context properties in the same object that
    // receives engagementType.
    JSONObject json = super.toJSONObject();

    // add property 'engagementType'
    ExtCLUtils.addObjectToJson(json, "engagementType", engagementType);

    return json;
  }

}
