/*
 * Runs one OAuth2 login mutation over GraphQL and turns its outcome into a LoginData result. The
 * constructor builds the mutation once from the OAuth parameters. login then executes it and
 * applies its checks in a fixed order: response errors first, then the payload type, then account
 * completeness. It returns at the first check that fails. Every failure, including a caught
 * exception, goes through failure, which logs an auth ErrorOccurred event with the session and
 * trace ids before returning a result that holds only a status.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusConstants
import com.netflix.mediaclient.service.user.ImageSize
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper as AccountDataParser
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.OAuth2Login as OAuth2LoginMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import com.netflix.nfgsdk.internal.graphql.data.type.OAuth2LoginOutcome
import com.netflix.nfgsdk.internal.graphql.impl.errorDetails
import java.util.UUID
import com.netflix.mediaclient.service.user.login.LoginData as LoginResult

/**
 * traceId defaults to a new random UUID for each instance, so every event logged by one request
 * carries the same id. A caller may pass null instead.
 */
internal class OAuth2LoginRequest(
  private val graphQLClient: GraphQLClient,
  private val clLogger: ClLogger,
  loginParams: LoginParams.OAuth,
  private val sessionId: String?,
  private val traceId: String? = UUID.randomUUID().toString(),
) {

  /**
   * Always assigned in init, so it is set before login runs or the catch block reads its name.
   */
  lateinit var mutationRequest: OAuth2LoginMutation

  init {
    val authCode = loginParams.clientId
    val codeVerifier = loginParams.clientSecret
    // Without an image size, SIZE_320's value is used. The raw value is then mapped through
    // ProfileIconSize.fromRawValue.
    val imageSize = loginParams.imageSize?.value ?: ImageSize.SIZE_320.value
    mutationRequest = OAuth2LoginMutation(
      authCode,
      codeVerifier,
      ProfileIconSize.fromRawValue(imageSize)
    )
  }

  /**
   * Any Exception raised inside the try is turned into a failed LoginResult instead of being
   * propagated.
   */
  suspend fun login(): LoginResult {
    try {
      val response = graphQLClient.execute(mutationRequest)
      // Errors take priority over any data in the same response. The error list is wrapped in an
      // ApolloException so its text reaches the logged stack trace.
      if (response.hasErrors()) {
        Log.e(TAG, "Login failed: ${response.errors}")
        val error = failure(
          StatusConstants.INTERNAL_ERROR,
          errorInfo = errorDetails(response),
          exception = ApolloException(response.errors.toString())
        )
        return error
      }
      val login = response.data?.oAuth2Login
      // Computed once, before the remaining checks, so both later failure paths report the same
      // details.
      val errorInfo = errorDetails(response)
      // A null payload, or a typename other than OAuth2LoginOutcome, reports INTERNAL_ERROR with no
      // exception attached.
      if (login == null || login.__typename != OAuth2LoginOutcome.type.name) {
        Log.e(TAG, "Login failed: unknown return type: ${login?.__typename}")
        val error = failure(
          StatusConstants.INTERNAL_ERROR,
          errorInfo,
          null
        )
        return error
      }
      val accountData = login.accountHolder
      // An incomplete account fragment yields INVALID_RESPONSE rather than INTERNAL_ERROR, keeping
      // a malformed success apart from an unexpected response shape.
      if (!AccountDataParser.isComplete(accountData.account.accountFragment)) {
        Log.e(TAG, "Login failed: missing critical fields $login")
        val error = failure(
          StatusConstants.INVALID_RESPONSE,
          errorInfo,
          null
        )
        return error
      }
      val account = AccountDataParser.toAccountData(accountData.account.accountFragment)
      Log.d(TAG, "onLoginSuccess: accountData: $account")
      val loginResult = LoginResult(
        StatusConstants.OK,
        account
      )
      return loginResult
    } catch (e: Exception) {
      Log.e(
        TAG,
        e,
        "Exception during ${mutationRequest.name()}"
      )
      // Only ApolloNetworkException maps to NETWORK_ERROR, and any other exception becomes
      // INTERNAL_ERROR. No error details are passed because no response is at hand here.
      val error = failure(
        if (e is ApolloNetworkException) {
          StatusConstants.NETWORK_ERROR
        } else {
          StatusConstants.INTERNAL_ERROR
        },
        errorInfo = null,
        exception = e
      )
      return error
    }
  }

  /**
   * Logs exactly one ErrorOccurred event of type auth. The status code supplies both the error
   * name and its numeric value as a string, and the exception, which may be null, is rendered
   * through Log.getStackTraceString.
   */
  private fun failure(status: Status, errorInfo: String?, exception: Exception?): LoginResult {
    val errorCode = status.getStatusCode()
    clLogger.logEvent(
      ErrorOccurred(
        errorInfo,
        traceId,
        ErrorType.auth,
        ErrorDetails(
          errorCode.name,
          errorCode.getValue().toString(),
          false,
          Log.getStackTraceString(exception),
          null
        ),
        sessionId,
        null
      )
    )
    return LoginResult(status)
  }

  companion object {
    private val TAG = "nf_OAuth2LoginRequest"
  }
}
