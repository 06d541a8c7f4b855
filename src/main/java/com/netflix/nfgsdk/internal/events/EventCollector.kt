package com.netflix.nfgsdk.internal.events

/** Gives the logging model's events their context: the id of the game play session they belong to. */
fun interface EventCollector {
    fun getContext(): String?
}
