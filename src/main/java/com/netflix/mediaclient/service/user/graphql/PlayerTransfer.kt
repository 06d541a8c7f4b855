package com.netflix.mediaclient.service.user.graphql

import android.content.Context
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.mobile.TransferType
import com.netflix.games.NetflixResult
import com.netflix.games.NetflixResult.Companion.withData
import com.netflix.games.NetflixResult.Companion.withError
import com.netflix.mediaclient.service.user.PlayerTransferUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PlayerTransferMutation
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferClaimError
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferGuestAuthError
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferGuestInfoError
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferInput
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferMemberInfoError
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerTransferSuccess

/**
 * Sends one player transfer mutation for sessionId and wraps the outcome in a NetflixResult. Each
 * failure path that returns from inside the try is logged with transferType first.
 */
class PlayerTransfer(
    private val context: Context,
    private val apolloClient: GraphQLClient,
    private val sessionId: String,
    private val transferType: TransferType,
) {

    /**
     * Error codes are -1 for a test override, an empty response or a non-network Apollo error, and
     * -5101 for guest info or guest auth. -5102 means member info, -5103 means a claim error or an
     * unrecognised typename, and -7 means a network exception.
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
            // transferResult may be null. It is checked only after the overrides below have run.
            val transferResponse =
                (response.data as PlayerTransferMutation.Data)?.transferResult()

            // These checks run after the mutation has already been sent, and they take precedence
            // over the server's answer. The first one returning true wins, in the order shown. A
            // null result counts as not set.
            PlayerTransferUtils.apply {
                shouldFailTransfer(context)?.let { failTransfer ->
                    if (failTransfer) {
                        logTransferFailure(transferType, -1, "Transfer call failed due to test configuration")
                        return withError(
                            -1,
                            "Transfer call failed due to test configuration",
                        )
                    }
                }
                isGuestMemberIdMissing(context)?.let { setGuestMemberId ->
                    if (setGuestMemberId) {
                        logTransferFailure(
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

                // The guest authorization override reports the same -5101 code and text as the
                // guest member id override, so callers cannot tell the two apart.
                isGuestAuthorizationMissing(context)?.let { setGuestAuthorization ->
                    if (setGuestAuthorization) {
                        logTransferFailure(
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

                isMemberIdMissing(context)?.let { setMemberId ->
                    if (setMemberId) {
                        logTransferFailure(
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

                isPlayerTransferTokenMissing(context)?.let { setPlayerTransferToken ->
                    if (setPlayerTransferToken) {
                        logTransferFailure(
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
            // A missing transferResult is reported as -1, the same code the test override uses.
            if (transferResponse == null) {
                PlayerTransferUtils.logTransferFailure(transferType, -1, "Empty response from server")
                return withError(-1, "Empty response from server")
            }
            // Dispatches on the GraphQL typename of the result. Each error branch uses the
            // server's message when there is one and a fixed text otherwise, with the same code
            // either way.
            when (transferResponse.typeName()) {
                PlayerTransferSuccess.type().rawValue -> {
                    // If success() or value() is null, null is passed as the data.
                    return withData(transferResponse.success()?.value())
                }

                PlayerTransferGuestInfoError.type().rawValue -> {
                    transferResponse.guestInfoError()?.message()
                        ?.let { errorMessage ->
                            PlayerTransferUtils.logTransferFailure(transferType, -5101, errorMessage)
                            return withError(
                                -5101,
                                errorMessage
                            )
                        } ?: run {
                        PlayerTransferUtils.logTransferFailure(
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

                // Guest auth errors share code -5101 and the fallback text with guest info errors.
                PlayerTransferGuestAuthError.type().rawValue -> {
                    transferResponse.guestAuthError()?.message()?.let { errorMessage ->
                        PlayerTransferUtils.logTransferFailure(transferType, -5101, errorMessage)
                        return withError(
                            -5101,
                            errorMessage
                        )
                    } ?: run {
                        PlayerTransferUtils.logTransferFailure(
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

                PlayerTransferMemberInfoError.type().rawValue -> {
                    transferResponse.memberInfoError()?.message()?.let { errorMessage ->
                        PlayerTransferUtils.logTransferFailure(transferType, -5102, errorMessage)
                        return withError(
                            -5102,
                            errorMessage
                        )
                    } ?: run {
                        PlayerTransferUtils.logTransferFailure(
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

                PlayerTransferClaimError.type().rawValue -> {
                    transferResponse.claimError()?.message()?.let { errorMessage ->
                        PlayerTransferUtils.logTransferFailure(transferType, -5103, errorMessage)
                        return withError(
                            -5103,
                            errorMessage
                        )
                    } ?: run {
                        PlayerTransferUtils.logTransferFailure(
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
                    // Unrecognised typenames reuse the claim error code -5103.
                    PlayerTransferUtils.logTransferFailure(transferType, -5103, "unknown error response from server")
                    return withError(-5103, "unknown error response from server")
                }
            }

        } catch (apolloException: ApolloException) {
            // Network failures give -7 and every other ApolloException gives -1. Unlike the other
            // failures, this path does not call logTransferFailure. Exceptions that are not
            // ApolloException propagate to the caller.
            val errorCode = if (apolloException is ApolloNetworkException) {
                -7
            } else {
                -1
            }
            return withError(errorCode, apolloException.localizedMessage)
        }
    }
}
