/*
 * Exposes one shared Duration through timeout(); as a private val it cannot be changed at run
 * time.
 */
package com.netflix.games

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object Timeouts {

    /**
     * Default timeout of ten seconds.
     */
    private val duration: Duration = 10.seconds

    @JvmStatic
    fun timeout(): Duration = duration
}
