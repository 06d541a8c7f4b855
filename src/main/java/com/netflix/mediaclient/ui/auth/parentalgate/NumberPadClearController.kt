/*
 * Sends reset signals to collectors of resetEvent. The flow has no buffer, so reset suspends until
 * current subscribers take the value, and the signal is lost if nobody is collecting.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class NumberPadClearController {
    private val _resetEvent = MutableSharedFlow<Unit>()
    val resetEvent: SharedFlow<Unit> = _resetEvent

    suspend fun reset() {
        _resetEvent.emit(value = Unit)
    }
}
