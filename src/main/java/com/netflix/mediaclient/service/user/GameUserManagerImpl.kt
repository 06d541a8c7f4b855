/*
 * Turns a callback-based user agent into suspend calls for login, logout, profile selection,
 * sign-up steps, guest accounts and three configuration fetches. Each suspend method either awaits
 * a suspending UserAgent call or wraps a UserAgent callback in suspendCancellableCoroutine, and
 * maps the outcome to a status-bearing result. A TimeoutCancellationException caught in any method
 * becomes a result carrying TIMEOUT, except in claimGuestAccount, which returns an error result.
 * Config results also carry the game trial status read from ConfigAgent. Listener registration
 * keeps a map from caller listeners to internal wrappers so each can be unregistered later.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.AccountUpgradeConfigResult
import com.netflix.mediaclient.ui.api.LoginConfigResult
import com.netflix.mediaclient.ui.api.RegistrationConfigResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds no per-call state; the only mutable state is the listener map, and every other value is
 * read live from userAgent or configAgent on each access.
 */
class GameUserManagerImpl(
    context: PlatformClientContext,
    sdkDispatchers: List<String>,
    clLogger: ClLogger,
    private val userAgent: UserAgent,
    private val configAgent: ConfigAgent
) : ServiceAgent(context, sdkDispatchers, clLogger), GameUserManager {

    override fun getAgentName(): String = "GameUserManager"

    /**
     * Maps each caller listener to the wrapper registered with userAgent, because userAgent only
     * knows the wrapper and removeListener must find it again by the caller's key.
     */
    private val listeners = HashMap<GameUserManager.UserStateListener, UserStatusListener>()

    override val userProfile: UserProfile?
        get() = userAgent.getCurrentProfile()

    /**
     * Suspends until userAgent reports through one of the two callbacks below; the callback that
     * runs decides whether the status is OK or the reported failure.
     */
    override suspend fun getAccountUpgradeConfig(): AccountUpgradeConfigResult {
        return try {
            suspendCancellableCoroutine { continuation ->
                userAgent.getNgpAccountUpgradeConfiguration(object :
                    UserAgent.NgpAccountUpgradeConfigCallback {
                    override fun onSuccess(accountUpgradeConfig: NgpAccountUpgradeMutation.Data) {
                        // The trial status is read when the callback runs, not when the request
                        // was made, so a change in ConfigAgent during the request shows up in the
                        // result.
                        continuation.resume(
                            AccountUpgradeConfigResult(
                                CommonStatus.OK,
                                getGameTrialStatus(),
                                accountUpgradeConfig
                            )
                        )
                    }

                    // The failure status is passed through unchanged and the config data is null,
                    // so callers must check the status before using the data.
                    override fun onFailure(status: Status) {
                        continuation.resume(
                            AccountUpgradeConfigResult(
                                status,
                                getGameTrialStatus(),
                                null
                            )
                        )
                    }
                })
            }
        } catch (cancellationException: TimeoutCancellationException) {
            // Only TimeoutCancellationException becomes a result. Any other CancellationException
            // still propagates and cancels the caller. The timeout branch reads configAgent
            // directly, which gives the same value as getGameTrialStatus().
            AccountUpgradeConfigResult(
                TIMEOUT,
                configAgent.getGameTrialStatus(),
                null
            )
        }
    }

    override val guestAccountData: GuestAccountData?
        get() = userAgent.getGuestAccountData()

    /**
     * Shared by the three config fetches so that success and failure results report the same trial
     * status source.
     */
    fun getGameTrialStatus(): NGP_GameTrialStatus {
      return configAgent.getGameTrialStatus()
    }

    /**
     * userAgent.selectProfile is itself a suspend call, so no callback bridge is needed; its
     * result, including null, is returned as is.
     */
    override suspend fun selectProfile(
        guid: String,
        pin: String?
    ): UserAgent.ProfileSwitchResult? {
        return try {
            userAgent.selectProfile(guid, pin)
        } catch (cancellationException: TimeoutCancellationException) {
            // A timeout yields a result with the timeout status and both remaining fields
            // null, not a null result.
            UserAgent.ProfileSwitchResult(TIMEOUT, null, null)
        }
    }

    /**
     * Spreads the agent's profiles into a new Array<UserProfile?>, so callers get a separate array
     * object; when getAllProfiles returns null, this property is null too.
     */
    override val profiles: Array<UserProfile?>?
        get() = userAgent.getAllProfiles()?.let { arrayOf<UserProfile?>(*it) }

    /**
     * Returns whatever status logoutUser yields, or TIMEOUT when a TimeoutCancellationException is
     * caught.
     */
    override suspend fun logout(): Status? {
        return try {
            (userAgent.logoutUser())
        } catch (cancellationException: TimeoutCancellationException) {
            TIMEOUT
        }
    }

    override val userType: UserType?
        get() = userAgent.getUserType()

    /**
     * The map entry is removed here, so calling this twice unregisters the wrapper only once.
     * An unknown callback is ignored.
     */
    override fun removeListener(listener: GameUserManager.UserStateListener) {
        val wrapper = listeners.remove(listener)
        if (wrapper != null) {
            userAgent.removeListener(wrapper)
        }
    }

    /**
     * Builds a fresh wrapper on each call that turns userAgent events into UserStateListener
     * callbacks, always with an OK status.
     */
    override fun addListener(listener: GameUserManager.UserStateListener) {
        val wrapper: UserStatusListener = object : UserStatusListenerAdapter() {
            override fun onLogin() {
                val profile = userAgent.getCurrentProfile()
                // The profile GUID and name are read from userAgent when the event fires, so they
                // reflect the profile current at login; the last argument is always null here.
                listener.onLoginComplete(
                    CommonStatus.OK,
                    userAgent.getCurrentProfileGuid(),
                    profile?.profileName,
                    null
                )
            }

            override fun onLogout(reason: UserAgent.LogoutReason) {
                // Only the reason's name string reaches the caller listener, not the reason
                // object.
                listener.onLogoutComplete(CommonStatus.OK, reason.name)
            }

            override fun onProfileChange(attemptedPlayback: Boolean) {
                // Profile changes are forwarded only when attemptedPlayback is true; a change with
                // false produces no callback at all.
                if (attemptedPlayback) {
                    val profile = userAgent.getCurrentProfile()
                    listener.onProfileChangeComplete(
                        CommonStatus.OK,
                        userAgent.getCurrentProfileGuid(),
                        profile?.profileName,
                        null
                    )
                }
            }
        }
        // put returns the wrapper already stored for this listener, if any, and that one is
        // unregistered first. For example, adding listener A twice leaves only the second wrapper
        // registered with userAgent, so A is not called twice per event.
        listeners.put(listener, wrapper)?.let { userAgent.removeListener(it) }
        userAgent.addListener(wrapper)
    }

    /**
     * A failed step still forwards the flow state from userAgent, but a caught timeout returns a
     * null flow state because no callback delivered one.
     */
    override suspend fun createGuestAccount(): StatusWithFlowState {
        return try {
            (suspendCancellableCoroutine { continuation ->
                userAgent.signupCreateGuestAccount(object : UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                        continuation.resume(StatusWithFlowState(status, flowState))
                    }

                    override fun onSignupStepSuccess(flowState: SignupFlowState?) {
                        continuation.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState
                            )
                        )
                    }
                })
            })
        } catch (cancellationException: TimeoutCancellationException) {
            StatusWithFlowState(TIMEOUT, null)
        }
    }

    /**
     * Same bridge as getAccountUpgradeConfig, applied to the registration configuration: OK with
     * data on success, the reported status with null data on failure.
     */
    override suspend fun getRegistrationConfig(): RegistrationConfigResult {
        return try {
            suspendCancellableCoroutine { continuation ->
                userAgent.getNgpRegistrationConfiguration(object : UserAgent.NgpRegistrationConfigCallback {
                    override fun onSuccess(registrationConfig: NgpRegistrationConfigurationMutation.Data) {
                        continuation.resume(
                            RegistrationConfigResult(
                                CommonStatus.OK,
                                getGameTrialStatus(),
                                registrationConfig
                            )
                        )
                    }

                    override fun onFailure(status: Status) {
                        continuation.resume(
                            RegistrationConfigResult(
                                status,
                                getGameTrialStatus(),
                                null
                            )
                        )
                    }
                })
            }
        } catch (cancellationException: TimeoutCancellationException) {
            // As in the other config fetches, the timeout result still carries the current trial
            // status, so the trial status is present in every outcome.
            RegistrationConfigResult(
                TIMEOUT,
                configAgent.getGameTrialStatus(),
                null
            )
        }
    }

    /**
     * Only the status code of the refresh result is carried into a new NetflixStatus; any other
     * content of that result is dropped.
     */
    override suspend fun refreshProfiles(): Status {
        return try {
            val result = userAgent.refreshProfiles()
            NetflixStatus(result.statusCode)
        } catch (cancellationException: TimeoutCancellationException) {
            TIMEOUT
        }
    }

    /**
     * loginUser is a suspend call whose result, including null, is returned unchanged unless a
     * timeout is caught.
     */
    override suspend fun login(loginParams: LoginParams): UserAgent.LoginResult? {
        return try {
            userAgent.loginUser(loginParams)
        } catch (cancellationException: TimeoutCancellationException) {
            // A timeout gives the timeout status, and all other result fields are null.
            UserAgent.LoginResult(TIMEOUT, null, null, null)
        }
    }

    /**
     * The interface reports the outcome through onLoginConfigFail and onLoginConfigSuccess, but
     * the mapping matches the other config fetches: the reported status with null data, or OK with
     * the query data.
     */
    override suspend fun getLoginConfig(): LoginConfigResult {
        return try {
            suspendCancellableCoroutine { continuation ->
                userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                    override fun onLoginConfigFail(status: Status) {
                        continuation.resume(
                            LoginConfigResult(
                                status,
                                getGameTrialStatus(),
                                null
                            )
                        )
                    }

                    override fun onLoginConfigSuccess(loginConfig: NgpLoginConfigurationQuery.Data) {
                        continuation.resume(
                            LoginConfigResult(
                                CommonStatus.OK,
                                getGameTrialStatus(),
                                loginConfig
                            )
                        )
                    }
                })
            }
        } catch (cancellationException: TimeoutCancellationException) {
            LoginConfigResult(TIMEOUT, configAgent.getGameTrialStatus(), null)
        }
    }

    // Reports a successful status to the base service.
    override fun initAgent() {
        val status = CommonStatus.OK
        onInitComplete(status)
    }

    override suspend fun submitSignupRegistration(
        currentFlowKey: String,
        inputFields: NGPSignupRegistrationInputFields
    ): StatusWithFlowState {
        // The flow key goes to the debug log under the nf_agent tag before the request is sent;
        // the input fields are not logged.
        Log.d("nf_agent", "signupRegistrationSubmit flowkey " + currentFlowKey)
        // Uses the same status and flow-state mapping as createGuestAccount, with the caller's
        // flow key and input fields passed straight to userAgent.
        return try {
            (suspendCancellableCoroutine { continuation ->
                userAgent.signupRegistrationSubmit(
                    currentFlowKey,
                    inputFields,
                    object : UserAgent.NgpSignupStepCallback {
                        override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                            continuation.resume(StatusWithFlowState(status, flowState))
                        }

                        override fun onSignupStepSuccess(flowState: SignupFlowState?) {
                            continuation.resume(
                                StatusWithFlowState(
                                    CommonStatus.OK,
                                    flowState
                                )
                            )
                        }
                    }
                )
            })
        } catch (cancellationException: TimeoutCancellationException) {
            StatusWithFlowState(TIMEOUT, null)
        }
    }

    /**
     * Sends the account-confirm step for the given flow key; success gives OK, failure gives the
     * reported status, and both keep the flow state from userAgent.
     */
    override suspend fun confirmSignupAccount(
        currentFlowKey: String,
        inputFields: NGPSignupAccountConfirmInputFields
    ): StatusWithFlowState {
        return try {
            (suspendCancellableCoroutine { continuation ->
                userAgent.signupAccountConfirm(currentFlowKey, inputFields, object :
                    UserAgent.NgpSignupStepCallback {
                    override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                        continuation.resume(StatusWithFlowState(status, flowState))
                    }

                    override fun onSignupStepSuccess(flowState: SignupFlowState?) {
                        continuation.resume(
                            StatusWithFlowState(
                                CommonStatus.OK,
                                flowState
                            )
                        )
                    }
                })
            })
        } catch (cancellationException: TimeoutCancellationException) {
            StatusWithFlowState(TIMEOUT, null)
        }
    }

    /**
     * Continues sign-up for a returning account using only the flow key; the result mapping is
     * identical to the other sign-up steps.
     */
    override suspend fun continueSignupReturningAccount(currentFlowKey: String): StatusWithFlowState {
        return try {
            (suspendCancellableCoroutine { continuation ->
                userAgent.signupReturningAccountContinue(
                    currentFlowKey,
                    object : UserAgent.NgpSignupStepCallback {
                        override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                            continuation.resume(StatusWithFlowState(status, flowState))
                        }

                        override fun onSignupStepSuccess(flowState: SignupFlowState?) {
                            continuation.resume(
                                StatusWithFlowState(
                                    CommonStatus.OK,
                                    flowState
                                )
                            )
                        }
                    }
                )
            })
        } catch (cancellationException: TimeoutCancellationException) {
            StatusWithFlowState(TIMEOUT, null)
        }
    }

    /**
     * Unlike the other methods, a timeout here does not use TIMEOUT: it becomes a NetflixResult
     * error with code -1 and a fixed message, while any non-timeout result from userAgent is
     * returned unchanged.
     */
    override suspend fun claimGuestAccount(
        currentProfileGuid: String,
        isGuestRemembered: Boolean
    ): NetflixResult<String> {
        return try {
            userAgent.claimGuestAccount(currentProfileGuid, isGuestRemembered)
        } catch (cancellationException: TimeoutCancellationException) {
            NetflixResult.withError(-1, "claimGuestAccount Timeout occurred")
        }
    }

    /**
     * Keeps TIMEOUT in one place, so every method that catches a timeout, except
     * claimGuestAccount, reports the same status object.
     */
    private companion object {
        /**
         * What every call answers when it times out (the first commit names three such statuses,
         * whose values are hidden; GUESS: the one service-timeout status).
         */
        val TIMEOUT: Status = CommonStatus.NOT_READY
    }
}
