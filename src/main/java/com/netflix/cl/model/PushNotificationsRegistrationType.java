/*
 * Whether a push notification registration registers or revokes.
 */
package com.netflix.cl.model;

public enum PushNotificationsRegistrationType {
  register,
  revoke
}
