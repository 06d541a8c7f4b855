/*
 * App lifecycle states: backgrounded, foregrounded, or none for neither.
 */
package com.netflix.cl.model.game;

public enum AppStateType {
  backgrounded,
  foregrounded,
  none
}
