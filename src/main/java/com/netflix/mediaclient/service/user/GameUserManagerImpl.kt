package com.netflix.mediaclient.service.user

import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.BaseService
import com.netflix.mediaclient.service.config.ConfigManager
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
 * Adapts UserAgent's callback-style and suspending calls into suspend functions. Each call turns a
 * timeout into a fallback result rather than an exception, so callers always get a value back on
 * timeout.
 */
class GameUserManagerImpl(
    context: PlatformClientContext,
    sdkDispatchers: List<String>,
    clLogger: ClLogger,
    private val userAgent: UserAgent,
    private val configManager: ConfigManager
) : BaseService(context, sdkDispatchers, clLogger), GameUserManager {

    override val tag = "GameUserManager"

    /**
     * Keyed by the caller's Callback so removeListener can find the UserStatusListener wrapper
     * made for it. Each callback maps to at most one wrapper; adding the same callback again
     * overwrites the entry.
     */
    private val listeners = HashMap<Callback, UserStatusListener>()

    override val currentProfile: UserProfile?
        get() = userAgent.currentProfile

    override suspend fun getAccountUpgradeConfig(): AccountUpgradeConfigResult {
        return try {
            // The continuation is resumed from whichever UserAgent callback fires. Resuming the
            // same continuation twice throws IllegalStateException, so each callback must fire at
            // most once per request. If the coroutine is cancelled first, a later resume is
            // ignored.
            suspendCancellableCoroutine { continuation ->
                userAgent.getNgpAccountUpgradeConfiguration(object :
                    UserAgent.NgpAccountUpgradeConfigCallback {
                    // The trial status is read when the callback runs, not when the request
                    // starts, so it reflects config at completion time.
                    override fun onSuccess(accountUpgradeConfig: NgpAccountUpgradeMutation.Data) {
                        continuation.resume(
                            AccountUpgradeConfigResult(
                                AppStatus.successStatus,
                                getGameTrialStatus(),
                                accountUpgradeConfig
                            )
                        )
                    }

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
            // still propagates and cancels the caller. The timeout branch reads configManager
            // directly, which gives the same value as getGameTrialStatus().
            AccountUpgradeConfigResult(
                AppStatus.defaultStatus,
                configManager.getGameTrialStatus(),
                null
            )
        }
    }

    override fun getGuestAccountData(): GuestAccountData {
        return userAgent.getGuestAccountData()
    }

    /**
     * Shared by every config result so success, failure and timeout all carry the current trial
     * status.
     */
    fun getGameTrialStatus(): NGP_GameTrialStatus {
      return configManager.getGameTrialStatus()
    }

    override suspend fun selectProfile(
        guid: String,
        pin: String?
    ): UserAgent.SelectProfileResult? {
        return try {
            userAgent.selectProfile(guid, pin)
        } catch (cancellationException: TimeoutCancellationException) {
            // A timeout yields a result with AppStatus.collectorStatus and both remaining fields
            // null, not a null result.
            UserAgent.SelectProfileResult(AppStatus.collectorStatus, null, null)
        }
    }

    override val allProfiles: Array<UserProfile>?
        get() = userAgent.allProfiles

    override suspend fun logout(): Status? {
        return try {
            (userAgent.logoutUser())
        } catch (cancellationException: TimeoutCancellationException) {
            AppStatus.defaultStatus
        }
    }

    override val userType: UserType
        get() = userAgent.userType

    /**
     * The map entry is not removed here, so calling this twice passes the same wrapper to
     * userAgent.removeListener again. An unknown callback is ignored.
     */
    override fun removeListener(callback: Callback) {
        val listener = listeners[callback]
        if (listener != null) {
            userAgent.removeListener(listener)
        }
    }

    override fun addListener(callback: Callback) {
        val listener: UserStatusListener = object : UserStatusListenerAdapter() {
            override fun onLogin() {
                val profile = userAgent.currentProfile
                // Login is always reported as a success with a null final argument. The profile
                // name is null when there is no current profile.
                callback.onLoginComplete(
                    AppStatus.successStatus,
                    userAgent.getCurrentProfileGuid(),
                    profile?.profileName,
                    null
                )
            }

            override fun onLogout(reason: UserAgent.LogoutReason) {
                // The logout reason is passed as its enum constant name, so renaming a
                // LogoutReason constant changes what callers receive.
                callback.onLogoutComplete(AppStatus.successStatus, reason.name)
            }

            // Profile changes without attempted playback are dropped; the callback is only
            // notified when attemptedPlayback is true.
            override fun onProfileChange(attemptedPlayback: Boolean) {
                if (attemptedPlayback) {
                    val profile = userAgent.currentProfile
                    callback.onProfileChangeComplete(
                        AppStatus.successStatus,
                        userAgent.getCurrentProfileGuid(),
                        profile?.profileName,
                        null
                    )
                }
            }
        }
        // Stored before registering with userAgent, so the wrapper is already findable by
        // removeListener if userAgent calls back during registration.
        listeners[callback] = listener
        userAgent.addListener(listener)
    }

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
                                AppStatus.successStatus,
                                flowState
                            )
                        )
                    }
                })
            })
        } catch (cancellationException: TimeoutCancellationException) {
            // On timeout no flow state is returned, so callers cannot continue the signup flow
            // from this result.
            StatusWithFlowState(AppStatus.defaultStatus, null)
        }
    }

    override suspend fun getRegistrationConfig(): RegistrationConfigResult {
        return try {
            suspendCancellableCoroutine { continuation ->
                userAgent.getNgpRegistrationConfiguration(object : UserAgent.NgpRegistrationConfigCallback {
                    override fun onSuccess(registrationConfig: NgpRegistrationConfigurationMutation.Data) {
                        continuation.resume(
                            RegistrationConfigResult(
                                AppStatus.successStatus,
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
            RegistrationConfigResult(
                AppStatus.defaultStatus,
                configManager.getGameTrialStatus(),
                null
            )
        }
    }

    override suspend fun refreshProfiles(): Status? {
        return try {
            val result = userAgent.refreshProfiles()
            // Only the status code of the refresh result is kept, re-wrapped as a NetflixStatus;
            // the rest of the result is discarded.
            NetflixStatus(result.statusCode)
        } catch (cancellationException: TimeoutCancellationException) {
            AppStatus.defaultStatus
        }
    }

    override suspend fun login(loginParams: LoginParams): UserAgent.LoginResult? {
        return try {
            userAgent.loginUser(loginParams)
        } catch (cancellationException: TimeoutCancellationException) {
            // Login uses AppStatus.rewindStatus on timeout, unlike the other calls here, and all
            // other result fields are null.
            UserAgent.LoginResult(AppStatus.rewindStatus, null, null, null)
        }
    }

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
                                AppStatus.successStatus,
                                getGameTrialStatus(),
                                loginConfig
                            )
                        )
                    }
                })
            }
        } catch (cancellationException: TimeoutCancellationException) {
            LoginConfigResult(AppStatus.defaultStatus, configManager.getGameTrialStatus(), null)
        }
    }

    // Reports a successful status to the base service.
    override fun reset() {
        // Reset does no cleanup of its own; it only reports init as complete with a success
        // status, and listeners stay registered.
        val status = AppStatus.successStatus
        initCompleted(status)
    }

    override suspend fun submitSignupRegistration(
        currentFlowKey: String,
        inputFields: NGPSignupRegistrationInputFields
    ): StatusWithFlowState {
        // The flow key is written to the debug log on every submission.
        Log.d("nf_agent", "signupRegistrationSubmit flowkey " + currentFlowKey)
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
                                    AppStatus.successStatus,
                                    flowState
                                )
                            )
                        }
                    }
                )
            })
        } catch (cancellationException: TimeoutCancellationException) {
            StatusWithFlowState(AppStatus.defaultStatus, null)
        }
    }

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
                                AppStatus.successStatus,
                                flowState
                            )
                        )
                    }
                })
            })
        } catch (cancellationException: TimeoutCancellationException) {
            StatusWithFlowState(AppStatus.defaultStatus, null)
        }
    }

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
                                    AppStatus.successStatus,
                                    flowState
                                )
                            )
                        }
                    }
                )
            })
        } catch (cancellationException: TimeoutCancellationException) {
            StatusWithFlowState(AppStatus.defaultStatus, null)
        }
    }

    override suspend fun claimGuestAccount(
        currentProfileGuid: String,
        isGuestRemembered: Boolean
    ): NetflixResult<String> {
        return try {
            userAgent.claimGuestAccount(currentProfileGuid, isGuestRemembered)
        } catch (cancellationException: TimeoutCancellationException) {
            // A timeout is reported as an error result with code -1 instead of throwing, matching
            // the fallback style of the other calls.
            NetflixResult.withError(-1, "claimGuestAccount Timeout occurred")
        }
    }
}
