/*
 * Turns each batch of notification items into Unit signals, one per distinct notification type in
 * the batch, so an empty batch emits nothing.
 */
package com.netflix.games.social.d

import com.netflix.games.social.notifications.SocialNotificationData as NotificationItem
import kotlinx.coroutines.flow.FlowCollector

class GroupByCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<List<NotificationItem>> {
    override suspend fun emit(value: List<NotificationItem>) {
        // One signal per notification type present in the batch
        value.groupBy { it.notificationType }.forEach { group ->
            downstream.emit(Unit)
        }

    }
}
