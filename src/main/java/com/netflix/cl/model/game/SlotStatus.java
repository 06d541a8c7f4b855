/*
 * Where a cloud-save slot stands: local, remote or conflict.
 */
package com.netflix.cl.model.game;

public enum SlotStatus {
  conflict,
  local,
  remote
}
