package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.games.player.access.MembershipStatus
import com.netflix.games.sharing.ShareSheetConfig
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

/**
 * The SDK's screens as the services call them (implemented by ui/impl/SdkUiImpl). The complete*
 * flows open a screen and return when it closes.
 */
interface SdkUiApi {
    /** Where the in-game menu button is, for the notifications that avoid it. */
    val gamesMenuButtonInfoProvider: GameMenuButtonInfoProvider

    /** Offers the game's link to the apps that share text. */
    fun showShareSheet(shareSheetConfig: ShareSheetConfig)

    /** Shows the profile gate for [profileGateReason] and returns when it closes (UserManager, a deleted profile). */
    suspend fun completeShowProfileGateFlow(profileGateReason: ProfileGateReason)

    /** Shows the login screen and returns when it closes (UserManager, a user that is gone). */
    suspend fun completeLoginPasswordUIFlow()

    fun clearAndResetAllNetflixMenus()

    suspend fun completeCheckPlayerAccessErrorFlow(status: Status)

    suspend fun completeConfirmTrialUIFlow()

    suspend fun completeErrorActivityForStatusFlow(status: Status)

    suspend fun completeNpgCheckAccessUnknownActionFlow(status: Status)

    suspend fun completeOnAppUpdateRequiredFlow()

    suspend fun completeOnGameLimitExceededFlow(status: Status)

    suspend fun completeOnOfflineTokenExpiredFlow(status: Status)

    suspend fun completeOnSdkInitFailedFlow(status: Status)

    suspend fun completeShowAchievementsPanelFlow()

    suspend fun completeShowHomeMenuFlow(activity: Activity?, menuSettingType: MenuSettingType)

    fun hideNetflixMenuButton(activity: Activity): NetflixResult<Unit>

    fun showNetflixMenuButton(userAgent: UserAgent?, activity: Activity, location: Location): NetflixResult<Unit>

    fun showBlockPlayerPanel(playerId: String)

    fun showReportPlayerPanel(playerId: String)

    fun showSocialPlayerPanel(playerId: String)

    fun showUpgradeMembership(membershipStatus: MembershipStatus)

    fun startAchievementNotifications()
}
