/*
 * Relationship between two players, from notConnected through invites to connected or blocked.
 */
package com.netflix.cl.model.game;

public enum FriendshipStatus {
  notConnected,
  inviteSent,
  inviteReceived,
  connected,
  blocked
}
