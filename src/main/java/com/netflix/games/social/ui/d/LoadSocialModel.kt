/*
 * On each call, builds a SocialModelLoader from the shared agent's social service, user agent,
 * store and config, and returns that loader's result for the stored key.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.NetflixResult
import com.netflix.games.social.loader.SocialModelLoader
import com.netflix.games.social.ui.models.SocialUiModel
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Loads the [SocialUiModel] for [key]
 */
internal class LoadSocialModel(
    private val socialUiAgent: SocialUiAgentImpl,
    private val key: String?
) {
    suspend operator fun invoke(
        agent: UserAgent
    ): NetflixResult<SocialUiModel> {
        val loader = SocialModelLoader(
            socialUiAgent.socialService,
            socialUiAgent.userAgent,
            socialUiAgent.socialStore,
            socialUiAgent.socialConfig
        )
        // A null key goes to the loader unchanged.
        return loader.load(key)
    }
}
