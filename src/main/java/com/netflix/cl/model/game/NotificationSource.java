/*
 * Source of a notification; sdk is the only constant.
 */
package com.netflix.cl.model.game;

public enum NotificationSource {
  sdk
}
