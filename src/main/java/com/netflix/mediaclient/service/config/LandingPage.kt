/*
 * Enum of two landing pages, OFFLINE_MENU and DISCOVERY_HOME, without fields.
 */
package com.netflix.mediaclient.service.config

enum class LandingPage {
  OFFLINE_MENU,
  DISCOVERY_HOME
}
