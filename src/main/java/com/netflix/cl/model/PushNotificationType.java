/*
 * The push notification kinds the logging model names: alert, badge and sound.
 */
package com.netflix.cl.model;

public enum PushNotificationType {
  alert,
  badge,
  sound
}
