/*
 * Receives real-time topic events for the social feature, forwards the raw event JSON to a
 * web-view listener, and applies relationship and presence changes for the current profile.
 * onNrtsEvent does nothing until initialize has stored the UserAgent, database and fetcher. It
 * then pulls player ids from the payload and picks a SocialNrtsTopic by substring match on the
 * topic string. Work on the database or fetcher runs in coroutines launched on this object's own
 * IO scope.
 */
package com.netflix.games.social.ui.nrts

import android.content.Context

import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialFeatureFlags
import com.netflix.games.social.db.SocialDatabaseEventsApi
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.a.SocialWebViewApi as NrtsEventListener
import com.netflix.games.social.ui.a.SocialWebView as NrtsEventNotifier
import com.netflix.games.social.ui.repo.NrtsTopic as SocialNrtsTopic
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.api.TopicMessage as NrtsTopicData
import com.netflix.mediaclient.service.user.UserAgent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Instances come only from the companion's create, so every handler starts uninitialized and needs
 * initialize before any event is applied.
 */
class SocialNrtsEventHandlerImpl private constructor(
    private val context: Context,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + CoroutineName("SocialNrtsEventHandlerImpl")
) : SocialNrtsEventHandler, CoroutineScope {

    private val tag = "nf_SocialNrtsEventHandlerImpl"

    private var initialized = false
    private var userAgent: UserAgent? = null
    private var eventsApi: SocialDatabaseEventsApi? = null
    private var socialApi: SocialFetcher? = null

    /**
     * The listener is only obtained the first time a metric JSON is forwarded.
     */
    private val processor: NrtsEventListener by lazy {
        NrtsEventNotifier.getInstance(context)
    }

    override fun onNrtsEvent(topic: String, topicData: NrtsTopicData) {
        if (!initialized) {
            Log.w(tag, "Not initialized,$topic, $topicData")
            return
        }

        // Only an Entry yields JSON here, and only while the social UI flag is on.
        val metricJson = if (SocialFeatureFlags.isSocialUiEnabled()) {
            when (topicData) {
                is NrtsTopicData.Entry -> topicData.data
                else -> null
            }?.let {
                it.value
            }
        } else {
            null
        }
        if (metricJson != null) {
            // Forwarding happens before the payload is checked, so events that are dropped further
            // down still reach the listener.
            processor.onNRTSEvent(metricJson)
        }

        val eventData = when (topicData) {
            is NrtsTopicData.Entry -> {
                val data = topicData.data.value
                Log.d(tag, "getNrtsEventData: $data")
                // When the payload has no targetTopic, the incoming topic string is used instead.
                val targetTopic = data.optString("targetTopic", topic)
                val targetPlayerId = data.optString("targetPlayerId")
                val playerId = data.optString("playerId")
                // When updatedAt is absent, the current time is used, so presence updates always
                // carry a timestamp.
                val updatedAt = data.optLong("updatedAt", com.netflix.games.internal.TimeProvider.currentTimeMillis())
                // If either targetPlayerId or playerId comes back empty, eventData is null and the
                // method returns at the elvis below.
                if (targetPlayerId.isNotEmpty() && playerId.isNotEmpty()) {
                    NrtsEventData(targetTopic, targetPlayerId, playerId, updatedAt)
                } else null
            }
            else -> null
        } ?: return
        // This picks the first enum entry whose value appears anywhere in the raw topic, not in
        // targetTopic. If none matches, socialEvent is null and the else branch logs it.
        val socialEvent = SocialNrtsTopic.values().find { topic.contains(it.value) }
        // Without a UserAgent or a current profile, the event is dropped.
        val profile = userAgent?.getCurrentProfile() ?: return
        // Events addressed to another profile's ucid are ignored.
        if (profile.getUcid() != eventData.targetPlayerId) {
            Log.d(tag, "got nrtsEvent for wrong profile")
            return
        }
        when (socialEvent) {
            SocialNrtsTopic.NRTS_TOPIC_BLOCKED -> {
                // The ucid is read before launch, so the coroutine uses the profile that was
                // current when the event arrived.
                val ucid = profile.getUcid()
                Log.d(tag, "handleBlockedEvent: socialEvent: $socialEvent, eventData: $eventData")
                launch {
                    val user = eventsApi?.updateOnNrtsRelationEvent(ucid, eventData.playerId, SocialRelationship.BLOCKED)
                    // A null result, which also comes back when eventsApi is unset, falls back to
                    // refreshing all relationships from the fetcher.
                    if (user == null) {
                        socialApi?.refreshRelationships()
                    }
                }
            }
            SocialNrtsTopic.NRTS_TOPIC_UNBLOCKED -> {
                val ucid = profile.getUcid()
                Log.d(tag, "handleUnBlockedEvent: socialEvent: $socialEvent, eventData: $eventData")
                launch {
                    val user = eventsApi?.updateOnNrtsRelationEvent(ucid, eventData.playerId, SocialRelationship.NONE)
                    if (user == null) {
                        socialApi?.refreshRelationships()
                    }
                }
            }
            SocialNrtsTopic.NRTS_TOPIC_INVITE_RECEIVED -> {
                val ucid = profile.getUcid()
                Log.d(tag, "handleInviteReceivedEvent: socialEvent: $socialEvent, eventData: $eventData")
                launch {
                    val result = socialApi?.fetchPlayer(eventData.playerId)
                    // A fetch with no error ends the work here. Only a failed or null fetch writes
                    // INCOMING_INVITE locally, and invites are refreshed only if that write
                    // returned a user.
                    if (result != null && result.error == null) {
                        return@launch
                    }
                    val user = eventsApi?.updateOnNrtsRelationEvent(ucid, eventData.playerId, SocialRelationship.INCOMING_INVITE)
                    if (user != null) {
                        socialApi?.refreshInvites()
                    }
                }
            }
            SocialNrtsTopic.NRTS_TOPIC_INVITE_ACCEPTED -> {
                val ucid = profile.getUcid()
                Log.d(tag, "handleInviteAcceptedEvent: socialEvent: $socialEvent, eventData: $eventData")
                launch {
                    // The fetch result is ignored, and the CONNECTED write runs after it in either
                    // case.
                    socialApi?.fetchPlayer(eventData.playerId)
                    eventsApi?.updateOnNrtsRelationEvent(ucid, eventData.playerId, SocialRelationship.CONNECTED)
                }
            }
            SocialNrtsTopic.NRTS_TOPIC_INVITE_WITHDRAWN -> {
                val ucid = profile.getUcid()
                Log.d(tag, "todo handleInviteWithdrawnEvent: $eventData")
            }
            SocialNrtsTopic.NRTS_TOPIC_FRIENDSHIP_REMOVED -> {
                val ucid = profile.getUcid()
                Log.d(tag, "handleFriendshipRemovedEvent: socialEvent: $socialEvent, eventData: $eventData")
                launch {
                    socialApi?.fetchPlayer(eventData.playerId)
                    eventsApi?.updateOnNrtsRelationEvent(ucid, eventData.playerId, SocialRelationship.NONE)
                }
            }
            SocialNrtsTopic.NRTS_TOPIC_PRESENCE_EVENT -> {
                val ucid = profile.getUcid()
                // eventData is non-null only for an Entry, so topicData is an Entry by this point.
                val topicDataComposite = topicData as NrtsTopicData.Entry

                Log.d(tag, "handlePresenceEvent: topicData: $topicDataComposite, eventData: $eventData")
                val presenceState = topicDataComposite.data.value.optString("presenceState")
                // Any presenceState other than exactly "ONLINE", including a missing one, maps to
                // OFFLINE.
                val presence = if (presenceState == "ONLINE") PresenceStatus.ONLINE else PresenceStatus.OFFLINE
                // A missing or non-numeric gameId becomes null.
                val gameId = topicDataComposite.data.value.optString("gameId").toIntOrNull()
                launch {
                    val user = eventsApi?.updateOnNrtsPresenceEvent(ucid, eventData.playerId, presence, eventData.updatedAt, gameId)
                    // When no local user was updated, the player is fetched instead.
                    if (user == null) {
                        socialApi?.fetchPlayer(eventData.playerId)
                    }
                }
            }
            else -> Log.e(tag, "Unhandled topic: $socialEvent, $eventData")
        }
    }

    override fun initialize(userAgent: UserAgent, nflxDatabase: SocialDatabaseEventsApi, socialFetch: SocialFetcher) {
        // No reset exists, so the flag stays set, and a second call replaces all three
        // dependencies.
        initialized = true
        this.userAgent = userAgent
        this.eventsApi = nflxDatabase
        this.socialApi = socialFetch
    }

    /**
     * Fields read from an Entry payload; both player ids are non-empty whenever an instance is
     * built in onNrtsEvent.
     */
    data class NrtsEventData(
        val targetTopic: String,
        val targetPlayerId: String,
        val playerId: String,
        val updatedAt: Long
    ) {
        override fun toString(): String =
            "diff(set=$targetTopic, diff=$targetPlayerId, putMetric=$playerId, CompositeMetrics=$updatedAt)"
    }

    companion object {
        /** A handler for [context]; it applies no event until [initialize] hands it the user. */
        fun create(context: Context): SocialNrtsEventHandler = SocialNrtsEventHandlerImpl(context)
    }
}
