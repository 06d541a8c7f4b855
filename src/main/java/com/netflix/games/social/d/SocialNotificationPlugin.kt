/*
 * Supplies social notifications to the notification framework: observe signals new social items,
 * load picks items and builds a view, and show and save act on what load stored. The pending map,
 * keyed by the caller's key, is the shared state. show and save return silently when it has no
 * entry, so load must run first. Incoming invites win over accepted invites, and one item yields
 * an avatar view while several yield a text view.
 */
package com.netflix.games.social.d

import android.content.Context
import android.icu.text.MessageFormat
import com.netflix.cl.model.AppView
import com.netflix.games.social.SocialUtil as SocialNavigator
import com.netflix.games.social.notifications.InviteType as NotificationType
import com.netflix.games.social.notifications.NotificationsMetaData
import com.netflix.games.social.notifications.NotificationMetrics as MetricReporter
import com.netflix.games.social.notifications.SdkNotificationBodyView as TextNotification
import com.netflix.games.social.notifications.SdkNotificationView as AvatarNotification
import com.netflix.games.social.notifications.SocialNotificationData as NotificationItem
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.d.NotificationRepository as NotificationPlugin
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SocialNotificationPlugin(
    private val repo: SocialRepo,
    private val reporter: MetricReporter
) : NotificationPlugin {

    /**
     * Written by load; an entry is replaced by a later load with the same key and is never removed
     * here.
     */
    private val pending = mutableMapOf<String, NotificationsMetaData>()

    override fun observe(): Flow<Unit> = flow {
        // Emits Unit once per distinct notification type in each non-empty batch.
        NonEmptyItemsFlow(repo.observeSocialItems()).collect(GroupByCollector(this))
    }

    override suspend fun load(context: Context, key: String): NotificationsView? {
        val unprocessed = withContext(Dispatchers.IO) { repo.getSocialItems() }
        // With no stored items, null is returned and pending is not touched.
        if (unprocessed.isEmpty()) return null

        // Incoming invites are the highest priority
        unprocessed.groupBy { it.notificationType }[NotificationType.INCOMING_INVITE]
            ?.filter { !it.socialPlayer.label.isNullOrEmpty() }
            ?.takeIf { it.isNotEmpty() }
            ?.let { invites ->
                pending[key] = invites.toNotificationsMetaData(context)
                // pending is set before returning, so show and save use these same invites;
                // unlabelled invites were already dropped from the count.
                val text = notificationText(context, NotificationType.INCOMING_INVITE, invites.size)
                // One invite gets an avatar view with the sender's picture and name; two or more
                // get a text view with only the counted title.
                if (invites.size == 1) {
                    val sender = invites[0].socialPlayer
                    return AvatarNotification(context).apply {
                        avatarUrl = sender.note
                        body = sender.label
                        title = text
                    }
                }
                return TextNotification(context).apply {
                    body = text
                }
            }

        // Then accepted invites
        unprocessed.groupBy { it.notificationType }[NotificationType.OUTGOING_INVITE_ACCEPTED]
            ?.takeIf { it.isNotEmpty() }
            ?.let { accepted ->
                pending[key] = accepted.toNotificationsMetaData(context)
                // Reached only when there is no labelled incoming invite; accepted items are not
                // filtered by label.
                val text = notificationText(context, NotificationType.OUTGOING_INVITE_ACCEPTED, accepted.size)
                if (accepted.size == 1) {
                    val sender = accepted[0].socialPlayer
                    return AvatarNotification(context).apply {
                        avatarUrl = sender.note
                        body = sender.label
                        title = text
                    }
                }
                return TextNotification(context).apply {
                    body = text
                }
            }

        // Reached, for example, when every incoming invite lacked a label and none was accepted.
        return null
    }

    override fun show(context: Context, key: String) {
        val metric = pending[key] ?: return
        reporter.notificationSelected(metric.view, metric.text, metric.label)
        // kind is the item count: 3 items open the friends list, and exactly 1 opens that player's
        // profile by id.
        if (metric.kind > 1) {
            SocialNavigator.openFriendsList(context)
        } else {
            SocialNavigator.showSocialPlayer(
                context,
                metric.items[0].socialPlayer.id
            )
        }
    }

    /**
     * Leaves pending untouched, so show or save for the key still find the entry.
     */
    override suspend fun remove(key: String) { }

    override suspend fun save(key: String) {
        val metric = pending[key] ?: return
        // Persists the items load chose for this key on the IO dispatcher, then reports the
        // presentation.
        withContext(Dispatchers.IO) { repo.saveSocialItems(metric.items) }
        reporter.notificationPresented(metric.view, metric.text, metric.label)
    }

    companion object {
        /**
         * One item gives a fixed string; otherwise an ICU pattern gets the count by name, for
         * example 4 as requestsCount.
         */
        private fun notificationText(context: Context, type: NotificationType, count: Int): String {
            return with(context) {
                when (type) {
                    NotificationType.INCOMING_INVITE -> {
                        if (count == 1) {
                            getString(R.string.social_notification_new_friend_request)
                        } else {
                            MessageFormat.format(
                                getString(R.string.social_notification_multiple_friend_requests),
                                mapOf("requestsCount" to count)
                            )
                        }
                    }
                    NotificationType.OUTGOING_INVITE_ACCEPTED -> {
                        if (count == 1) {
                            return getString(R.string.social_notification_request_accepted)
                        } else {
                            return MessageFormat.format(
                                getString(R.string.social_notification_mutliple_requests_accepted),
                                mapOf("newFriendsCount" to count)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun List<NotificationItem>.toNotificationsMetaData(context: Context): NotificationsMetaData {
        if (isEmpty()) {
            Log.error(
                "SocialNotificationPlugin",
                "toNotificationsMetaData: Empty list - this shouldn't happen"
            )
        }
        // The first item's type sets the analytics view; load's grouping gives a list of a single
        // type.
        val type = this[0].notificationType
        val view = when (type) {
            NotificationType.INCOMING_INVITE -> AppView.incomingFriendRequest
            NotificationType.OUTGOING_INVITE_ACCEPTED -> AppView.friendRequestAccepted
        }
        val title = notificationText(context, type, size)

        // The name is kept only for one item, matching the avatar view; otherwise the label is
        // null.
        val name = if (size == 1) {
            this[0].socialPlayer.label
        } else {
            null
        }

        // items receives this list, which save persists and show reads for the player id.
        return NotificationsMetaData(
            kind = size,
            view = view,
            label = name,
            text = title,
            items = this
        )
    }
}
