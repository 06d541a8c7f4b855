package com.netflix.mediaclient.service.user

import com.netflix.games.AppHolder
import com.netflix.mediaclient.service.config.ConfigStore

/**
 * The SDK configuration's single sign-on switch (the Android SDK block's isSsoDisabled), as stored
 * by the config agent; SSO is on unless the configuration disables it.
 */
object SsoConfig {
    @JvmStatic
    fun isSsoDisabled(): Boolean =
        ConfigStore(AppHolder.context).getConfig().androidSdkConfig?.isSsoDisabled == true
}
