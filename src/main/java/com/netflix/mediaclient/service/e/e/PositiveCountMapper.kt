/*
 * Forwards true to the wrapped collector for each value whose `toInt()` result exceeds zero, and
 * false otherwise, so 0.5 gives false.
 */
package com.netflix.mediaclient.service.e.e

import kotlinx.coroutines.flow.FlowCollector

internal class PositiveCountMapper<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> where T : Number {
    override suspend fun emit(value: T) {
        collector.emit(value.toInt() > 0)
    }

}
