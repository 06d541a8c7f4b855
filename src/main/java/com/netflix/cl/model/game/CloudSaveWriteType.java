/*
 * Kinds of cloud-save write: delete, save, or resolve to local or remote.
 */
package com.netflix.cl.model.game;

public enum CloudSaveWriteType {
  deleteSlot,
  resolveSlotLocal,
  resolveSlotRemote,
  saveSlot
}
