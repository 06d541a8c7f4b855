package com.netflix.mediaclient.ui.common.compose

/** An event that a screen's UI hands to its logging (CL) handler, beside its [UiEvent]s. */
interface ClEvent

/** Receives a screen's CL events. */
fun interface ClEventHandler {
    fun onClEvent(clEvent: ClEvent)
}
