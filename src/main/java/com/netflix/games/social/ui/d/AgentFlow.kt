package com.netflix.games.social.ui.d

import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Gives the flow from [function] for the current user, or an empty flow when [token] is null
 */
internal class AgentFlow (
    private val function: (UserAgent) -> Flow<*>,
    private val socialUiAgent: SocialUiAgentImpl
) {
    operator fun invoke(token: String?): Flow<*> =
        if (token == null) {
            emptyFlow<Nothing>()
        } else {
            // The !! throws when a token is given but the agent has no user agent.
            function(socialUiAgent.userAgent!!)
        }
}
