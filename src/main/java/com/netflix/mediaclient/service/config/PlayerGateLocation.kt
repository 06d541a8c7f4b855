/*
 * Maps GraphQL PlayerGateLocationType values to a local enum whose constants each carry a short
 * string value.
 */
package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.type.PlayerGateLocationType

enum class PlayerGateLocation(
    val value: String,
) {
  /**
   * Values do not follow constant names, e.g. SDK_HELP_PAGE carries "helpPage".
   */
  PRIVACY_POLICY("privacyPolicy"),
  SDK_HELP_PAGE("helpPage"),
  LEARN_MORE_PAGE("learnMore"),
  IN_GAME_MENU("menu"),
  SIGN_UP("signUp"),
  SIGN_IN("signIn"),
  RESET_PASSWORD("resetPassword"),
  APP_OPEN("appOpen"),
  ;

  companion object {
    @JvmStatic
    fun fromLocationType(locationType: PlayerGateLocationType): PlayerGateLocation? {
      // Used as an expression, this when must cover every PlayerGateLocationType constant.
      // UNKNOWN__ yields null, so callers must handle a null result.
      return when (locationType) {
        PlayerGateLocationType.PRIVACY_POLICY -> PRIVACY_POLICY
        PlayerGateLocationType.SDK_HELP_PAGE -> SDK_HELP_PAGE
        PlayerGateLocationType.LEARN_MORE_PAGE -> LEARN_MORE_PAGE
        PlayerGateLocationType.IN_GAME_MENU -> IN_GAME_MENU
        PlayerGateLocationType.SIGN_UP -> SIGN_UP
        PlayerGateLocationType.SIGN_IN -> SIGN_IN
        PlayerGateLocationType.RESET_PASSWORD -> RESET_PASSWORD
        PlayerGateLocationType.APP_OPEN -> APP_OPEN
        PlayerGateLocationType.UNKNOWN__ -> null
      }
    }
  }
}
