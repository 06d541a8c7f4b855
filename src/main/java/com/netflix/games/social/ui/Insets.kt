/*
 * Holds three insets, defaulting to 60 on top and 10 per side.
 */
package com.netflix.games.social.ui

public data class Insets(public val top: Int = 60, public val start: Int = 10, public val end: Int = 10) {
  public companion object
}
