package com.netflix.mediaclient.service.config

/**
 * Why the SDK configuration is fetched: the agent's start, a request, a login or a profile change.
 */
sealed class ConfigSource(private val name: String) {
    object Start : ConfigSource("start")
    object Request : ConfigSource("request")
    object Login : ConfigSource("login")
    object ProfileChange : ConfigSource("profileChange")

    fun sourceName(): String = name
}
