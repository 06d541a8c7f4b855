/*
 * Forwards each value to the downstream collector only when it is a non-empty list, once cast to a
 * list.
 */
package com.netflix.games.social.d

import kotlinx.coroutines.flow.FlowCollector

class FilterNonEmptyCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (!(value as List<*>).isEmpty()) downstream.emit(value)
    }
}
