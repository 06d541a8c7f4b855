/*
 * Sends one SSO login GraphQL request for a session and token, and turns the reply into a
 * ConsumeResult. The result holds either an account profile with OK status, or no profile with an
 * error status. consumeSso runs the call and dispatches on the reply's __typename. A success reply
 * maps the returned account fragment, a failure reply maps the server cause through toStatus, and
 * any other reply goes to failure. Every error path except cancellation logs an error and a
 * SignedInFailedWithErrors event tagged as SSO before it returns.
 */
package com.netflix.mediaclient.service.user.auth

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus as CodeStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData as UserProfile
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper as UserProfileMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginQuery as ConsumeSso
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ArtworkSize
import com.netflix.nfgsdk.internal.graphql.data.type.ConsumeSsoError
import com.netflix.nfgsdk.internal.graphql.data.type.NgpSSOLoginFailureCause as ConsumeSsoErrorCode
import com.netflix.nfgsdk.internal.graphql.data.type.ConsumeSsoSuccess
import kotlin.coroutines.cancellation.CancellationException

/**
 * Consume SSO and get user info
 */
class ConsumeSsoRequest(
    private val sessionId: String,
    private val token: String?,
    private val api: GraphQLClient,
    private val logger: ClLogger
) {
    /**
     * Built once at construction, so every consumeSso call resends the same query. A null token is
     * replaced through orEmpty, and the SQUARE_320 artwork size is always requested.
     */
    var request = ConsumeSso(token.orEmpty(), ArtworkSize.SQUARE_320, sessionId)

    /**
     * profile is non-null only on the success branch of consumeSso; every failure path returns
     * null with a non-OK status.
     */
    data class ConsumeResult(
        val profile: UserProfile?,
        val status: Status
    ) {
        override fun toString(): String =
            "getMetric(CompositeMetrics=$profile, getMetric=$status)"
    }

    /**
     * Shared fallback for thrown exceptions and malformed replies. An ApolloNetworkException
     * yields NETWORK_ERROR; any other exception, or null, yields GENERIC_FAILURE. With e null the
     * logged message is empty, the event's error text falls back to the status code name, and no
     * stack trace is recorded.
     */
    private fun failure(e: Exception?): ConsumeResult {
        val errorMessage = e?.localizedMessage ?: ""
        Log.e("nf_sso_ConsumeSSO", errorMessage)
        val status = if (e is ApolloNetworkException) {
            CodeStatus(StatusCode.NETWORK_ERROR)
        } else {
            CommonStatus.GENERIC_FAILURE
        }
        logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    e?.message ?: status.getStatusCode().name,
                    "${status.getStatusCode().getValue()}",
                    null,
                    e?.stackTraceToString(),
                    null
                ),
                AuthType.sso
            )
        )

        return ConsumeResult(
            profile = null,
            status = status
        )
    }

    suspend fun consumeSso(): ConsumeResult {
        val response = try {
            api.execute(request, isMutation = true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return failure(e)
        }

        return try {
            // dataAssertNoErrors throws when the reply has GraphQL errors or no data, and a reply
            // of the wrong type makes the cast throw; both reach the outer catch and return
            // through failure.
            val result = (response as ApolloResponse<*>).dataAssertNoErrors as ConsumeSso.Data
            // The reply's __typename is compared with the names taken from the generated success
            // and error types. A null login object falls through to the else branch.
            when (result.ngpSSOLogin?.__typename) {
                ConsumeSsoSuccess.putMetric().name -> {
                    val ggUserInfoProfile = result.ngpSSOLogin?.onNGPSSOLoginSuccess

                    // A success typename without the success fragment is treated as a failure, not
                    // as OK with no profile.
                    if (ggUserInfoProfile != null) {
                        ConsumeResult(
                            profile = UserProfileMapper.toAccountData(ggUserInfoProfile.account.accountFragment),
                            status = CommonStatus.OK
                        )
                    } else {
                        failure(null)
                    }
                }
                ConsumeSsoError.CompositeMetrics().name -> {
                    val ggError = result.ngpSSOLogin?.onNGPSSOLoginFailure
                    if (ggError != null) {
                        // Server rejections keep their own cause, so TOKEN_INVALID becomes
                        // CONSUME_SSO_TOKEN_INVALID. The event then records the cause name and
                        // that status's numeric code, without a stack trace.
                        val mappedStatus = toStatus(
                            ggError.cause,
                            ggError.localizedString
                        )
                        Log.e(
                            "nf_sso_ConsumeSSO",
                            "got error. cause=${ggError.cause.putMetric()} status=$mappedStatus"
                        )

                        logger.logEvent(
                            SignedInFailedWithErrors(
                                ErrorDetails(
                                    ggError.cause.name,
                                    "${mappedStatus.getStatusCode().getValue()}",
                                    null,
                                    null,
                                    null
                                ),
                                AuthType.sso
                            )
                        )

                        ConsumeResult(
                            profile = null,
                            status = mappedStatus
                        )
                    } else {
                        failure(null)
                    }
                }
                else -> {
                    Log.e(
                        "nf_sso_ConsumeSSO",
                        "Unknown return type ${result.ngpSSOLogin?.__typename}"
                    )

                    failure(null)
                }
            }
        } catch (e: Exception) {
            failure(e)
        }
    }

    companion object {
        private fun toStatus(
            error: ConsumeSsoErrorCode,
            errorMessage: ConsumeSso.LocalizedString?
        ): CodeStatus {
            // Only INELIGIBLE, TOKEN_INVALID and APP_UPDATE_REQUIRED get their own codes; every
            // other cause maps to USER_SIGNIN_FAILURE_DEFAULT.
            val status = when (error) {
                ConsumeSsoErrorCode.INELIGIBLE -> CodeStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
                ConsumeSsoErrorCode.TOKEN_INVALID -> CodeStatus(StatusCode.CONSUME_SSO_TOKEN_INVALID)
                ConsumeSsoErrorCode.APP_UPDATE_REQUIRED -> CodeStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
                else -> CodeStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
            }

            // The server's localized text is attached and marked for display only when it has a
            // value; otherwise the status is returned without a message set here.
            errorMessage?.value?.let { message ->
                status.setMessage(message)
                status.setDisplayMessage(true)
            }

            return status
        }
    }
}
