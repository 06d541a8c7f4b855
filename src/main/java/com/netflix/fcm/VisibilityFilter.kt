/*
 * Passes only foreground (true) visibility events downstream and drops background (false) events.
 */
package com.netflix.fcm

import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityFilter(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(onForeground: Boolean) {
        if (onForeground) {
            downstream.emit(onForeground)
        }
    }
}
