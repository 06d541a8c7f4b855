package com.netflix.mediaclient.ui.api

import com.netflix.games.sharing.ShareSheetConfig

/**
 * The SDK's screens as the services call them (implemented by ui/impl/SdkUiImpl). Holds what its
 * callers in the build call; the other screens join with part P8.
 */
interface SdkUiApi {
    /** Offers the game's link to the apps that share text. */
    fun showShareSheet(shareSheetConfig: ShareSheetConfig)

    /** Shows the profile gate for [profileGateReason] and returns when it closes (UserManager, a deleted profile). */
    suspend fun completeShowProfileGateFlow(profileGateReason: ProfileGateReason)

    /** Shows the login screen and returns when it closes (UserManager, a user that is gone). */
    suspend fun completeLoginPasswordUIFlow()
}
