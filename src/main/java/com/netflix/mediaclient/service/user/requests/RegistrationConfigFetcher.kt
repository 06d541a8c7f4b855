/*
 * Runs the NGP registration configuration mutation off the main thread and reports the outcome
 * through the Callback given at construction. fetch launches a coroutine on the IO dispatcher,
 * optionally writes a temporary profile id into the user manager's current profile store, reads
 * the device identity, executes the mutation and hands the data to handleResponse. Any exception
 * in those steps, including one from the profile update, is turned into a status and sent to
 * handleFailure, which also logs an analytics error event. Callback methods run on an IO
 * dispatcher thread.
 */
package com.netflix.mediaclient.service.user.requests

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus as BasicStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.games.device.DeviceIdentityProvider as DeviceInfoUtil
import com.netflix.mediaclient.service.user.UserManager as UserProfileManager
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches the NGP registration configuration
 */
class RegistrationConfigFetcher(
    val context: Context,
    val graphqlClient: GraphQLClient,
    private val callback: Callback,
) {
    interface Callback {
        fun onSuccess(data: NgpRegistrationConfigurationMutation.Data)
        fun onFailure(status: Status)
    }

    /**
     * Fetch the NGP registration configuration
     *
     * @param useTempProfile Whether to set the temporary profile id before the request
     * @param coreStats [UserProfileManager] whose profile store receives the temporary profile id
     */
    fun fetch(
        useTempProfile: Boolean,
        coreStats: UserProfileManager,
    ) {
        // No Job is kept, so repeated fetch calls run side by side and each one reports to the
        // same callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The store is updated before the request is sent and is not reset here on
                // failure, so it keeps TempProfile whatever the outcome.
                if (useTempProfile) coreStats.currentProfileStore
                    .update(TempProfile)
                val deviceInfo = DeviceInfoUtil.getIdentity(context)
                // The same device identifier goes in twice: inside NgpRegistrationConfigurationInput
                // and as the mutation's second argument.
                var vars = NgpRegistrationConfigurationMutation(NgpRegistrationConfigurationInput(), deviceInfo)
                val response = graphqlClient.execute(
                    operation = vars,
                )
                // handleResponse runs inside the try, so an exception thrown by the callback's
                // onSuccess is caught below and reported again through handleFailure.
                handleResponse(this@RegistrationConfigFetcher, response.data)
            } catch (e: Exception) {
                Log.error(Tag, "Exception ${e.localizedMessage}")
                // An ApolloNetworkException maps to NETWORK_ERROR; any other exception keeps
                // NGP_SIGNUP_INIT_BAD_RESPONSE.
                var statusCode = StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NETWORK_ERROR
                }
                handleFailure(this@RegistrationConfigFetcher, BasicStatus(statusCode))
            }
        }
    }

    companion object {
        private const val Tag = "nf_signupRegistrationConfig"
        /**
         * This is the value written to the profile store when useTempProfile is true.
         */
        private const val TempProfile = "TEMP_PROFILE_ID"

        /**
         * Missing data and a null ngpRegistrationConfiguration both report BAD_RESPONSE, so the
         * callback cannot tell them apart and only the log message differs. Neither case sends the
         * ErrorOccurred event that handleFailure sends.
         */
        private fun handleResponse(owner: RegistrationConfigFetcher, data: NgpRegistrationConfigurationMutation.Data?) {
            if (data == null) {
                Log.error(Tag, "NgpRegistrationConfiguration is missing data")
                owner.callback.onFailure(CommonStatus.BAD_RESPONSE)
                return
            }

            val dataResponse = data.ngpRegistrationConfiguration
            if (dataResponse == null) {
                Log.error(Tag, "NgpRegistrationConfigurationResponse is missing ngpSignupInit")
                owner.callback.onFailure(CommonStatus.BAD_RESPONSE)
                return
            }

            Log.debug(Tag, "NgpRegistrationConfiguration ngpSignupInit=${dataResponse}")

            owner.callback.onSuccess(data)
        }

        /**
         * Only failures caught in fetch come through here. Before the callback is told, an
         * identity ErrorOccurred event is sent with the code value, code name and current game
         * play session id.
         */
        private fun handleFailure(owner: RegistrationConfigFetcher, status: Status) {
            Log.error(Tag, "NgpRegistrationConfiguration: onFailure $status")
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        status.statusCode.value.toString(),
                        status.statusCode.name,
                        null,
                        null,
                        null,
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                    null,
                ),
            )
            owner.callback.onFailure(status)
        }
    }
}
