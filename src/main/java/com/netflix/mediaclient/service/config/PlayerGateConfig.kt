/*
 * Groups gate locations, a limit and age bounds; toString uses fixed labels that differ from the
 * property names.
 */
package com.netflix.mediaclient.service.config

data class PlayerGateConfig(
    val locations: List<PlayerGateLocation>,
    val limit: Int,
    val ageGate: PlayerAgeGate,
) {
  override fun toString(): String =
      "PlayerGateConfig(getMetric=$locations, putMetric=$limit, set=$ageGate)"
}
