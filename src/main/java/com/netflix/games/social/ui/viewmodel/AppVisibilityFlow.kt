/*
 * Wraps a Boolean flow so that collectors receive only its false values, each one passed through
 * by AppVisibilityFilter.
 */
package com.netflix.games.social.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppVisibilityFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(AppVisibilityFilter(collector))
    }
}
