/*
 * Joins the prefix and the next SessionKeySuffixes.source value with a hyphen.
 */
package com.netflix.mediaclient.ui

import com.netflix.games.internal.SessionKeySuffixes

object NetflixActivitySessionKeyGenerator {
    @JvmStatic
    fun generate(prefix: String): String {
        return "${prefix}-${SessionKeySuffixes.source.next()}"
    }
}
