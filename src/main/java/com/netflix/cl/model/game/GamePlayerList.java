/*
 * Which player list an event refers to; four lists.
 */
package com.netflix.cl.model.game;

public enum GamePlayerList {
  blockedPlayerList,
  friendsList,
  incomingFriendRequestsList,
  suggestedFriendsList
}
