/*
 * Result status of an identity lookup: ok or one of four errors.
 */
package com.netflix.cl.model.game;

public enum PlayerIdentityServiceStatus {
  errorLimitExceeded,
  errorNetwork,
  errorPlatformNotInitialized,
  errorUnknown,
  ok
}
