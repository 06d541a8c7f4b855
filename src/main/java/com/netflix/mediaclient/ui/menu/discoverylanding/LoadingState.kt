package com.netflix.mediaclient.ui.menu.discoverylanding

/** Where the discovery page's load stands: not started, under way, done (idle), or failed. */
enum class LoadingState {
    INITIAL,
    LOADING,
    IDLE,
    ERROR,
}
