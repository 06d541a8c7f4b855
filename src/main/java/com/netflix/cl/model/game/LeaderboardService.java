/*
 * Leaderboard service operations, five constants, each starting with fetch.
 */
package com.netflix.cl.model.game;

public enum LeaderboardService {
  fetchAroundUser,
  fetchInfo,
  fetchMore,
  fetchTop,
  fetchUser
}
