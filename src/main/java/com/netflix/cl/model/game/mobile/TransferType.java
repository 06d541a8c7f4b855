/*
 * Logging-model enum for the kind of transfer: guest or member.
 */
package com.netflix.cl.model.game.mobile;

public enum TransferType {
  guest,
  member
}
