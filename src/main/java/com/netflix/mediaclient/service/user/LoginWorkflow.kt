/*
 * Performs a single login request for each kind of LoginParams and reports login outcomes, built
 * on the shared FlowBase state. login hands itself to LoginRetry, which calls performLogin once
 * per attempt and ends by calling one of the two notify methods. Both notify methods log a CL
 * event and wrap the status and signup flow state for the caller.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.msl.MslAgent as MslClient
import com.netflix.mediaclient.service.user.request.LoginRequest as AccountDataLogin
import com.netflix.mediaclient.service.user.login.LoginData as LoginResult
import com.netflix.mediaclient.service.user.request.OAuth2LoginRequest as StandardLogin
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.mediaclient.service.user.FlowBase as BaseLoginWorkflow

internal class LoginWorkflow(
    userAgent: UserAgentImpl,
    msl: MslClient,
    clLogger: ClLogger
) : BaseLoginWorkflow(
    userAgent = userAgent,
    mslAgent = msl,
    logger = clLogger
) {
    internal companion object {
    }

    /**
     * Runs once per attempt: it warns if a user ID is already stored, then replaces it with a
     * placeholder before dispatching on the params type.
     */
    internal suspend fun performLogin(params: LoginParams): LoginResult {
        val currUserId = userAgent.getUserStore().currentProfileStore.userId
        // Sanity check: no user ID should be registered before login
        if (currUserId != null) {
            Log.w("nf_LoginWorkflow", "This should NOT happen, userID exist in MSL registry $currUserId")
        }
        // Reset the registry's user ID to a placeholder before login
        userAgent.getUserStore().currentProfileStore.userId = "TEMP_PROFILE_ID"
        // Full params go to the account-data GraphQL request with the app language, and OAuth
        // params go to the OAuth2 request with the game play session ID.
        when (params) {
            is LoginParams.Full -> return AccountDataLogin(
                client = userAgent.getGraphQLClient(),
                params = params,
                tag = userAgent.currentAppLanguage,
            ).login()

            is LoginParams.OAuth -> return StandardLogin(
                graphQLClient = userAgent.getGraphQLClient(),
                clLogger = clLogger,
                loginParams = params,
                sessionId = NetflixPlatformProvider.gamePlaySessionId,
            ).login()

            else -> {
                Log.w("nf_LoginWorkflow", "Fake login params are not supported in production code")
                // Only Password params get through this branch: their metrics field is returned as
                // the login result without any request, and any other type throws.
                if (params !is LoginParams.Password) {
                    throw IllegalArgumentException("Unsupported login params type: ${params::class.java}")
                }
                return params.metrics
            }
        }
    }

    /** Logs in with [params], retrying a failed attempt as the params allow (LoginRetry). */
    internal suspend fun login(params: LoginParams): StatusWithFlowState = LoginRetry(params, this).execute()

    /**
     * Logs SignInSucceeded, stores the logged-in preference flag as true and returns OK with the
     * optional flow state, which LoginRetry leaves null.
     */
    internal fun notifyPwdLoginSuccessAndLogCL(
        authType: AuthType,
        flowState: SignupFlowState? = null
    ): StatusWithFlowState {
        Log.d("nf_LoginWorkflow", "$logPrefix notifyPwdLoginSuccessAndLogCL")
        clLogger.logEvent(SignInSucceeded(authType))
        PreferenceUtils.putBooleanPref(userAgent.context, "nf_user_status_loggedin", true)
        return StatusWithFlowState(CommonStatus.OK, flowState)
    }

    /**
     * Logs SignedInFailedWithErrors with the status code name as code, its numeric value as
     * description, willRetry true and errorMessage as the only error data. It then returns the
     * given status unchanged with the flow state.
     */
    internal fun notifyPwdLoginFailAndLogCL(
        status: Status,
        authType: AuthType,
        flowState: SignupFlowState?,
        errorMessage: String,
    ): StatusWithFlowState {
        Log.d("nf_LoginWorkflow", "$logPrefix notifyPwdLoginFailAndLogCL $status")
        clLogger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    code = status.statusCode.name,
                    description = status.statusCode.value.toString(),
                    willRetry = true,
                    causeCode = null,
                    errorData = arrayOf(errorMessage)
                ),
                authType
            )
        )
        return StatusWithFlowState(status, flowState)
    }
}
