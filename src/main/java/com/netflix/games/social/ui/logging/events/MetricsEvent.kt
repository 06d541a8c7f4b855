/*
 * Defines a closed set of logging events; each is a data class with value equality holding AppView
 * values and, except Partial, a SocialPlayer.
 */
package com.netflix.games.social.ui.logging.events

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.common.compose.ClEvent

/**
 * Being sealed, MetricsEvent allows exhaustive when checks, so a new subtype makes every such when
 * fail to compile until handled.
 */
sealed interface MetricsEvent : ClEvent {
    data class Composite(
        val metrics: SocialPlayer,
        val action: SocialAction,
        val sourceView: AppView?,
        val targetView: AppView,
    ) : MetricsEvent

    data class Diff(
        val metrics: SocialPlayer,
        val before: AppView,
        val after: AppView,
    ) : MetricsEvent

    data class Grouped(
        val metrics: SocialPlayer,
        val view: AppView,
        val otherView: AppView,
    ) : MetricsEvent

    data class Snapshot(
        val metrics: SocialPlayer,
        val firstView: AppView,
        val secondView: AppView,
    ) : MetricsEvent

    data class Indexed(
        val metrics: SocialPlayer,
        @JvmField val view: AppView,
        val component: com.netflix.games.social.ui.components.playerlist.PlayerListType,
        val index: Int,
    ) : MetricsEvent

    data class Partial(
        val previous: AppView?,
        val current: AppView,
    ) : MetricsEvent
}
