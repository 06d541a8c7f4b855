/*
 * Two values telling whether a block entry was added or removed.
 */
package com.netflix.cl.model.game;

public enum BlockStatusAsync {
  added,
  removed
}
