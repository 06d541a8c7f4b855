/*
 * Sends social features either to web view screens or to native activities, and converts server
 * social data into app models. Feature state comes from a social feature config read from the
 * platform's game features agent and cached in metricsCollector by whichever of isEnabled or
 * getUseWebViewSocial first finds it. Each navigation helper asks getUseWebViewSocial at call time
 * which path to take. The other functions are plain mappings, except convertRfc3339ToUnixTime,
 * which shares one formatter under a lock.
 */
package com.netflix.games.social

import android.content.Context
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.RenderMode as SocialUiExperience
import com.netflix.games.social.ui.core.SocialFeatureConfig
import com.netflix.games.social.ui.models.Presence as Availability
import com.netflix.games.social.ui.a.SocialWebViewActivity.Companion as WebViewSocial
import com.netflix.games.social.InGameSocialActivity as PlayerCardActivity
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFields as SocialEvidenceFragment
import com.netflix.nfgsdk.internal.graphql.data.type.BlockStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_FriendshipStatus as FriendshipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPresence_Status as OnlineStatus
import com.netflix.nfgsdk.internal.graphql.data.type.SocialEvidenceType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object SocialUtil {
    private val rfc3339Format: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

    /**
     * Null until a lookup finds the agent. Once set, it is reused and never cleared.
     */
    private var metricsCollector: SocialFeatureConfig? = null

    /**
     * Returns default flags until the config is cached, because it does not start the lookup
     * itself.
     */
    fun getSocialFeatureFlags(): SocialFeatureFlags =
        metricsCollector?.getSocialFeatureFlags() ?: SocialFeatureFlags()

    /**
     * Uses the cached config if there is one. Otherwise it walks the platform property, metrics
     * and agent, and caches the config on the way. Any missing link gives false.
     */
    fun isEnabled(): Boolean {
        val enabled =
            metricsCollector?.isEnabled()
                ?: NetflixPlatformProvider.netflixPlatformProperty
                    ?.getPlatformMetrics()
                    ?.getAgent("GameFeaturesAgent")
                    ?.let {
                        val config = (it as GameFeaturesAgent).getSocialFeatureConfig()
                        metricsCollector = config
                        val featureEnabled = config.isEnabled()
                        Log.d("nf_socialUtil", "isFeatureEnabled $featureEnabled")
                        featureEnabled
                    }
                ?: false

        return enabled
    }

    /**
     * If the cached config reports a null experience, control falls through to a new agent lookup,
     * which also replaces the cache. Only WEBVIEW returns true. Null or any other mode selects
     * native screens.
     */
    fun getUseWebViewSocial(): Boolean {
        metricsCollector?.getSocialUiExperience()?.let {
            Log.d("nf_socialUtil", "socialUiExperience $it")
            return SocialUiExperience.WEBVIEW == it
        }

        val socialUiExperience =
            NetflixPlatformProvider.netflixPlatformProperty
                ?.getPlatformMetrics()
                ?.getAgent("GameFeaturesAgent")
                ?.let {
                    val config = (it as GameFeaturesAgent).getSocialFeatureConfig()
                    metricsCollector = config
                    val experience = config.getSocialUiExperience()
                    Log.d("nf_socialUtil", "socialUiExperience $experience")
                    experience
                }

        return SocialUiExperience.WEBVIEW == socialUiExperience
    }

    /**
     * The mode is read on each call, so a changed config applies to the next navigation.
     */
    fun openFriendsList(context: Context) {
        if (getUseWebViewSocial()) {
            WebViewSocial.openFriendsList(context)
        } else {
            FriendsListActivity.start(context)
        }
    }

    fun showBlockConfirmation(context: Context, handle: String) {
        if (getUseWebViewSocial()) {
            WebViewSocial.openBlockPlayer(context, handle)
        } else {
            PlayerCardActivity.start(
                context,
                handle,
                AppView.gameSocialInGamePlayerCard,
                PlayerCardActivity.WorkflowType.BLOCK_CONFIRMATION,
                true
            )
        }
    }

    fun showReportConfirmation(context: Context, handle: String) {
        if (getUseWebViewSocial()) {
            WebViewSocial.openReport(context, handle)
        } else {
            PlayerCardActivity.start(
                context,
                handle,
                AppView.gameSocialInGamePlayerCard,
                PlayerCardActivity.WorkflowType.REPORT_CONFIRMATION,
                true
            )
        }
    }

    /**
     * This overload passes false for blockEnabled. The block and report helpers always pass true.
     */
    fun showSocialPlayer(context: Context, ucid: String) {
        showSocialPlayer(context, ucid, false)
    }

    fun showSocialPlayer(context: Context, ucid: String, blockEnabled: Boolean) {
        if (getUseWebViewSocial()) {
            WebViewSocial.openPlayerAction(context, ucid)
        } else {
            PlayerCardActivity.start(
                context,
                ucid,
                AppView.gameSocialInGamePlayerCard,
                PlayerCardActivity.WorkflowType.SOCIAL_PLAYER,
                blockEnabled
            )
        }
    }

    /**
     * Logs nothing for a null or empty list.
     */
    fun logPlayerEntries(entries: List<SocialPlayerEntry>?, currentProfileId: String, tag: String?) {
        if (entries?.isNotEmpty() == true) {
            Log.d("nf_socialUtil", "--------------------------------------------------")
            Log.d(
                "nf_socialUtil",
                "CurrentProfile: $currentProfileId, entries.size = ${entries.size}, source = $tag"
            )
            for (entry in entries) {
                Log.d(
                    "nf_socialUtil",
                    "${entry.ucid} : ${entry.handle} - ${entry.relationship}, ${entry.notificationState} <--  ${entry.profileUcid} "
                )
            }
        }
    }

    /**
     * The lock covers both setting the time zone and parsing, because SimpleDateFormat is not
     * thread safe. The pattern needs exactly three fraction digits and a literal Z, which it reads
     * as UTC. Input with an offset such as +02:00, or without milliseconds, fails in parse and
     * returns the fixed fallback instead of throwing.
     */
    fun convertRfc3339ToUnixTime(rfc3339: String): Long {
        return synchronized(rfc3339Format) {
        rfc3339Format.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date = rfc3339Format.parse(rfc3339)
            date.time
        } catch (ex: Exception) {
            Log.e("nf_friendsUtil", "convertRfc3339ToUnixTime exception $rfc3339", ex)
            // Fallback value returned when the timestamp cannot be parsed
            1689231600000L
        }
        }
    }

    /**
     * ONLINE maps to Available and OFFLINE to Away. Any other status maps to NA.
     */
    fun availability(status: PresenceStatus): Availability =
        when (status) {
            PresenceStatus.ONLINE -> Availability.Available
            PresenceStatus.OFFLINE -> Availability.Away
            else -> Availability.NA
        }

    /**
     * Null, or any state other than ONLINE, counts as OFFLINE, so the result is never null.
     */
    fun presenceStatus(appState: OnlineStatus?): PresenceStatus =
        when (appState) {
            OnlineStatus.ONLINE -> PresenceStatus.ONLINE
            else -> PresenceStatus.OFFLINE
        }

    /**
     * Keeps input order. SAME_ACCOUNT entries map to SAME_ACCOUNT, and UNKNOWN__ entries are
     * dropped.
     */
    fun evidenceOf(summary: SocialEvidenceFragment): List<SocialEvidence> =
        summary
            .socialEvidence
            .map {
                when (it.event) {
                    SocialEvidenceType.SAME_ACCOUNT -> SocialEvidence.SAME_ACCOUNT
                    SocialEvidenceType.UNKNOWN__ -> null
                }
            }
            .filterNotNull()
            .filter { it != SocialEvidence.NONE }

    /**
     * Only online players get a timestamp. OFFLINE or a null lastUpdated gives null. A malformed
     * string gives the parse fallback, not null.
     */
    fun presenceTimestamp(
        status: PresenceStatus,
        lastUpdated: String?,
    ): Long? = lastUpdated?.takeIf { status == PresenceStatus.ONLINE }?.run(::convertRfc3339ToUnixTime)

    /**
     * The checks run in order, so a block overrides friendship: BLOCKED with FRIENDS still gives
     * BLOCKED. With no friendship, a SAME_ACCOUNT suggestion gives SUGGESTED and anything else
     * gives NONE. Any unlisted friendship status also gives NONE.
     */
    fun relationship(
        suggestions: List<SocialEvidenceType>,
        invite: FriendshipStatus,
        status: BlockStatus,
    ): SocialRelationship =
        when {
            status == BlockStatus.BLOCKED -> SocialRelationship.BLOCKED
            invite == FriendshipStatus.NONE ->
                if (suggestions.contains(SocialEvidenceType.SAME_ACCOUNT)) {
                    SocialRelationship.SUGGESTED
                } else {
                    SocialRelationship.NONE
                }
            invite == FriendshipStatus.FRIENDS -> SocialRelationship.CONNECTED
            invite == FriendshipStatus.RECEIVED_FRIEND_INVITE -> SocialRelationship.INCOMING_INVITE
            invite == FriendshipStatus.SENT_FRIEND_INVITE -> SocialRelationship.OUTGOING_INVITE
            else -> SocialRelationship.NONE
        }

}
