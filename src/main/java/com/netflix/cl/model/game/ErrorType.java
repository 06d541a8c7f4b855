/*
 * Area an error came from; twelve constants, from achievementsApi to statsApi.
 */
package com.netflix.cl.model.game;

public enum ErrorType {
  achievementsApi,
  appStore,
  auth,
  cloudSave,
  config,
  drm,
  identity,
  leaderboardApi,
  network,
  profile,
  socialApi,
  statsApi
}
