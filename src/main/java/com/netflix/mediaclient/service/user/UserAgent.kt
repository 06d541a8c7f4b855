package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.games.player.access.CheckAccessResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * The agent that knows the signed-in account and its current profile (implemented by
 * UserAgentImpl). Holds the members its callers call whose types are in the build; the members
 * whose types are not yet built (login and profile results, registration and account-upgrade
 * callbacks, MSL credentials) join with the classes that bring those types.
 */
interface UserAgent : Agent {
    /** The registry of the platform's agents that this agent runs in. */
    fun getHost(): AgentRegistry

    fun getAccountGuid(): String

    /** The client that sends this user's GraphQL requests (the network agent's). */
    override fun getGraphQLClient(): GraphQLClient

    fun getCurrentAppLanguage(): String

    fun getCurrentPlayerId(): String?

    /** The profile in use, or null when no profile is selected. */
    fun getCurrentProfile(): UserProfile?

    fun getCurrentProfileGuid(): String?

    fun isCurrentProfileActivated(): Boolean

    /** MSL's credentials for the user with this GUID, or null when MSL holds none (UserAgentImpl). */
    fun getMSLUserCredentialRegistry(currentGuid: String?): MSLUserCredentialRegistry?

    /** MSL's credentials for the current user (UserAgentImpl). */
    fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry

    fun isNonMember(): Boolean

    fun isProfileReadyToUse(): Boolean

    fun isUserLoggedIn(): Boolean

    fun requestMslLogout()

    fun setPreferredLanguage(preferredLanguage: String)

    fun shouldShowProfileGateOrMenu(): Boolean

    fun storeGuestAuthCode(authCode: String)

    /** Registers [listener] for login, logout and profile changes; see [UserStatusListener]. */
    fun addListener(listener: UserStatusListener)

    fun removeListener(listener: UserStatusListener)

    fun getAllProfiles(): Array<UserProfile>?

    fun getGuestAccountData(): GuestAccountData?

    fun getUserState(): UserState

    /** The account's type; null while no user is known or its membership is unknown. */
    fun getUserType(): UserType?

    /** Logs in with [params]; listeners hear of a successful login. */
    suspend fun loginUser(params: LoginParams): LoginResult

    /** Logs the user out on the server and on this device. */
    suspend fun logoutUser(): Status

    /** Logs the user out because the access check denied or advised against play. */
    suspend fun requestNgpAccessLogout(reason: LogoutReason): Status

    /** Logs the user out because another app of the same account logged out. */
    suspend fun requestSharedLogout(): Status

    /** True when the account changed since the last start: the caller then deletes the old user's data, once. */
    fun oneTimeDeleteUserData(): Boolean

    fun onGamerAccessTokenRenewed(gamerAccessToken: String?)

    suspend fun performSharedLogoutCheck(accountGuid: String): Boolean

    /** Signs in with the SSO token another app of the account shared; the result says which screen comes next. */
    suspend fun startSsoFlow(): CheckAccessResult

    fun getNgpLoginConfiguration(callback: NgpLoginConfigCallback)

    fun getNgpRegistrationConfiguration(callback: NgpRegistrationConfigCallback)

    fun getNgpAccountUpgradeConfiguration(callback: NgpAccountUpgradeConfigCallback)

    /** Switches to the profile [profileId], unlocking it with [pin] when the profile is locked. */
    suspend fun selectProfile(profileId: String?, pin: String?): ProfileSwitchResult

    /**
     * Fetches the account's profiles again; when the fetch fails the current profile is dropped unless
     * [broadcastUpdates] keeps it (RefreshProfilesFlow).
     */
    suspend fun refreshProfiles(broadcastUpdates: Boolean = false): AccountDataResult

    /** Sets the current profile's player handle; listeners hear of a handle that was set. */
    suspend fun setHandle(newHandle: String): SetHandleRequest.Result

    fun signupCreateGuestAccount(callback: NgpSignupStepCallback)

    fun signupNavigateBack(step: String, token: String, callback: NgpSignupStepCallback)

    /** Confirms the new account's details for the sign-up step [flowKey]; the callback hears the next step. */
    fun signupAccountConfirm(flowKey: String, fields: NGPSignupAccountConfirmInputFields, callback: NgpSignupStepCallback)

    /** Submits the registration form for the sign-up step [flowKey]; the callback hears the next step. */
    fun signupRegistrationSubmit(flowKey: String, fields: NGPSignupRegistrationInputFields, callback: NgpSignupStepCallback)

    /** Claims the guest account that [claimCode] names for the signed-in account; [confirmed] is kept as the transfer's confirmation. */
    suspend fun claimGuestAccount(claimCode: String, confirmed: Boolean): NetflixResult<String>

    fun signupReturningAccountContinue(emailAddress: String, callback: NgpSignupStepCallback)

    /** Told once the login configuration is fetched (or read from the cache). */
    interface NgpLoginConfigCallback {
        fun onLoginConfigSuccess(data: NgpLoginConfigurationQuery.Data)

        fun onLoginConfigFail(status: Status)
    }

    /** Told once the registration configuration is fetched (or read from the cache). */
    interface NgpRegistrationConfigCallback {
        fun onSuccess(registrationConfig: NgpRegistrationConfigurationMutation.Data)

        fun onFailure(status: Status)

        /** [onSuccess] under the name the config cache (NgpConfigCache) calls. */
        fun onRegistrationConfigSuccess(registrationConfig: NgpRegistrationConfigurationMutation.Data) = onSuccess(registrationConfig)

        fun onRegistrationConfigError(status: Status) = onFailure(status)
    }

    /** Told once the account-upgrade configuration is fetched (or read from the cache). */
    interface NgpAccountUpgradeConfigCallback {
        fun onSuccess(accountUpgradeConfig: NgpAccountUpgradeMutation.Data)

        fun onFailure(status: Status)

        /** [onSuccess] under the name the config cache (NgpConfigCache) calls. */
        fun onAccountUpgradeConfigSuccess(accountUpgradeConfig: NgpAccountUpgradeMutation.Data) = onSuccess(accountUpgradeConfig)

        fun onAccountUpgradeConfigError(status: Status) = onFailure(status)
    }

    /** Told when a sign-up step ends; the flow state says which step comes next. */
    interface NgpSignupStepCallback {
        fun onSignupStepSuccess(flowState: SignupFlowState?)

        fun onSignupStepFail(status: Status, flowState: SignupFlowState?)
    }

    /** The outcome of [selectProfile]: its status, and the profile in use after it. */
    data class ProfileSwitchResult(val status: Status, val profile: UserProfile?, val message: String? = null)

    /** The outcome of a login: its status, the account's user id and profile name (null unless it succeeded), the sign-up step asked for next. */
    data class LoginResult(val status: Status, val userGuid: String?, val profileName: String?, val flowState: SignupFlowState?)

    /** The outcome of an account fetch: its status, and the account when it succeeded. */
    data class AccountDataResult(val statusCode: StatusCode, val accountData: AccountData?)

    /** Why the user was logged out. */
    enum class LogoutReason {
        UserInitiated,
        NgpAccessDeniedLogout,
        NgpAccessDeniedLogoutSuggested,
        MSL,
        SharedLogout,
        ;

        /** The reason's name as recorded for error reports (UserAgentImpl's logout; GUESS: the constant's name). */
        fun getReasonName(): String = name
    }

    /** Where the user stands: signed out, signed in, or signed in and still to accept terms or pick a profile. */
    enum class UserState {
        NotSignedIn,
        SignedIn,
        SignedInAwaitTos,
        SignedInForceSelectProfile,
    }
}
