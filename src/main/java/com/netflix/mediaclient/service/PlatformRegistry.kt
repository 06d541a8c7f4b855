package com.netflix.mediaclient.service

/**
 * The platform's components by name (the agent registry that callers ask for "NrtsAgent" or
 * "GameFeaturesAgent").
 */
interface PlatformRegistry {
    fun getAgent(key: String): Agent?
}
