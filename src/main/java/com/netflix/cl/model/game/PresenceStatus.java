/*
 * Presence of a player, two constants: online or notAvailable.
 */
package com.netflix.cl.model.game;

public enum PresenceStatus {
  online,
  notAvailable
}
