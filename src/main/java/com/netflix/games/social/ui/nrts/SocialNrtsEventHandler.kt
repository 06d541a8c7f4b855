package com.netflix.games.social.ui.nrts

import com.netflix.games.social.db.SocialDatabaseEventsApi
import com.netflix.mediaclient.service.nrts.api.TopicMessage
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Applies the social NRTS events of the current player's topics to the social database
 * (SocialNrtsEventHandlerImpl); the subscription handler hands it each event of a topic.
 */
interface SocialNrtsEventHandler {
    fun onNrtsEvent(topic: String, topicData: TopicMessage)

    fun initialize(userAgent: UserAgent, nflxDatabase: SocialDatabaseEventsApi, socialFetch: SocialFetcher)
}
