/*
 * Wraps an upstream flow of notification batches so that collectors receive only non-empty
 * batches, by collecting through FilterNonEmptyCollector.
 */
package com.netflix.games.social.d

import kotlinx.coroutines.flow.Flow
import com.netflix.games.social.notifications.SocialNotificationData as NotificationItem
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyItemsFlow(
    private val upstream: Flow<List<NotificationItem>>
) : Flow<List<NotificationItem>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationItem>>) {
        upstream.collect(FilterNonEmptyCollector(collector))
    }
}
