package com.netflix.mediaclient.service.config

/** Why the SDK config is fetched again (the access service refreshes it when the app comes to the foreground). */
enum class RefreshTrigger {
    Foreground,
}
