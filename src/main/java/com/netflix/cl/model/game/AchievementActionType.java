/*
 * Achievement actions a logged event can name; five constants, lowercase as written.
 */
package com.netflix.cl.model.game;

public enum AchievementActionType {
  achievementReadReceipt,
  achievementUnlock,
  listAchievements,
  showAchievementNotification,
  showAchievementsPanel
}
