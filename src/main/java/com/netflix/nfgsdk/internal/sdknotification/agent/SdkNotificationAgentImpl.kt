/*
 * Owns the SDK notification manager for one context and rebuilds it on demand. initialize stores
 * the user agent, menu-button info provider and validity flag, builds a manager, and registers a
 * user-status listener once. Each rebuild releases the old manager before setupManager builds a
 * new one, which companion configure fills with tasks. A later profile selection triggers another
 * rebuild with the last stored validity flag.
 */
package com.netflix.nfgsdk.internal.sdknotification.agent

import android.content.Context

import com.netflix.games.social.d.SocialNotificationPlugin as SocialTask
import com.netflix.games.social.notifications.ClNotificationMetrics as SocialConfig
import com.netflix.games.social.ui.repo.SocialRepoProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserStatusListenerAdapter
import com.netflix.nfgsdk.internal.AppVisibility
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationManager
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

class SdkNotificationAgentImpl(
    private val context: Context
) {
    private var sdkNotificationManager: SdkNotificationManager? = null
    /**
     * Set only by initialize; the manager-building path reads it, so initialize must run before
     * the public setupManager builds anything.
     */
    private lateinit var infoProvider: GameMenuButtonInfoProvider
    private var userStatusListener: UserStatusListener? = null
    private var userAgent: UserAgent? = null
    /**
     * Remembers the last validity flag so that a profile-change rebuild reuses it rather than a
     * default.
     */
    private var isValid = false

    fun initialize(
        userAgent: UserAgent,
        infoProvider: GameMenuButtonInfoProvider,
        valid: Boolean
    ) {
        this.userAgent = userAgent
        this.infoProvider = infoProvider
        isValid = valid
        // The previous manager, if any, is released before a replacement is built, so repeated
        // initialize calls do not leave an old one behind.
        sdkNotificationManager?.release()
        setupManager(valid)
        // The listener is added to the user agent only once; later initialize calls keep the first
        // listener, so each profile change triggers only one rebuild.
        if (userStatusListener == null) {
            Log.d(
                "SdkNotificationAgentImpl",
                "registerForUserStateChanges loggedIn?:" + userAgent.isUserLoggedIn()
            )
            val listener: UserStatusListener = UserListener()
            userAgent.addListener(listener)
            userStatusListener = listener
        } else {
            Log.d("SdkNotificationAgentImpl", "userAgent state listener already registered, ignore.")
        }
    }

    private fun setupManager(valid: Boolean) {
        // A manager is built only when both the platform property and AppVisibility.of return
        // non-null; otherwise the field keeps its previous value.
        NetflixPlatformProvider.getNetflixPlatformProperty()?.let { AppVisibility.of(context) }?.let {
            sdkNotificationManager =
                SdkNotificationManager(context, it, infoProvider).apply {
                    configure(
                        this,
                        valid
                    )
                }
        }
    }

    /**
     * Public rebuild entry point: it stores the new flag for later profile changes, logs the
     * reason, then releases and rebuilds the manager.
     */
    fun setupManager(
        reason: String,
        valid: Boolean
    ) {
        isValid = valid
        Log.d(
            "SdkNotificationAgentImpl",
            "Setting up sdkNotificationManager. Reason: $reason"
        )
        sdkNotificationManager?.release()
        setupManager(valid)
    }

    private inner class UserListener: UserStatusListenerAdapter() {
        override fun onLogout(reason: UserAgent.LogoutReason) {
            Log.d("SdkNotificationAgentImpl", "onLogout userStatusListener ")
        }

        /**
         * Only a selected profile triggers a rebuild; deselection is ignored, and logout is only
         * logged.
         */
        override fun onProfileChange(isSelected: Boolean) {
            if (isSelected) {
                setupManager("onProfileChange", isValid)
            }
        }
    }

    companion object {
        internal fun configure(manager: SdkNotificationManager, valid: Boolean) {
            manager.addTasks(valid)
        }

        /**
         * The social task is added only when valid is true. The achievements' popups are not queued
         * here: SdkUiImpl.startAchievementNotifications shows them (AchievementNotificationsImpl),
         * and a second source would show each achievement twice.
         */
        private fun SdkNotificationManager.addTasks(valid: Boolean) {
            if (valid) {
                register(
                    SocialTask(SocialRepoProvider.create(), SocialConfig())
                )
            }
        }
    }}
