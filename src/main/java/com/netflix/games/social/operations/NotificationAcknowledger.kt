package com.netflix.games.social.operations

import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialNotificationState
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.SocialApiClient
import com.netflix.mediaclient.Log

/**
 * Acknowledges existing notifications triggered by outgoing invites and incoming requests.
 *
 * @param database The database interactor for local storage access.
 * @param collector The network collector for sending acknowledgements.
 */
class NotificationAcknowledger(
    private val database: SocialDatabaseManager,
    private val collector: SocialApiClient
) {

    /**
     * Sends the acknowledgement for the given player entries to the server and marks the
     * entries it returns as acknowledged in the database.
     */
    suspend fun acknowledge(entries: List<SocialPlayerEntry>) {
        // Each state is sent in its own request. Entries in any other notification state are
        // skipped.
        val entriesByState = entries.groupBy { it.notificationState }

        // No request is sent for an empty group. Only entries the server returns are marked
        // acknowledged, so entries it leaves out keep their state.
        entriesByState[SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE]?.takeIf { it.isNotEmpty() }?.let {
            collector.acknowledgeIncomingInvites(it).data?.forEach { entry ->
                Log.d(TAG, "Updating incoming friend invite to acknowledged: ${entry.handle}")
                database.updateEntry(
                    entry.copy(notificationState = SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED)
                )
            }
        }

        // A null data from the incoming request does not stop this outgoing batch from being sent.
        entriesByState[SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED]?.takeIf { it.isNotEmpty() }?.let {
            collector.acknowledgeOutgoingInvites(it).data?.forEach { entry ->
                Log.d(TAG, "Updating outgoing friend invite to acknowledged: ${entry.handle}")
                database.updateEntry(
                    entry.copy(notificationState = SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED)
                )
            }
        }
    }

    companion object {
        private const val TAG = "nf_social_operationAcknowledgeNotification"
    }
}
