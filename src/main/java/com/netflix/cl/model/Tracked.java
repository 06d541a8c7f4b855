package com.netflix.cl.model;

import androidx.annotation.Nullable;

/**
 * A logging model object that carries tracking information.
 */
public interface Tracked {
  @Nullable
  TrackingInfo trackingInfo();
}
