/*
 * Enum of three gate modes, NONE, PROFILE_GATE and DISCOVERY_HOME, without fields.
 */
package com.netflix.mediaclient.service.config

enum class GateMode {
  NONE,
  PROFILE_GATE,
  DISCOVERY_HOME
}
