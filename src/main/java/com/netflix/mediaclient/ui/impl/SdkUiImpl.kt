/*
 * Launches the SDK's own screens (sign-in, error, menu, achievements, profile gate), social panels
 * and the Android share sheet from the game's context. Most suspend "complete…Flow" methods make a
 * session key from a tag and hand it, with a launcher lambda that takes a session key, to
 * NetflixActivityResultHolder.waitForNetflixActivityResult. Several status flows end in
 * completeErrorActivityForStatusFlow, which packs the Status into a Bundle for SdkErrorActivity.
 * Menu-button calls go to one GameMenuButtonManager. Two pieces of state are shared across calls:
 * a per-reason mutex map for profile gates and an achievement-notification instance that is
 * created once.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.games.player.access.MembershipStatus
import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.games.social.SocialPanelLauncher
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.menubutton.GameMenuButtonManager
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.util.CpuFrequencyMetricsCollectorInitializer1 as ShareSheetHelper
import com.netflix.mediaclient.util.StatusBundles
import com.netflix.nfgsdk.internal.AppVisibility
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.achievements.notification.api.AchievementNotifications
import com.netflix.nfgsdk.internal.achievements.notifications.impl.AchievementNotificationsImpl
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import kotlinx.coroutines.sync.Mutex
import java.util.Collections

/**
 * sdkUILogger is not stored; it is used only to build the menu button manager.
 */
internal class SdkUiImpl(val gameAppContext: GameAppContext, sdkUILogger: SdkUICL) : SdkUiApi {
    private val context = gameAppContext.context
    /**
     * The cast runs at construction, so an application context that is not an Application throws
     * ClassCastException here.
     */
    private val menuButtonManager = GameMenuButtonManager(sdkUILogger, context.applicationContext as Application)
    /**
     * Holds one Mutex per profile-gate reason while that gate is showing; entries are added in
     * completeShowProfileGateFlow and removed when its wait ends.
     */
    private val profileGateMutexes: MutableMap<com.netflix.mediaclient.ui.api.ProfileGateReason, Mutex> = Collections.synchronizedMap(mutableMapOf<com.netflix.mediaclient.ui.api.ProfileGateReason, Mutex>())
    /**
     * Stays null until startAchievementNotifications finds a platform; once set, it is never
     * replaced.
     */
    private var achievementNotifications: AchievementNotifications? = null

    override val gamesMenuButtonInfoProvider: GameMenuButtonInfoProvider
        get() = menuButtonManager

    override fun clearAndResetAllNetflixMenus() {
        menuButtonManager.clearAll()
        menuButtonManager.reset()
    }

    override suspend fun completeCheckPlayerAccessErrorFlow(status: Status) {
        Log.w("sdkUiImpl", "onCheckPlayerAccessError ${status.statusCode}")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeConfirmTrialUIFlow() {
        // The key is made before the branch, so both launch paths below use the same key.
        val sessionKey = NetflixActivitySessionKeyGenerator.generate("confirmTrialUI")
        // If signup was already in progress, the confirm-trial screen opens at once and the stored
        // signup state is left as is.
        if (SdkLastSignupFlowState.wasInSignup()) {
            SdkAuthActivity.startSdkAuthActivityForConfirmTrial(context, sessionKey)
            return
        }

        // Otherwise the last signup flow state is refreshed from the registration config. If
        // anything in this chain is null, the update is skipped but the screen still opens. This
        // flow starts the activity and does not wait on the result holder.
        NetflixPlatformProvider.netflixPlatformProperty?.getAgent(GameUserManager::class.java)?.getRegistrationConfig()?.let { response ->
            response.config?.ngpRegistrationConfiguration?.signupFlowState?.let {
                SdkLastSignupFlowState.setLastSignupFlowState(it)
            }
        }

        SdkAuthActivity.startSdkAuthActivityForConfirmTrial(context, sessionKey)
    }

    override suspend fun completeErrorActivityForStatusFlow(status: Status) {
        Log.i("sdkUiImpl", "launchErrorActivityForStatus $status")
        val extras = Bundle()
        // The status goes into the extras here; startSdkError captures that same Bundle for the
        // error activity to read.
        StatusBundles.writeToBundle(status, extras)
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("launchErrorActivityForStatus"), startSdkError(extras))
    }

    override suspend fun completeLoginPasswordUIFlow() {
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("loginPasswordUI"), startSdkAuth())
    }

    /**
     * Like the other status flows, this only logs and reuses the shared error-activity flow.
     */
    override suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status) {
        Log.i("sdkUiImpl", "onNpgCheckAccessUnknownAction $status")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnAppUpdateRequiredFlow() {
        Log.i("sdkUiImpl", "onAppUpdateRequired")
        // The status shown is the fixed CommonStatus.APP_UPDATE_REQUIRED, because this flow takes
        // no Status from its caller.
        completeErrorActivityForStatusFlow(CommonStatus.APP_UPDATE_REQUIRED)
    }

    override suspend fun completeOnGameLimitExceededFlow(status: Status) {
        Log.w("sdkUiImpl", "onGameLimitExceeded")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnOfflineTokenExpiredFlow(status: Status) {
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeOnSdkInitFailedFlow(status: Status) {
        Log.i("sdkUiImpl", "onSdkInitFailed $status")
        completeErrorActivityForStatusFlow(status)
    }

    override suspend fun completeShowAchievementsPanelFlow() {
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("showAchievementsPanel"), startAchievements())
    }

    override suspend fun completeShowHomeMenuFlow(
        activity: Activity?,
        menuSettingType: MenuSettingType,
    ) {
        // A null activity is allowed; startMenuSettings then launches from the app context.
        NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("showHomeMenu"), startMenuSettings(activity, menuSettingType))
    }

    override suspend fun completeShowProfileGateFlow(profileGateReason: com.netflix.mediaclient.ui.api.ProfileGateReason) {
        // One mutex per reason keeps a second gate for the same reason from being shown
        val mutex: Mutex = synchronized(profileGateMutexes) { profileGateMutexes.getOrPut(profileGateReason) { Mutex() } }

        // tryLock does not suspend. If two calls arrive for the same reason, the second returns at
        // once instead of queuing. Calls with different reasons use different mutexes and can each
        // show a gate.
        if (!mutex.tryLock()) {
            Log.d("sdkUiImpl", "Profile gate is already showing for reason $profileGateReason, ignoring request")
            return
        }

        Log.d("sdkUiImpl", "Show profile gate")
        try {
            NetflixActivityResultHolder.waitForNetflixActivityResult(NetflixActivitySessionKeyGenerator.generate("showProfileGate"), startProfileGate(profileGateReason))
        } finally {
            // The mutex is unlocked and its map entry dropped, so the next request for this reason
            // builds a new mutex. This also happens when the wait throws or is cancelled.
            mutex.unlock()
            profileGateMutexes.remove(profileGateReason)
        }
    }

    override fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit> {
        return menuButtonManager.hide(activity)
    }

    override fun showBlockPlayerPanel(playerId: String) {
        SocialPanelLauncher.startBlockPlayerPanel(context, playerId)
    }

    override fun showNetflixMenuButton(userAgent: UserAgent?, activity: Activity, location: Location): NetflixResult<Unit> {
        return menuButtonManager.show(userAgent, activity, location)
    }

    override fun showReportPlayerPanel(playerId: String) {
        SocialPanelLauncher.startReportPlayerPanel(context, playerId)
    }

    override fun showShareSheet(shareSheetConfig: ShareSheetConfig) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // The share text is built from the config together with a URL built from the config's
            // path.
            putExtra(Intent.EXTRA_TEXT, ShareSheetHelper.buildShareText(shareSheetConfig, ShareSheetHelper.buildShareUrl(shareSheetConfig.path)))

            // Only on API levels up to and including TIRAMISU (33) does the intent get an
            // EXTRA_TITLE naming the app.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                val appName = context.applicationInfo.loadLabel(context.packageManager)
                putExtra(Intent.EXTRA_TITLE, "Shared via $appName")
            }

            // This can be null, and then the intent is sent without clip data or the
            // read-permission flag.
            val metadataImageFile = ShareSheetHelper.getShareImageUri(context)

            // Attach the preview image and grant read access to it
            if (metadataImageFile != null) {
                clipData = ClipData.newUri(context.contentResolver, "sharePreview", metadataImageFile)
                // Assigning flags replaces any earlier value; here it sets only the read grant for
                // the clip URI.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        }

        // A null chooser title is passed. FLAG_ACTIVITY_NEW_TASK is needed because Android
        // requires it when an activity is started from a context that is not an Activity.
        val sender = Intent.createChooser(intent, null)
        sender.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(sender)
    }

    override fun showSocialPlayerPanel(playerId: String) {
        SocialPanelLauncher.startSocialPlayerPanel(context, playerId, true)
    }

    override fun showUpgradeMembership(membershipStatus: MembershipStatus) {
        // GUEST opens upsell sign-in, REGISTERED_GUEST opens upsell sign-up, and MEMBER only logs
        // a warning. Each launch gets a fresh key, and nothing waits for its result.
        when (membershipStatus) {
            MembershipStatus.GUEST -> SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(context, NetflixActivitySessionKeyGenerator.generate("showUpgradeMembership"), SdkAuthActivity.Companion.UpsellSourceType.IN_GAME)
            MembershipStatus.REGISTERED_GUEST -> SdkAuthActivity.startSdkAuthActivityForUpsellSignUp(context, NetflixActivitySessionKeyGenerator.generate("showUpgradeMembership"), SdkAuthActivity.Companion.UpsellSourceType.IN_GAME)
            MembershipStatus.MEMBER -> Log.w("sdkUiImpl", "showUpgradeMembership with Member status")
        }
    }

    override fun startAchievementNotifications() {
        // Runs only when netflixPlatformProperty is non-null. The value passed on as
        // netflixPlatform is the result of AppVisibility.of(gameAppContext), not the platform
        // property itself.
        NetflixPlatformProvider.netflixPlatformProperty?.let { AppVisibility.of(gameAppContext) }?.let { netflixPlatform ->
            if (achievementNotifications == null) {
                achievementNotifications = AchievementNotificationsImpl(netflixPlatform, NetflixPlatformProvider.getGamePlaySessionId(), context)
            } else {
                Log.d("sdkUiImpl", "achievementNotifications already started, ignore request")
            }
        }
    }

    /**
     * Returns a launcher lambda that the result holder can call with its session key. With an
     * activity, the menu starts from that activity with false; without one, it starts from the app
     * context with true.
     */
    private fun startMenuSettings(activity: Activity?, menuSettingType: MenuSettingType) = { menuSettingsSessionKey: String ->
        if (activity != null) {
            MenuActivity.startMenuSettingsActivity(activity, menuSettingType, false, menuSettingsSessionKey)
        } else {
            MenuActivity.startMenuSettingsActivity(context, menuSettingType, true, menuSettingsSessionKey)
        }

        Unit
    }

    private fun startSdkAuth() = { sdkAuthActivitySessionKey: String ->
        SdkAuthActivity.startSdkAuthActivity(context, sdkAuthActivitySessionKey)

        Unit
    }

    /**
     * Captures the reason, so the profile gate opened by SdkAuthActivity matches the mutex held in
     * completeShowProfileGateFlow.
     */
    private fun startProfileGate(profileGateReason: com.netflix.mediaclient.ui.api.ProfileGateReason) = { sdkAuthActivitySessionKey: String ->
        SdkAuthActivity.startSdkAuthActivityForProfileGate(context, profileGateReason, sdkAuthActivitySessionKey)

        Unit
    }

    /**
     * The Bundle captured here is the one that completeErrorActivityForStatusFlow already filled
     * with the status.
     */
    private fun startSdkError(extras: Bundle) = { sdkErrorActivitySessionKey: String ->
        SdkErrorActivity.startSdkErrorActivity(context, extras, sdkErrorActivitySessionKey)
        Unit
    }

    /**
     * Starts the achievements screen from the app context, passing null and true along with the
     * holder's session key.
     */
    private fun startAchievements() = { achievementsActivitySessionKey: String ->
        AchievementsActivity.startAchievementsActivity(context,
            null,
            true,
            achievementsActivitySessionKey)

        Unit
    }

    companion object
}
