package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

/** Whether the discovery menu has a network connection. */
enum class InternetState {
    ONLINE,
    OFFLINE,
    ;

    fun isOnline(): Boolean = this == ONLINE
}
