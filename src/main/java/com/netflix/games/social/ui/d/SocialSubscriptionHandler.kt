package com.netflix.games.social.ui.d

/**
 * Subscribes the current player to the social NRTS topics and collects their events
 * (SocialSubscriptionHandlerImpl).
 */
interface SocialSubscriptionHandler {
    fun collectEvents()

    /** [source] names what asked for the subscription, for the log. */
    fun subscribe(source: String)

    fun unsubscribe()
}
