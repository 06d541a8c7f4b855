package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.AccountUpgradeConfigResult
import com.netflix.mediaclient.ui.api.LoginConfigResult
import com.netflix.mediaclient.ui.api.RegistrationConfigResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/**
 * Netflix games SDK user agent interface.
 *
 * Interface for user account management operations: login, account settings, signup and profiles.
 */
interface GameUserManager : Agent {
    /**
     * userProfile, profiles and userType are all nullable, so callers must check them before use.
     */
    val userProfile: UserProfile?

    val profiles: Array<UserProfile?>?

    val userType: UserType?

    /**
     * Observer interface for user state changes and login lifecycle events.
     */
    interface UserStateListener {
        /**
         * Called when user profile changes complete.
         */
        fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?)

        /**
         * Called when logout completes.
         */
        fun onLogoutComplete(status: Status, message: String?)

        /**
         * Called when login completes.
         */
        fun onLoginComplete(
            status: Status,
            profileId: String?,
            name: String?,
            flowState: SignupFlowState?
        )
    }

    /**
     * [UserStateListener] with no-op defaults.
     */
    abstract class UserStateListenerAdapter : UserStateListener {
        /**
         * Every method here has an empty body, so a subclass overrides only the events it cares
         * about. onLoginConfigResponse and onRefreshProfilesComplete exist only on this adapter,
         * not on UserStateListener.
         */
        override fun onLoginComplete(
            status: Status,
            profileId: String?,
            name: String?,
            flowState: SignupFlowState?
        ) {
        }

        /**
         * Called when the login configuration response is received.
         */
        open fun onLoginConfigResponse(status: Status, response: NgpLoginConfigurationQuery.Data?) {
        }

        override fun onLogoutComplete(status: Status, message: String?) {
        }

        override fun onProfileChangeComplete(
            status: Status,
            userId: String?,
            name: String?,
            localizedMessage: String?
        ) {
        }

        /**
         * Called when the profile list refresh completes.
         */
        open fun onRefreshProfilesComplete(status: Status) {
        }
    }

    /**
     * Guest account data.
     */
    val guestAccountData: GuestAccountData?

    suspend fun getLoginConfig(): LoginConfigResult?

    suspend fun getRegistrationConfig(): RegistrationConfigResult?

    suspend fun getAccountUpgradeConfig(): AccountUpgradeConfigResult?

    suspend fun login(loginParams: LoginParams): UserAgent.LoginResult?

    /**
     * Submits the sign-up registration step.
     *
     * @param currentFlowKey The sign-up flow's key
     * @param inputFields The registration input values
     */
    suspend fun submitSignupRegistration(currentFlowKey: String,
                                         inputFields: NGPSignupRegistrationInputFields): StatusWithFlowState

    /**
     * Claims the guest account (the player transfer). The return type is nullable as well as
     * carrying its own result, so callers must handle both a null return and a failed result.
     */
    suspend fun claimGuestAccount(currentProfileGuid: String, isGuestRemembered: Boolean): NetflixResult<String>?

    /** Creates a guest account (the sign-up's first step). */
    suspend fun createGuestAccount(): StatusWithFlowState

    /**
     * Submits the sign-up's account confirmation step.
     */
    suspend fun confirmSignupAccount(
        currentFlowKey: String, inputFields: NGPSignupAccountConfirmInputFields
    ): StatusWithFlowState

    /** Continues the sign-up of a returning account. */
    suspend fun continueSignupReturningAccount(currentFlowKey: String): StatusWithFlowState

    /**
     * Refreshes the profile list.
     *
     * @return The status of the refresh operation.
     */
    suspend fun refreshProfiles(): Status

    /** Logs the user out (the menu's sign out); null when it could not be done. */
    suspend fun logout(): Status?

    /** Selects the profile [guid], unlocked with [pin] when it is locked (the menu's profile switch). */
    suspend fun selectProfile(guid: String, pin: String?): UserAgent.ProfileSwitchResult?

    /**
     * The listeners registered here receive the UserStateListener events. Extending
     * UserStateListenerAdapter avoids having to implement every method.
     */
    fun addListener(listener: UserStateListener)

    /**
     * Pass the same instance that was given to addListener.
     */
    fun removeListener(listener: UserStateListener)
}
