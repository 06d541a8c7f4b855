/*
 * Sends a profile switch mutation through GraphQLClient and turns every outcome into a
 * SwitchResult. switchProfile compares the response typename to pick the success or the failure
 * branch. A success with a non-empty player id yields CommonStatus.OK plus a ProfileInfo; every
 * other path goes through profileSwitchFailure, including exceptions other than cancellation. That
 * helper logs an ErrorOccurred event and returns a result with no ProfileInfo. The mutation is
 * built once per instance, so repeated calls resend the same profile id, pin and session id.
 */
package com.netflix.mediaclient.service.user.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus as CodeStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.mediaclient.service.user.graphql.ErrorStatusMapper as ProfileStatusMapper
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery as ProfileSwitchMutation
import com.netflix.nfgsdk.internal.graphql.data.type.CrossPlatformSharedMetadata
import com.netflix.nfgsdk.internal.graphql.data.type.GameplayStart
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchFailureReason
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each instance builds its mutation once. switchProfile returns every outcome as a SwitchResult
 * and throws only when the calling coroutine is cancelled.
 */
class ProfileSwitchRequest(private val profileId: String, sessionId: String?, private val client: GraphQLClient) {
    /**
     * Built in the initializer, so the gameplay session id is read once per instance, not once per
     * call. The sessionId argument is sent as pin, and a null value becomes an empty string.
     */
    private val request = ProfileSwitchMutation(
        profileId = profileId,
        pin = sessionId.orEmpty(),
        sessionId = NetflixPlatformProvider.getGamePlaySessionId()
    )

    suspend fun switchProfile(): SwitchResult {
        try {
            // A reply that is not an ApolloResponse throws ClassCastException here, which the
            // generic catch turns into MSL_SWITCH_PROFILE_FAILED.
            val response = client.execute(request, profileId) as ApolloResponse<*>
            // Apollo's dataAssertNoErrors throws when the response carries GraphQL errors or has
            // no data, so those cases also end in the generic catch.
            val data = response.dataAssertNoErrors as ProfileSwitchMutation.Data
            val profileSwitch = data.ngpProfileSwitch
            val typeName = profileSwitch?.__typename

            // If the typename matches but onNGPProfileSwitchSuccess is null, the let is skipped
            // and control falls through to the UNKNOWN__ failure below.
            if (typeName == GameplayStart.metric.name) {
                profileSwitch?.onNGPProfileSwitchSuccess?.let { success ->
                    success.ngpAuthenticatedUser?.id?.takeIf { it.isNotEmpty() }?.let { playerId ->
                        return SwitchResult(
                            CommonStatus.OK,
                            ProfileInfo(
                                gamerProfileId = success.ngpProfile.id,
                                accessToken = success.accessToken.token,
                                playerId = playerId
                            )
                        )
                    }
                    // A success without a player id is still treated as a failed switch
                    Log.e("nf_ProfileSwitchRequest", "Profile switch failed: ${CommonStatus.PROFILE_SWITCH_FAILED}")
                    return profileSwitchFailure(CommonStatus.PROFILE_SWITCH_FAILED)
                }
            } else if (typeName == CrossPlatformSharedMetadata.type.name) {
                profileSwitch?.onNGPProfileSwitchFailure?.let { failure ->
                    Log.e(
                        "nf_ProfileSwitchRequest",
                        "Profile switch failed: ${failure.reason}, ${CrossPlatformSharedMetadata.type.name}"
                    )
                    // The mapped status's message becomes SwitchResult.message when that status
                    // reports isError.
                    return profileSwitchFailure(ProfileStatusMapper.fromGameplayStop(failure.reason, failure.localizedString))
                }
            }
            Log.e("nf_ProfileSwitchRequest", "Profile switch failed: ${profileSwitch?.__typename}")
            // This is reached when profileSwitch is null, when the typename matches neither
            // branch, or when the matching branch object is absent.
            return profileSwitchFailure(ProfileStatusMapper.fromGameplayStop(NGPProfileSwitchFailureReason.UNKNOWN__, null))
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception. Without this rethrow, the catch
            // below would swallow cancellation and report it as a failed switch.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("nf_ProfileSwitchRequest", Unit.toString())
            return profileSwitchFailure(
                if (e is ApolloNetworkException) {
                    CodeStatus(StatusCode.NET_GENERAL_NETWORK_ERROR)
                } else {
                    CodeStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
                }
            )
        }
    }

    companion object {
        /**
         * Every failure path funnels through here, so each one logs exactly one ErrorOccurred
         * event. The event records the status code's numeric value and its name.
         */
        private fun profileSwitchFailure(status: Status): SwitchResult {
            Logger.logEvent(
                ErrorOccurred(
                    null, null, ErrorType.profile,
                    ErrorDetails(status.getStatusCode().getValue().toString(), status.getStatusCode().name, null, null, null),
                    NetflixPlatformProvider.getGamePlaySessionId(), null
                )
            )
            // The message is set only for error statuses, so a non-error status produces a result
            // with a null message.
            return SwitchResult(status, null, if (status.isError()) status.getMessage() else null)
        }
    }

    /**
     * Compares all three fields, so two instances with equal ids and equal token are equal.
     */
    class ProfileInfo(val gamerProfileId: String, val accessToken: String, val playerId: String) {
        override fun equals(other: Any?) = when (other) {
            is ProfileInfo -> gamerProfileId == other.gamerProfileId && accessToken == other.accessToken && playerId == other.playerId
            else -> false
        }

        /**
         * Combines the field hashes with multiplier 31. If the hashes are 1, 2 and 3, the result
         * is (1*31+2)*31+3 = 1026.
         */
        override fun hashCode() = (gamerProfileId.hashCode() * 31 + accessToken.hashCode()) * 31 + playerId.hashCode()

        override fun toString() = "ProfileInfo {gamerProfileId=$gamerProfileId, accessToken=$accessToken, playerId:$playerId}"
    }

    /**
     * profileInfo is non-null only on the success path of switchProfile.
     */
    class SwitchResult(val status: Status, val profileInfo: ProfileInfo?, val message: String? = null) {
        override fun equals(other: Any?) = when (other) {
            is SwitchResult -> status == other.status && profileInfo == other.profileInfo && message == other.message
            else -> false
        }

        override fun hashCode(): Int {
            var result = status.hashCode()
            // A null profileInfo or message contributes 0, so the result then depends on status
            // alone.
            result = 31 * result + (profileInfo?.hashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "diff(putMetric=$status, getMetric=$profileInfo, CompositeMetrics=$message)"
    }
}
