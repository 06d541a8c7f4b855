/*
 * Defines the sealed family of UiEvents for social actions: friend invites, removing friends,
 * blocking, reporting, opening and reloading profiles, and closing. Because the interface is
 * sealed, a when expression over SocialEvent can be exhaustive, so adding a case stops such
 * expressions compiling until they handle it. Most cases are data classes, so their equality and
 * hashing follow their constructor values. Close is a plain object with hand-written equality, and
 * NavigateToAddFriends is a data object.
 */
package com.netflix.games.social.ui.screen.events

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.PlayerReport
import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed interface SocialEvent : UiEvent {
    /**
     * Pairs the target player with the AppView it is raised from.
     */
    data class ShowBlockConfirmation(val playerId: String, val view: AppView) : SocialEvent {
        override fun toString(): String {
            return "getMetric(putMetric=$playerId, set=$view)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    /**
     * resetOnSuccess defaults to false, so AcceptInvite("p1") and AcceptInvite("p1", false)
     * compare equal under data-class equality. The same default applies to DeclineInvite,
     * SendInvite and UnblockPlayer.
     */
    data class AcceptInvite(val playerId: String, val resetOnSuccess: Boolean = false) : SocialEvent {
        override fun toString(): String {
            return "getLatestDiffAndReset(putMetric=$playerId, CompositeMetrics=$resetOnSuccess)"
        }
    }

    data class RemoveFriend(val playerId: String) : SocialEvent {
        override fun toString(): String {
            return "diff(getMetric=$playerId)"
        }
    }

    data class DeclineInvite(val playerId: String, val resetOnSuccess: Boolean = false) : SocialEvent {
        override fun toString(): String {
            return "toString(CompositeMetrics=$playerId, set=$resetOnSuccess)"
        }
    }

    data class SendInvite(val playerId: String, val resetOnSuccess: Boolean = false) : SocialEvent {
        override fun toString(): String {
            return "createMetrics(CompositeMetrics=$playerId, getMetric=$resetOnSuccess)"
        }
    }

    data class UnblockPlayer(val playerId: String, val resetOnSuccess: Boolean = false) : SocialEvent {
        override fun toString(): String {
            return "isValid(getMetric=$playerId, diff=$resetOnSuccess)"
        }
    }

    /**
     * next is typed as any UiEvent, so it can hold an event from outside SocialEvent; it defaults
     * to null.
     */
    data class DismissProfile(val hideSheet: Boolean, val next: UiEvent? = null) : SocialEvent {
        override fun toString(): String {
            return "set(getMetric=$hideSheet, CompositeMetrics=$next)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    /**
     * Unlike DismissProfile and DismissBlockConfirmation, next here only accepts a SocialEvent.
     */
    data class DismissReportConfirmation(val hideSheet: Boolean, val next: SocialEvent? = null) : SocialEvent {
        override fun toString(): String {
            return "setIsValid(putMetric=$hideSheet, set=$next)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    data class ShowReportConfirmation(val playerId: String, val view: AppView) : SocialEvent {
        override fun toString(): String {
            return "putMetric(diff=$playerId, CompositeMetrics=$view)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    data class OpenProfile(val playerId: String) : SocialEvent {
        override fun toString(): String {
            return "equals(set=$playerId)"
        }
    }

    /**
     * Pairs a player with a SocialAction from the db package rather than with a view or flag.
     */
    data class ClearActionState(val playerId: String, val action: SocialAction) : SocialEvent {
        override fun toString(): String {
            return "CompositeMetricsCollector(putMetric=$playerId, diff=$action)"
        }
    }

    data class DismissBlockConfirmation(val hideSheet: Boolean, val next: UiEvent? = null) : SocialEvent {
        override fun toString(): String {
            return "getSnapshot(putMetric=$hideSheet, set=$next)"
        }

        companion object {
            const val SIZE = 8
        }
    }

    data class ReloadProfile(val playerId: String) : SocialEvent {
        override fun toString(): String {
            return "hashCode(getMetric=$playerId)"
        }
    }

    /**
     * Carries a whole PlayerReport instead of a bare playerId.
     */
    data class ReportPlayer(val report: PlayerReport) : SocialEvent {
        override fun toString(): String {
            return "CompositeMetricsCollectorBuilder(set=$report)"
        }
    }

    data class BlockPlayer(val playerId: String) : SocialEvent {
        override fun toString(): String {
            return "getMetrics(diff=$playerId)"
        }
    }

    /** The friends list's "add friends" button (FriendsListScreen). */
    data object NavigateToAddFriends : SocialEvent

    /**
     * Close overrides equals so that any Close instance is equal to it, and it returns a fixed
     * hashCode so equal values hash alike.
     */
    object Close : SocialEvent {
        override fun equals(other: Any?): Boolean {
            // The identity check comes first; with one object instance, the type check gives the
            // same answer.
            return this === other || other is Close
        }

        // Fixed hash for the singleton
        override fun hashCode(): Int {
            return -39853663
        }

        override fun toString(): String {
            return "CompositeMetrics"
        }
    }
}
