/*
 * Runs one login GraphQL mutation and converts the reply into a LoginResult that carries a status
 * and, on success, account data. The mutation is assembled once from LoginParams.Full at
 * construction. login runs it on the IO dispatcher, reports GraphQL errors through logFailure, and
 * then maps the login payload by its typename in toLoginResult. Failure causes are translated by
 * the StatusMapper companion. Apollo exceptions become a LoginResult with a network or
 * bad-response status instead of being thrown.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.ImageSize as IconSize
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper as AccountDataMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.LoginOptionsInput as LoginContextInput
import com.netflix.nfgsdk.internal.graphql.data.type.LoginCredentialsInput
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailure
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCauseType as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.LoginSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.NgpSignupRequired

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.netflix.mediaclient.service.user.login.LoginData as LoginResult

class LoginRequest(
    private val client: GraphQLClient,
    params: LoginParams.Full,
    private val tag: String
) {
    /**
     * Built once per instance, so every login call sends the same credentials, options and tag.
     * When params.imageSize is null, the raw value of IconSize.SIZE_320 is used.
     */
    private val reader = LoginMutation(
        LoginCredentialsInput(
            params.profileName,
            params.profileId,
            Optional.a.a(params.country)
        ),
        LoginContextInput(
            Optional.a.a(params.token),
            Optional.a.a(params.maturity),
            Optional.a.a(params.language)
        ),
        ImageSize.fromRawValue(params.imageSize?.value ?: IconSize.SIZE_320.value),
        tag
    )

    suspend fun login(): LoginResult {
        return withContext(Dispatchers.IO) {
            try {
                // The response may carry errors alongside data. The errors are only logged, and
                // the result is still built from whatever login payload is present.
                val apolloResponse = client.mutate(reader, dataOnly = true)
                if (apolloResponse.hasErrors()) {
                    logFailure(apolloResponse)
                }
                return@withContext toLoginResult(apolloResponse.data?.login)
            } catch (e: ApolloException) {
                // Any ApolloException starts as a bad-response status and is narrowed to a general
                // network error for ApolloNetworkException. Exceptions outside ApolloException are
                // not caught here.
                var returnCode = StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE
                Log.w("nf_loginRequest", "ApolloException " + e.localizedMessage)
                if (e is ApolloNetworkException) {
                    returnCode = StatusCode.NET_GENERAL_NETWORK_ERROR
                }
                return@withContext LoginResult(NetflixStatus(returnCode), null)
            }
        }
    }

    /**
     * Dispatches on the payload's typename by comparing it with names taken from the generated
     * types. Each branch reads its matching on-field, and a null on-field yields INTERNAL_ERROR.
     */
    private fun toLoginResult(data: LoginMutation.Login?): LoginResult {
        if (data == null) {
            Log.w("nf_loginRequest", "Login failed: no data from server")
            return LoginResult(
                CommonStatus.INTERNAL_ERROR,
                null
            )
        }
        if (data.typename == LoginSuccess.putMetric().name) {
            val endSessionUpdate = data.onLoginSuccess
            if (endSessionUpdate != null) {
                // Account data is built only when isComplete accepts the fragment; otherwise the
                // caller gets MISSING_CRITICAL_FIELDS and no account data.
                if (AccountDataMapper.isComplete(endSessionUpdate.loginSuccess.loginResultFragment)) {
                    val accountData = AccountDataMapper.toAccountData(endSessionUpdate.loginSuccess.loginResultFragment)
                    Log.d("nf_loginRequest", "onLoginSuccess: accountData: $accountData")
                    return LoginResult(
                        CommonStatus.OK,
                        accountData
                    )
                }
                Log.w("nf_loginRequest", "Login failed: missing critical fields $data")
                return LoginResult(
                    CommonStatus.MISSING_CRITICAL_FIELDS,
                    null
                )
            }
            return LoginResult(
                CommonStatus.INTERNAL_ERROR,
                null
            )
        }
        if (data.typename == LoginFailure.CompositeMetrics().name) {
            data.onLoginFailure?.let {
                // it.details may be null; the mapper then stores no message and turns display off.
                val status = StatusMapper.status(cause = it.reason, skipEmailVerification = it.details)
                Log.w(
                    "nf_loginRequest",
                    "Login failed: cause: ${it.reason.rawValue}, " +
                        "typename: ${data.typename}, returned status: ${status.statusCode.name}"
                )
                return LoginResult(status, null)
            }
            return LoginResult(CommonStatus.INTERNAL_ERROR, null)
        }
        // This branch returns no account data, only the signup flow state, which is null when
        // onSignupRequired or its signupFlow is missing.
        if (data.typename == NgpSignupRequired.set.name) {
            val identifier = data.onSignupRequired
            val status = CommonStatus.SIGNUP_REQUIRED
            Log.w(
                "nf_loginRequest",
                "Login onNGPSignupRequired: ${identifier}.signupRequiredFields.flowState}, " +
                    "typename: ${data.typename}, returned status: ${status.statusCode.name}"
            )
            return LoginResult(
                CommonStatus.OK,
                null,
                identifier?.signupFlow?.signupFlowState
            )
        }

        Log.w("nf_loginRequest", "Login failed: unknown return type: ${data.typename}")
        return LoginResult(CommonStatus.INTERNAL_ERROR, null, null)
    }

    private fun logFailure(response: ApolloResponse<*>) {
        // Returns early when there are no errors, so no event is emitted for an error-free
        // response.
        if (!response.hasErrors()) {
            return
        }
        // The response is typed with a star projection, so its data is cast back to
        // LoginMutation.Data to reach the login payload.
        val update = (response.data as LoginMutation.Data?)?.login
        val typeName = update?.typename
        // Status defaults to INTERNAL_ERROR for a missing or unmatched typename. A success
        // typename records OK even though errors were present, and a failure typename uses the
        // mapped cause when onLoginFailure exists.
        var status: Status = CommonStatus.INTERNAL_ERROR
        when (typeName) {
            LoginSuccess.putMetric().name -> status = CommonStatus.OK

            LoginFailure.CompositeMetrics().name -> {
                val cause = update?.onLoginFailure
                if (cause != null) {
                    status = StatusMapper.status(cause = cause.reason, skipEmailVerification = cause.details)
                }
            }
        }
        // This event puts the status name first and its numeric value second, and it carries the
        // full error list as text.
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.statusCode.name,
                    status.statusCode.value.toString(),
                    null,
                    response.errors.toString(),
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
                null
            )
        )
    }

    companion object StatusMapper {
        // Maps the server's failure cause to a status, carrying the server message when one is present.
        private fun status(cause: LoginFailureCause, skipEmailVerification: LoginMutation.FailureDetails?): Status {
            // Example: INCORRECT_PASSWORD maps to the code of CommonStatus.INCORRECT_PASSWORD,
            // UNKNOWN_ERROR maps to INTERNAL_ERROR, and any cause not listed falls to
            // LOGIN_FAILED.
            val cause = when (cause) {
                LoginFailureCause.INCORRECT_USER_LOGIN_ID -> CommonStatus.INCORRECT_USER_LOGIN_ID.statusCode
                LoginFailureCause.INCORRECT_PASSWORD -> CommonStatus.INCORRECT_PASSWORD.statusCode
                LoginFailureCause.INACTIVE_SUBSCRIPTION -> CommonStatus.INACTIVE_SUBSCRIPTION.statusCode
                LoginFailureCause.THROTTLING -> CommonStatus.THROTTLING.statusCode
                LoginFailureCause.INELIGIBLE -> CommonStatus.INELIGIBLE.statusCode
                LoginFailureCause.APP_UPDATE_REQUIRED -> CommonStatus.APP_UPDATE_REQUIRED.statusCode
                LoginFailureCause.INCORRECT_PHONE_NUMBER -> CommonStatus.INCORRECT_PHONE_NUMBER.statusCode
                LoginFailureCause.UNKNOWN_ERROR -> CommonStatus.INTERNAL_ERROR.statusCode
                LoginFailureCause.ACCOUNT_PASSWORD_NOT_SET -> CommonStatus.ACCOUNT_PASSWORD_NOT_SET.statusCode
                else -> CommonStatus.LOGIN_FAILED.statusCode
            }
            val message = skipEmailVerification?.value
            val status = NetflixStatus(cause)
            // The display flag is true only for a non-blank message. A null or whitespace-only
            // message gives false, while the message itself is still stored as given.
            status.setDisplayMessage(!message.isNullOrBlank())
            status.setMessage(message)
            return status
        }
    }
}
