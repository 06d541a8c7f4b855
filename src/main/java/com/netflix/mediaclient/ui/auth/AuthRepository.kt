package com.netflix.mediaclient.ui.auth

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType

/** What the sign-in and guest screens ask of the account. */
interface AuthRepository {
    suspend fun fetchGuestTransferType(): TransferType

    suspend fun getProfilesList(): ProfilesResult

    fun hasPlayedGame(): Boolean

    fun getGuestAccountData(): GuestAccountData?

    /** Moves the guest's account to the current profile, keeping the guest's progress when [userChoseKeepGuest]. */
    suspend fun claimGuestAccount(guestPlayerId: String, userChoseKeepGuest: Boolean): NetflixResult<String>
}
