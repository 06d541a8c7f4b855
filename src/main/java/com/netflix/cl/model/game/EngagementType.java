/*
 * Engagement state with two values: active or inactive.
 */
package com.netflix.cl.model.game;

public enum EngagementType {
  active,
  inactive
}
