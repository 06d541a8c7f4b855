/*
 * Forwards each notification consent value it collects into a shared permission state flow,
 * logging the value first.
 */
package com.netflix.fcm

import com.netflix.mediaclient.Log
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class ConsentEmitter(private val target: MutableStateFlow<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Log.d(kTag, "Notification consent changed: consent=$value")
        target.emit(value)
    }
}
