/*
 * Renews an SSO token for a session by running one GraphQL mutation on the IO dispatcher, and
 * reports the outcome as a TokenResult pairing an optional token with a status. A response is
 * classified by parseResult according to its payload typename. An exception instead goes to
 * checkStatus, which chooses NETWORK_ERROR or the generic renewal failure and may log an identity
 * ErrorOccurred event.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusConstants
import com.netflix.mediaclient.service.user.graphql.ErrorStatusMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RenewSSOTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementStatus
import com.netflix.nfgsdk.internal.graphql.data.type.FetchDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RenewSSOTokenRequest(
  private val client: GraphQLClient,
  private val sessionId: String
) {

  suspend fun renew(): TokenResult {
    // Both the parsed result and the value of the catch block become the return value of
    // withContext.
    return withContext(Dispatchers.IO) {
      try {
        val response = client.execute(
          RenewSSOTokenMutation(sessionId)
        )
        parseResult(response.data)
      } catch (e: Exception) {
        // Log.w gets an empty string when the exception has no localized message.
        val message = e.localizedMessage
        Log.w(
          TAG,
          message ?: "",
          e
        )
        // Passing null lets checkStatus substitute RENEW_SSO_TOKEN_FAILURE for every exception
        // that is not a network failure.
        checkStatus(
          if (e is ApolloNetworkException) {
            NetflixStatus(StatusCode.NETWORK_ERROR)
          } else {
            null
          }
        )
      }
    }
  }

  /**
   * In the code shown, token is non-null only on the renewed branch of parseResult, while status
   * is always set. equals and hashCode both cover the two fields.
   */
  class TokenResult(
    val token: String?,
    val status: Status
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TokenResult) return false
      if (token != other.token) return false
      if (status != other.status) return false
      return true
    }

    override fun hashCode(): Int {
      val result = token?.hashCode() ?: 0
      // A null token contributes 0, and the multiplier 31 combines it with the status hash.
      return result * 31 + status.hashCode()
    }

    override fun toString(): String {
      return "putMetric(CompositeMetrics=$token, putMetric=$status)"
    }
  }

  companion object {
    private const val TAG = "nf_sso_RenewSSOTokenRequest"
  }

  /**
   * Classifies the payload by __typename. One typename gives the token with OK, another gives a
   * mapped failure status, and anything else, including null data, falls through to
   * RENEW_SSO_TOKEN_FAILURE.
   */
  private fun parseResult(data: RenewSSOTokenMutation.Data?): TokenResult {
    val result = data?.renewSsoToken
    val typename = result?.__typename
    if (result != null && typename == AchievementStatus.type.name) {
      // If the token is missing, !! throws. The catch in renew then maps that to
      // RENEW_SSO_TOKEN_FAILURE.
      val token = result.onSSOTokenRenewed?.token!!
      Log.d(
        TAG,
        "SSO token renewed"
      )
      return TokenResult(
        token,
        StatusConstants.OK
      )
    }
    // The expected name comes from FetchDirection.ssoTokenNotRenewed().
    if (result != null && typename == FetchDirection.ssoTokenNotRenewed().name) {
      val reason = result.onSSOTokenNotRenewed?.reason?.rawValue
      // A missing reason is passed as an empty string, and ErrorStatusMapper decides its status.
      val status = ErrorStatusMapper.fromRenewSsoToken(reason ?: "")
      Log.d(
        TAG,
        "Failure stats=$status"
      )
      return TokenResult(
        null,
        status
      )
    }
    Log.e(TAG, "Failure $data, missing reason!")
    return TokenResult(
      null,
      StatusConstants.RENEW_SSO_TOKEN_FAILURE
    )
  }

  /**
   * A null status becomes RENEW_SSO_TOKEN_FAILURE. An event is logged unless the status code is
   * RENEW_SSO_TOKEN_ACTIVE, and the result returned never carries a token.
   */
  private fun checkStatus(status: Status?): TokenResult {
    val status = status ?: StatusConstants.RENEW_SSO_TOKEN_FAILURE
    if (status.getStatusCode() != StatusCode.RENEW_SSO_TOKEN_ACTIVE) {
      val error = Error(
        status.getStatusCode().name,
        status.getStatusCode().getValue().toString(),
        false,
        null
      )
      Logger.logEvent(
        ErrorOccurred(ErrorType.identity, error)
      )
    }
    return TokenResult(
      null,
      status
    )
  }
}
