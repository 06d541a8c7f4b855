/*
 * Base for action sessions: it extends Session with a TrackingInfo fixed at construction, returns
 * it through the Tracked interface, and adds it to the JSON as "trackingInfo" after the session id
 * that Session writes.
 */
package com.netflix.cl.model.event.session.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A session that stands for a user's action, with the tracking information it was started with.
 */
public class ActionTracked extends Session implements Tracked {
  private final TrackingInfo trackingInfo;

  public ActionTracked(@Nullable TrackingInfo trackingInfo) {
    super();
    // Session's constructor has already added "Session", so every action carries "Session" and
    // then "Action".
    addContextType("Action");
    this.trackingInfo = trackingInfo;
  }

  @Nullable
  @Override
  public TrackingInfo trackingInfo() {
    return trackingInfo;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
    return json;
  }
}
