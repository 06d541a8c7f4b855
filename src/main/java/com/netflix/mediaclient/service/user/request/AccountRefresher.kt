/*
 * Fetches the current account with one GraphQL query and turns the outcome into a
 * UserAgent.AccountDataResult. refresh maps the response through AccountDataMapper. A missing
 * payload and any caught Exception both end in errorResult, which emits an identity ErrorOccurred
 * event and returns a result with no account data. handleFailure only picks the status and logs,
 * then always delegates to errorResult.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper as AccountDataMapper
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery as AccountQuery
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as ImageSize

/**
 * This class calls the account refresh endpoint and provides the result in the form of [AccountData].
 */
class AccountRefresher(private val client: GraphQLClient) {

    /**
     * Refresh the account blob.
     * @return [UserAgent.AccountDataResult] based on the results of the refresh call, that may contain the updated [AccountData] if successful
     */
    suspend fun refresh(): UserAgent.AccountDataResult {
        return try {
            // dataAssertNoErrors throws when the response has GraphQL errors or no data, so those
            // cases land in handleFailure. A null refreshAccount or fragment yields null here and
            // becomes INTERNAL_ERROR below. Icons are requested at SQUARE_320.
            val accountData = client.query(AccountQuery(ImageSize.SQUARE_320)).dataAssertNoErrors.refreshAccount?.fragment
                ?.let { AccountDataMapper.toAccountData(it) }
            return if (accountData != null) {
                UserAgent.AccountDataResult(StatusCode.OK, accountData)
            } else {
                errorResult(StatusCode.INTERNAL_ERROR)
            }
        } catch (e: Exception) {
            handleFailure(e)
        }
    }

    companion object {

        private fun errorResult(status: StatusCode): UserAgent.AccountDataResult {
            // The event records the status both as its numeric value turned into a string and as
            // its name, tagged with the current game-play session id.
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        "${status.value}",
                        status.name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId(),
                    null
                )
            )
            return UserAgent.AccountDataResult(status, null)
        }

        private fun handleFailure(ex: Exception): UserAgent.AccountDataResult {
            // Falls back to a fixed text when the exception has no localized message.
            Log.e("nf_refreshaccountrequest", ex.localizedMessage ?: "Refresh Failed.", ex)
            // Only ApolloNetworkException maps to NETWORK_ERROR; every other exception, including
            // a failed response assertion, maps to INTERNAL_ERROR.
            return errorResult(
                when (ex) {
                    is ApolloNetworkException -> StatusCode.NETWORK_ERROR
                    else -> StatusCode.INTERNAL_ERROR
                }
            )
        }
    }
}
