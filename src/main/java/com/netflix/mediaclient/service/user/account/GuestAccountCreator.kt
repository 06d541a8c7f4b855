/*
 * Creates a guest account with one GraphQL signup call and turns every outcome into a
 * GuestAccountResult. createGuestAccount sends the request with the instance's sessionId and
 * judges success from the returned signup flow state. It also needs the account owner GUID before
 * it reports Success. Each failure carries a status code, plus the flow state when a response was
 * parsed, or null when the call itself threw.
 */
package com.netflix.mediaclient.service.user.account

import android.content.Context
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.user.GuestModeMetrics as GuestAccountUtils
import com.netflix.mediaclient.service.user.account.GuestAccountCreation.GuestAccountResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupCreateGuestAccountQuery as NgpSignupGuestAccountMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresenceUpdated
import kotlin.coroutines.cancellation.CancellationException

class GuestAccountCreator(@JvmField var context: Context, @JvmField var client: GraphQLClient, @JvmField var sessionId: String) {

    companion object {}

    /**
     * Never throws for ordinary failures: every outcome, including exceptions other than
     * cancellation, comes back as a GuestAccountResult.
     */
    suspend fun createGuestAccount(): GuestAccountResult {
        return try {
            Log.info("nf_guestaccount_create", "making ngpSignupGuestAccount call")
            // The request always asks for 320px square profile icons and ties the signup to this
            // creator's sessionId.
            val mutation = NgpSignupGuestAccountMutation(ProfileIconSize.SQUARE_320, sessionId)
            val response: ApolloResponse<NgpSignupGuestAccountMutation.Data> = client.execute(mutation, isMutation = true)
            // Any missing level of the response becomes null, which makes success false instead of
            // throwing.
            val signupResult = response.data?.ngpSignupGuestAccount
            val signupFlowState = signupResult?.signupFlowState
            val flowTypename = signupFlowState?.mode?.name
            // The account only counts as created when the flow reached this state type
            val success = flowTypename == SocialPresenceUpdated.set().name
            // Reads the same ngpSignupGuestAccount node again to reach the account and its owner
            // GUID.
            val mutation2 = response.data?.ngpSignupGuestAccount
            val account = mutation2?.account
            val accountFields = account?.accountFields
            val playSignupId = accountFields?.ownerGuid
            Log.debugFormat("nf_guestaccount_create", "making call response: %s", response)
            // When isFailCreate returns true, this takes the failure path even if the server
            // reported success; both cases return ACCOUNT_NOT_CREATED with whatever flow state
            // arrived.
            if (!success || GuestAccountUtils.isFailCreate(context)) {
                Log.info("nf_guestaccount_create", "account is not created")
                return GuestAccountResult.Failure(CommonStatus.ACCOUNT_NOT_CREATED, signupFlowState)
            }
            return when {
                // Success needs both the account fields and their owner GUID; for example, a flow
                // that reached SocialPresenceUpdated but has a null ownerGuid still yields
                // MISSING_DATA.
                accountFields == null || playSignupId == null -> {
                    Log.error(GuestAccountCreation.getLogTag(),
                        "NgpCreateGuestAccountRequest is missing data")
                    GuestAccountResult.Failure(CommonStatus.MISSING_DATA, signupFlowState)
                }
                else -> {
                    Log.info("nf_guestaccount_create",
                        "suceess, owenerGuid: " + playSignupId + ", accountFields: " + accountFields)
                    GuestAccountResult.Success.create(signupFlowState, accountFields)
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; without it, the generic handler
            // below would turn a cancelled call into a failure result.
            throw e
        } catch (e: Exception) {
            Log.error("nf_guestaccount_create", "Exception " + e.localizedMessage)
            // Network-level Apollo failures map to NETWORK_ERROR and every other exception maps to
            // NGP_CREATE_GUEST_ACCOUNT_FAILURE; no flow state exists here, so it is null.
            GuestAccountResult.Failure(NetflixStatus(if (e is ApolloNetworkException)
                com.netflix.mediaclient.StatusCode.NETWORK_ERROR
            else com.netflix.mediaclient.StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE), null)
        }
    }
}
