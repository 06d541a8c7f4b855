/*
 * A discrete event for a view being shown or hidden, carrying the view, the hidden flag and
 * tracking information, which it also exposes through Tracked.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A view was presented to the user (or hidden, when isHidden is true).
 */
public class Presented extends DiscreteEvent implements Tracked {
  private final AppView view;
  private final Boolean isHidden;
  private final TrackingInfo trackingInfo;

  public Presented(@Nullable AppView view, @Nullable Boolean isHidden, @Nullable TrackingInfo trackingInfo) {
    super();
    addContextType("Presented");
    this.view = view;
    // The hidden flag is a boxed Boolean: null leaves unstated whether the view was shown or
    // hidden, which is not the same as false.
    this.isHidden = isHidden;
    this.trackingInfo = trackingInfo;
  }

  /**
   * Returns the same TrackingInfo that toJSONObject writes under "trackingInfo", so a caller
   * reading through Tracked sees what the record holds.
   */
  @Nullable
  @Override
  public TrackingInfo trackingInfo() {
    return trackingInfo;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "view", view);
    ExtCLUtils.addObjectToJson(json, "isHidden", isHidden);
    ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
    return json;
  }
}
