package com.netflix.mediaclient.service

/**
 * The kinds of debug event DebugEventReporter logs; the value is the event's "type".
 */
enum class DebugEventType(private val value: String) {
    Logout("logout"),
    SdkInit("sdkInit"),
    ;

    fun getValue(): String = value
}
