package com.netflix.mediaclient.service.config

/**
 * Which legacy gamer credentials the game's SDK config supports (the SDK config's
 * isLegacyGamerAccessTokenSupported / isLegacyGamerProfileIdSupported).
 */
interface ConfigProvider {
    fun isLegacyGamerAccessTokenEnabled(): Boolean

    fun isLegacyGamerProfileIdEnabled(): Boolean
}
