package com.netflix.games.social.ui.repo

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialNetworkRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.event.MetricEvent

/**
 * Sends [jsonString] for [event] as a social network request.
 *
 * @param event the event the request is made for.
 * @param jsonString the request body.
 * @return the [SocialOperationResult] wrapped in a [NetflixResult].
 */
 suspend fun sendSocialRequest(event: MetricEvent, jsonString: String) = SocialNetworkRequest(
    event,
    jsonString
).send()
