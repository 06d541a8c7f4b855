package com.netflix.games.social.notifications

import com.netflix.cl.model.AppView
import com.netflix.games.social.notifications.SocialNotificationData as MetricEntryItem

/**
 * A model representing an entry with its kind, its view, an optional label,
 * its text and its items.

 * @property kind the kind of the entry
 * @property view the [AppView] of the entry
 * @property label an optional label
 * @property text the text of the entry
 * @property items the items of the entry
 */
data class NotificationsMetaData(

        val kind: Int,
        val view: AppView,
        val label: String?,
        val text: String,
        val items: List<MetricEntryItem>
)
