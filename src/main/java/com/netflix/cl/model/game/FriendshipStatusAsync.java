/*
 * Whether a friendship change was added or removed; two constants.
 */
package com.netflix.cl.model.game;

public enum FriendshipStatusAsync {
  added,
  removed
}
