/*
 * Reports four boolean states: enabled, paused, connected and visible.
 */
package com.netflix.games.messaging.core;

public interface Flags {
   boolean isEnabled();

   boolean isPaused();

   boolean isConnected();

   boolean isVisible();
}
