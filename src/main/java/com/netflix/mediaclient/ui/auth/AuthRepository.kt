package com.netflix.mediaclient.ui.auth

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/** What the sign-in, guest and menu screens ask of the account (SdkAuthRepository). */
interface AuthRepository {
    /** The login configuration: its texts and the countries a phone number may come from. */
    data class FetchLoginConfigResult(val status: Status, val config: NgpLoginConfigurationQuery.Data?)

    /** The registration configuration: the sign-up form's fields and agreements. */
    data class FetchRegistrationConfigResult(val status: Status, val config: NgpRegistrationConfigurationMutation.Data?)

    /** A registration step's answer, with the fields that were submitted. */
    data class RegistrationResult(
        val status: Status,
        val fields: NGPSignupRegistrationInputFields,
        val flowState: SignupFlowState?,
    )

    suspend fun fetchGuestTransferType(): TransferType

    suspend fun getProfilesList(): ProfilesResult

    fun hasPlayedGame(): Boolean

    fun getGuestAccountData(): GuestAccountData?

    /** Moves the guest's account to the current profile, keeping the guest's progress when [userChoseKeepGuest]. */
    suspend fun claimGuestAccount(guestPlayerId: String, userChoseKeepGuest: Boolean): NetflixResult<String>

    suspend fun getUserType(): UserType

    suspend fun fetchLoginConfig(): FetchLoginConfigResult

    suspend fun fetchRegistrationConfig(): FetchRegistrationConfigResult

    /** True on each sign-in, false on each sign-out, while collected. */
    fun loggedInsStatusFlow(): Flow<Boolean>

    suspend fun login(loginParams: LoginParams): StatusWithFlowState

    suspend fun logout()

    suspend fun refreshProfiles(): Status

    suspend fun signupRegistrationSubmit(email: String, fields: NGPSignupRegistrationInputFields): RegistrationResult

    suspend fun signupAccountConfirm(flowKey: String, fields: NGPSignupAccountConfirmInputFields): StatusWithFlowState

    suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState

    suspend fun signupCreateGuestAccount(): StatusWithFlowState

    /** Calls [callback] with whether the current profile can be played with as it is. */
    suspend fun checkProfileReadyToUse(callback: (Boolean) -> Unit, viewModel: ViewModel)

    /** The sign-up state the last sign-up step left, if one is in progress. */
    fun fetchLastSignupFlowState(): SignupFlowState?

    /** Whether the signed-in account's trial has ended and the end of trial was not yet shown. */
    fun isEndOfTrial(context: Context): Boolean

    fun endOfTrialAccepted(context: Context)

    fun shouldShowAccountTransfer(): Boolean

    /** The OAuth client the game signed in with (it picks the guest welcome's art). */
    fun getCurrentClientId(context: Context): String

    suspend fun getLocalizedNetflixGamesLogo(): String?
}
