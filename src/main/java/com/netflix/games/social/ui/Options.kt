/*
 * A single on/off setting, false by default, carried with bridge messages.
 */
package com.netflix.games.social.ui

data class Options(
    val enabled: Boolean = false
) {
    override fun toString(): String = "putMetric(getMetric=$enabled)"
}
