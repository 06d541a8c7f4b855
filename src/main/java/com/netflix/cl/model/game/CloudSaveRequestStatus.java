/*
 * Direction of a cloud-save request: received or sent.
 */
package com.netflix.cl.model.game;

public enum CloudSaveRequestStatus {
  received,
  sent
}
