/*
 * Returns a suspending CoroutineScope block that calls the manager's runner.execute() when
 * launched.
 */
package com.netflix.games.player.access

import kotlinx.coroutines.CoroutineScope

internal fun AuthCodeManager.executeRunnerBlock(): suspend CoroutineScope.() -> Unit = {
    runner.execute()
}
