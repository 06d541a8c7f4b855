/*
 * Lookup status of one player: notFound, ok or unavailable.
 */
package com.netflix.cl.model.game;

public enum PlayerStatus {
  notFound,
  ok,
  unavailable
}
