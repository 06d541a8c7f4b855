/*
 * Logging-model enum with a single error type constant, identity.
 */
package com.netflix.cl.model.game.mobile;

public enum ErrorType {
  identity
}
