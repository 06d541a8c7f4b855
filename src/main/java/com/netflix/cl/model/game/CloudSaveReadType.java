/*
 * Kinds of cloud-save read: listing ids or reading one id.
 */
package com.netflix.cl.model.game;

public enum CloudSaveReadType {
  getIds,
  readId
}
