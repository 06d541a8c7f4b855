/*
 * Models a session for a view presented over the screen, holding the view and optional tracking
 * info. It mirrors NavigationLevel: a view getter, the Tracked accessor, and both values appended
 * to the parent session's JSON.
 */
package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A session for the time a view is presented over the screen, such as a confirmation dialog.
 */
public class Presentation extends Session implements Tracked {
  private final AppView view;
  private final TrackingInfo trackingInfo;

  /**
   * Both values may be null and are fixed once set.
   */
  public Presentation(@Nullable AppView view, @Nullable TrackingInfo trackingInfo) {
    super();
    addContextType("Presentation");
    this.view = view;
    this.trackingInfo = trackingInfo;
  }

  @Nullable
  public AppView getView() {
    return view;
  }

  @Nullable
  @Override
  public TrackingInfo trackingInfo() {
    return trackingInfo;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // The keys view and trackingInfo are added after the Session base's keys, in that order.
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "view", view);
    ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
    return json;
  }
}
