/*
 * Four constants naming profile actions: login, switch, restore and current-profile deletion.
 */
package com.netflix.mediaclient.service.user;

public enum ProfileAction {
  login,
  switchProfile,
  restoreProfile,
  currentProfileDeleted,
}
