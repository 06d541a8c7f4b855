package com.netflix.mediaclient.service.nrts.impl.event

/** Handles one received push-channel message of its [type] (made by MessageParser). */
interface MessageHandler {
    val type: String

    fun handle()
}
