/*
 * Answers the auth screens by delegating to agents that the platform provider holds. Most suspend
 * calls wait for the user agent, while the non-suspending ones read the agent present right now
 * and get null when none is there yet. Callback-based agent calls become suspend functions through
 * suspendCancellableCoroutine. Each sign-up step stores the flow state it returns, so
 * fetchLastSignupFlowState can hand it back later. The end-of-trial state is a boolean preference
 * that is read and cleared here.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import com.netflix.cl.model.game.mobile.TransferType as ConfigTransferType
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.service.user.loginStateFlow
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields
import com.netflix.nfgsdk.internal.queries.MetricsKeyFetcher
import kotlin.coroutines.resume
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The account as the SDK's platform holds it: each call goes to the platform's user agent (or its
 * game user manager and config agent). Without a platform the calls answer with
 * NGP_PLATFORM_NOT_CREATED, an empty profile list or the type of an anonymous user.
 */
class SdkAuthRepository : AuthRepository {

    /**
     * The status returned whenever no agent is available.
     */
    private val notCreated: Status = CommonStatus.UNKNOWN_ERROR

    /**
     * Does not wait: null while the platform or its user agent is missing. The non-suspending
     * methods use this.
     */
    private fun userAgentNow(): UserAgent? =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgent(UserAgent::class.java)

    private fun configAgent(): ConfigAgent? =
        NetflixPlatformProvider.netflixPlatformProperty?.getAgent(ConfigAgent::class.java)

    /**
     * Suspends until the provider hands over the agent; a null result is treated as no platform.
     */
    private suspend fun userAgent(): UserAgent? = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)

    /**
     * A config transfer type of member maps to MERGE; any other value, or a missing config agent,
     * maps to GUEST_TO_MEMBER.
     */
    override suspend fun fetchGuestTransferType(): TransferType =
        if (configAgent()?.getTransferType() == ConfigTransferType.member) TransferType.MERGE else TransferType.GUEST_TO_MEMBER

    override suspend fun getProfilesList(): ProfilesResult {
        val agent = userAgent() ?: return ProfilesResult(notCreated, emptyList(), null)
        // A null profile array becomes an empty list, and the status is still OK.
        return ProfilesResult(CommonStatus.OK, agent.getAllProfiles()?.toList() ?: emptyList(), agent.getCurrentProfile())
    }

    /**
     * Without a config agent the answer is true.
     */
    override fun hasPlayedGame(): Boolean = configAgent()?.hasPlayedGame() ?: true

    override fun getGuestAccountData(): GuestAccountData? = userAgentNow()?.getGuestAccountData()

    override suspend fun claimGuestAccount(guestPlayerId: String, userChoseKeepGuest: Boolean): NetflixResult<String> =
        userAgent()?.claimGuestAccount(guestPlayerId, userChoseKeepGuest)
            ?: NetflixResult.withError(StatusCode.NGP_PLATFORM_NOT_CREATED.value, StatusCode.NGP_PLATFORM_NOT_CREATED.name)

    /**
     * Without a user agent the type is GUEST.
     */
    override suspend fun getUserType(): UserType = userAgent()?.getUserType() ?: UserType.GUEST

    override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult {
        val agent = userAgent() ?: return AuthRepository.FetchLoginConfigResult(notCreated, null)
        // Suspends until the agent calls back with success or failure, from whatever thread the
        // agent uses. If the coroutine was cancelled in the meantime, the resumed result is
        // dropped.
        return suspendCancellableCoroutine { continuation ->
            agent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                override fun onLoginConfigSuccess(data: NgpLoginConfigurationQuery.Data) {
                    continuation.resume(AuthRepository.FetchLoginConfigResult(CommonStatus.OK, data))
                }

                override fun onLoginConfigFail(status: Status) {
                    continuation.resume(AuthRepository.FetchLoginConfigResult(status, null))
                }
            })
        }
    }

    override suspend fun fetchRegistrationConfig(): AuthRepository.FetchRegistrationConfigResult {
        // Same bridging as fetchLoginConfig, over the registration callback.
        val agent = userAgent() ?: return AuthRepository.FetchRegistrationConfigResult(notCreated, null)
        return suspendCancellableCoroutine { continuation ->
            agent.getNgpRegistrationConfiguration(object : UserAgent.NgpRegistrationConfigCallback {
                override fun onSuccess(registrationConfig: NgpRegistrationConfigurationMutation.Data) {
                    continuation.resume(AuthRepository.FetchRegistrationConfigResult(CommonStatus.OK, registrationConfig))
                }

                override fun onFailure(status: Status) {
                    continuation.resume(AuthRepository.FetchRegistrationConfigResult(status, null))
                }
            })
        }
    }

    /**
     * Cold flow: each collection waits for the user agent and then forwards its login-state flow.
     * Without an agent the flow completes with no values.
     */
    override fun loggedInsStatusFlow(): Flow<Boolean> = flow {
        userAgent()?.let { emitAll(loginStateFlow(it)) }
    }

    override suspend fun login(loginParams: LoginParams): StatusWithFlowState {
        val agent = userAgent() ?: return StatusWithFlowState(notCreated, null)
        // Only the status and flow state of the agent's result are kept.
        val result = agent.loginUser(loginParams)
        return StatusWithFlowState(result.status, result.flowState)
    }

    override suspend fun logout() {
        userAgent()?.logoutUser()
    }

    /**
     * Waits for the game user manager rather than the user agent.
     */
    override suspend fun refreshProfiles(): Status =
        NetflixPlatformProvider.waitForAgent(GameUserManager::class.java)?.refreshProfiles() ?: notCreated

    override suspend fun signupRegistrationSubmit(
        email: String,
        fields: NGPSignupRegistrationInputFields,
    ): AuthRepository.RegistrationResult {
        // signupStep handles the agent lookup, the callback and storing the flow state; this
        // method only adds the submitted fields to the answer.
        val step = signupStep { agent, callback -> agent.signupRegistrationSubmit(email, fields, callback) }
        return AuthRepository.RegistrationResult(step.status, fields, step.flowState)
    }

    override suspend fun signupAccountConfirm(flowKey: String, fields: NGPSignupAccountConfirmInputFields): StatusWithFlowState =
        signupStep { agent, callback -> agent.signupAccountConfirm(flowKey, fields, callback) }

    override suspend fun signupReturningAccountContinue(flowKey: String): StatusWithFlowState =
        signupStep { agent, callback -> agent.signupReturningAccountContinue(flowKey, callback) }

    override suspend fun signupCreateGuestAccount(): StatusWithFlowState =
        signupStep { agent, callback -> agent.signupCreateGuestAccount(callback) }

    /** Runs one sign-up step and keeps the state it answers with as the sign-up in progress. */
    private suspend fun signupStep(step: (UserAgent, UserAgent.NgpSignupStepCallback) -> Unit): StatusWithFlowState {
        val agent = userAgent() ?: return StatusWithFlowState(notCreated, null)
        // Success and failure can both carry a flow state; success always reports OK.
        val result = suspendCancellableCoroutine { continuation ->
            step(agent, object : UserAgent.NgpSignupStepCallback {
                override fun onSignupStepSuccess(flowState: SignupFlowState?) {
                    continuation.resume(StatusWithFlowState(CommonStatus.OK, flowState))
                }

                override fun onSignupStepFail(status: Status, flowState: SignupFlowState?) {
                    continuation.resume(StatusWithFlowState(status, flowState))
                }
            })
        }
        // Stored after a failed step too, whenever that step carried a flow state. A null flow
        // state leaves the previously stored one in place.
        result.flowState?.let { SdkLastSignupFlowState.setLastSignupFlowState(it) }
        return result
    }

    override suspend fun checkProfileReadyToUse(callback: (Boolean) -> Unit, viewModel: ViewModel) {
        // Without a user agent the callback gets false.
        callback(userAgent()?.isProfileReadyToUse() ?: false)
    }

    override fun fetchLastSignupFlowState(): SignupFlowState? = SdkLastSignupFlowState.getLastSignupFlowState()

    /**
     * Once endOfTrialAccepted has removed the preference, reads fall back to the preference
     * utility's default.
     */
    override fun isEndOfTrial(context: Context): Boolean = PreferenceUtils.getBooleanPref(context, END_OF_TRIAL_PREF)

    override fun endOfTrialAccepted(context: Context) {
        PreferenceUtils.removePref(context, END_OF_TRIAL_PREF)
    }

    /** A guest who signed in to a member profile chooses what becomes of the guest's progress. */
    override fun shouldShowAccountTransfer(): Boolean =
        getGuestAccountData() != null && userAgentNow()?.getUserType() == UserType.MEMBER

    /**
     * Answers with the app's package name.
     */
    override fun getCurrentClientId(context: Context): String = context.packageName

    /**
     * Null when there is no user agent or it has no GraphQL client; otherwise whatever the key
     * fetcher returns.
     */
    override suspend fun getLocalizedNetflixGamesLogo(): String? =
        userAgent()?.getGraphQLClient()?.let { MetricsKeyFetcher(it).fetchKey() }

    private companion object {
        /** Set by the user agent when a trial member's access ended (UserAgentImpl's logout). */
        const val END_OF_TRIAL_PREF = "nf_user_end_of_trial"
    }
}
