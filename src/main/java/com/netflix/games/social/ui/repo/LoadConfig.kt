package com.netflix.games.social.ui.repo

import com.netflix.games.social.settings.SocialSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fetches the configuration through the controller's config agent, if there is one,
 * stores its value in [SocialSettings] and then hands the result on in a coroutine
 * on the controller's dispatcher.
 */
 suspend fun CoroutineScope.loadConfig(controller: SocialController) {
    val configAgent = SocialController.getConfigAgent(controller)
        val config = configAgent?.fetchConfig()
        // With no config agent, null is stored; settings update before the launched onConfigLoaded
        // runs.
        SocialSettings.Current.update(config?.value)
    launch(SocialController.getDispatcher(controller)) {
        onConfigLoaded(config, controller)
    }
}
