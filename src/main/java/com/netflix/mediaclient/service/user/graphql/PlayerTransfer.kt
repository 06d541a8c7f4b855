/*
 * Runs the claim-guest GraphQL mutation for one session and turns its outcome into a NetflixResult
 * holding either the success content or an error code with a message. After the mutation returns,
 * a chain of test-configuration switches from PlayerTransferUtils is checked, and the first one
 * that is true ends the call with a fixed error. Otherwise the response typename selects success,
 * or one of the error codes -5101, -5102 or -5103, with a fallback text when the server gives
 * none. Every error path except a thrown ApolloException is logged through logTransferError with
 * the transfer type.
 */
package com.netflix.mediaclient.service.user.graphql

import android.content.Context
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.games.NetflixResult
import com.netflix.games.NetflixResult.Companion.withData
import com.netflix.games.NetflixResult.Companion.withError
import com.netflix.mediaclient.service.user.GuestModeMetrics as PlayerTransferUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.ClaimGuestMutation as PlayerTransferMutation
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferClaimError
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferGuestAuthError
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferGuestInfoError
import com.netflix.nfgsdk.internal.graphql.data.type.ClaimGuestInput as PlayerTransferInput
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferMemberInfoError
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferSuccess

/**
 * context is used only to read the test-configuration switches, sessionId is the only mutation
 * input, and transferType is passed to every error log call so metrics can tell transfer kinds
 * apart.
 */
class PlayerTransfer(
    private val context: Context,
    private val apolloClient: GraphQLClient,
    private val sessionId: String,
    private val transferType: TransferType,
) {

    /**
     * Must be called from a coroutine. Only ApolloException is caught, so any other exception
     * reaches the caller. On success the data may be null if the success fragment or its content
     * is absent.
     */
    suspend fun transfer(): NetflixResult<String> {
        try {
            val response = apolloClient.execute(
                PlayerTransferMutation(
                    PlayerTransferInput(
                        sessionId
                    )
                )
            )
            // claimGuest may be null here. That case is only checked after the test switches, so a
            // forced test failure takes priority over an empty response.
            val transferResponse =
                (response.data as PlayerTransferMutation.Data?)?.claimGuest

            // The mutation has already been sent at this point, so a forced test failure still
            // performs the server call. apply and let are inline, so each return inside these
            // lambdas exits transfer itself.
            PlayerTransferUtils.apply {
                // A null switch means it is unset and is skipped. The checks run in this order,
                // and the first switch that is true decides the error.
                isFailTransferCall(context)?.let { failTransfer ->
                    if (failTransfer) {
                        logTransferError(transferType, -1, "Transfer call failed due to test configuration")
                        return withError(
                            -1,
                            "Transfer call failed due to test configuration",
                        )
                    }
                }
                // The guest-not-found switch and the current-player-is-guest switch below both
                // produce -5101 with the same text, so callers cannot tell them apart by code.
                isFailTransferCallGuestNotFound(context)?.let { setGuestMemberId ->
                    if (setGuestMemberId) {
                        logTransferError(
                            transferType,
                            -5101,
                            "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                        )
                        return withError(
                            -5101,
                            "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                        )
                    }
                }

                isFailTransferCallCurrentPlayerGuest(context)?.let { setGuestAuthorization ->
                    if (setGuestAuthorization) {
                        logTransferError(
                            transferType,
                            -5101,
                            "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                        )
                        return withError(
                            -5101,
                            "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                        )
                    }
                }

                // A registered-member failure gets its own code, -5102.
                isFailTransferCallGuestRegistered(context)?.let { setMemberId ->
                    if (setMemberId) {
                        logTransferError(
                            transferType,
                            -5102,
                            "PLAYER_TRANSFER_MEMBER_INFO_MISSING"
                        )
                        return withError(
                            -5102,
                            "PLAYER_TRANSFER_MEMBER_INFO_MISSING"
                        )
                    }
                }

                // A server claim failure uses -5103, which the unknown-typename fallback also
                // uses.
                isFailTransferCallServerClaimError(context)?.let { setPlayerTransferToken ->
                    if (setPlayerTransferToken) {
                        logTransferError(
                            transferType,
                            -5103,
                            "PLAYER_TRANSFER_CLAIM_ERROR"
                        )
                        return withError(
                            -5103,
                            "PLAYER_TRANSFER_CLAIM_ERROR"
                        )
                    }
                }
            }
            // A missing claimGuest payload is reported with the same generic code, -1, that
            // non-network Apollo errors use.
            if (transferResponse == null) {
                PlayerTransferUtils.logTransferError(transferType, -1, "Empty response from server")
                return withError(-1, "Empty response from server")
            }
            // The typename is compared with a name taken from each imported type, and the first
            // branch whose name is equal is chosen. Any typename that matches none of them goes to
            // the else branch.
            when (transferResponse.typename) {
                PlayerTransferSuccess.putMetric.diff.name -> {
                    // Success is the only path that returns without logging, and it passes a null
                    // error.
                    return NetflixResult(transferResponse.onClaimGuestSuccess?.content, null)
                }

                PlayerTransferGuestInfoError.getMetric().name -> {
                    // The server's own message is preferred. Because the return inside let exits
                    // the method, the run block executes only when content is null, and it then
                    // uses the constant text with the same code.
                    transferResponse.onGuestPlayerNotFound?.content
                        ?.let { errorMessage ->
                            PlayerTransferUtils.logTransferError(transferType, -5101, errorMessage)
                            return withError(
                                -5101,
                                errorMessage
                            )
                        } ?: run {
                        PlayerTransferUtils.logTransferError(
                            transferType,
                            -5101,
                            "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                        )
                        return withError(
                            -5101,
                            "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                        )
                    }
                }

                // A current player who is a guest also maps to -5101, the same code as a missing
                // guest.
                PlayerTransferGuestAuthError.CompositeMetrics().name -> {
                    transferResponse.onCurrentPlayerIsAGuestError?.content?.let { errorMessage ->
                        PlayerTransferUtils.logTransferError(transferType, -5101, errorMessage)
                        return withError(
                            -5101,
                            errorMessage
                        )
                    } ?: run {
                        PlayerTransferUtils.logTransferError(
                            transferType,
                            -5101,
                            "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                        )
                        return withError(
                            -5101,
                            "PLAYER_TRANSFER_GUEST_INFO_MISSING"
                        )
                    }
                }

                PlayerTransferMemberInfoError.type.name -> {
                    transferResponse.onGuestPlayerIsRegisteredMember?.content?.let { errorMessage ->
                        PlayerTransferUtils.logTransferError(transferType, -5102, errorMessage)
                        return withError(
                            -5102,
                            errorMessage
                        )
                    } ?: run {
                        PlayerTransferUtils.logTransferError(
                            transferType,
                            -5102,
                            "PLAYER_TRANSFER_MEMBER_INFO_MISSING"
                        )
                        return withError(
                            -5102,
                            "PLAYER_TRANSFER_MEMBER_INFO_MISSING"
                        )
                    }
                }

                PlayerTransferClaimError.getType().name -> {
                    transferResponse.onClaimGuestError?.content?.let { errorMessage ->
                        PlayerTransferUtils.logTransferError(transferType, -5103, errorMessage)
                        return withError(
                            -5103,
                            errorMessage
                        )
                    } ?: run {
                        PlayerTransferUtils.logTransferError(
                            transferType,
                            -5103,
                            "PLAYER_TRANSFER_CLAIM_ERROR"
                        )
                        return withError(
                            -5103,
                            "PLAYER_TRANSFER_CLAIM_ERROR"
                        )
                    }
                }

                else -> {
                    // An unrecognised typename reuses -5103, so it cannot be told apart from a
                    // claim error by code alone.
                    PlayerTransferUtils.logTransferError(transferType, -5103, "unknown error response from server")
                    return withError(-5103, "unknown error response from server")
                }
            }

        } catch (apolloException: ApolloException) {
            // ApolloNetworkException, a subtype of ApolloException, gives -7, and every other
            // Apollo failure gives -1. This path returns without calling logTransferError.
            val errorCode = if (apolloException is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            return withError(errorCode, apolloException.localizedMessage)
        }
    }
}
