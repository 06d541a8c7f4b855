/*
 * Runs the NGP account upgrade mutation off the main thread and reports the outcome through the
 * single Callback given at construction. fetch launches a coroutine on the IO dispatcher, reads
 * the device identity, builds and executes the mutation through the GraphQL client, and hands the
 * response data to handleResponse. Any exception in those steps is turned into a status and passed
 * to handleFailure. Callback methods run on an IO dispatcher thread, not the main thread.
 */
package com.netflix.mediaclient.service.user.requests

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus as BasicStatus
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.games.device.DeviceIdentityProvider as DeviceInfoUtil
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches the NGP account upgrade configuration
 */
class AccountUpgradeFetcher(
    val context: Context,
    val graphqlClient: GraphQLClient,
    private val callback: Callback,
) {
    interface Callback {
        fun onSuccess(data: NgpAccountUpgradeMutation.Data)
        fun onFailure(status: Status)
    }

    /**
     * Fetch the NGP account upgrade configuration and report the result to the [Callback]
     */
    fun fetch() {
        // Each call builds its own scope and keeps no Job, so overlapping fetch calls run
        // independently and all report to the same callback.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val deviceInfo = DeviceInfoUtil.getIdentity(context)
                // The same device identifier goes in twice: inside NgpRegistrationConfigurationInput
                // and as the mutation's second argument.
                val variables = NgpAccountUpgradeMutation(NgpRegistrationConfigurationInput(), deviceInfo)
                val response = graphqlClient.execute(
                    operation = variables,
                )
                // handleResponse runs inside the try, so an exception thrown by the callback's
                // onSuccess is caught below and also reported through onFailure.
                handleResponse(this@AccountUpgradeFetcher, response.data)
            } catch (e: Exception) {
                Log.error(Tag, "Exception ${e.localizedMessage}")
                // An ApolloNetworkException maps to NETWORK_ERROR; any other exception, including
                // one from getIdentity, keeps NGP_SIGNUP_INIT_BAD_RESPONSE.
                var statusCode = StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE
                if (e is ApolloNetworkException) {
                    statusCode = StatusCode.NETWORK_ERROR
                }
                handleFailure(this@AccountUpgradeFetcher, BasicStatus(statusCode))
            }
        }
    }

    companion object {
        private const val Tag = "nf_signupAccountUpgradeConfig"

        /**
         * The checks run in order: null data gives MISSING_DATA, and data with a null putMetric
         * gives BAD_RESPONSE. Only when both are present is the whole data object, not just
         * putMetric, passed to onSuccess.
         */
        private fun handleResponse(owner: AccountUpgradeFetcher, data: NgpAccountUpgradeMutation.Data?) {
            if (data == null) {
                Log.error(Tag, "NgpAccountUpgradeConfigurationMutation is missing data")
                owner.callback.onFailure(CommonStatus.MISSING_DATA)
                return
            }

            val dataResponse = data.putMetric
            if (dataResponse == null) {
                Log.error(Tag, "NgpAccountUpgradeConfigurationMutation is missing ngpSignupInit")
                owner.callback.onFailure(CommonStatus.BAD_RESPONSE)
                return
            }

            Log.debug(Tag, "NgpAccountUpgradeConfigurationMutation accountUpgradeConfig=$dataResponse")

            owner.callback.onSuccess(data)
        }

        /**
         * Logs and forwards the status unchanged; unlike the registration fetcher's failure
         * handler, it sends no ErrorOccurred event.
         */
        private fun handleFailure(owner: AccountUpgradeFetcher, status: com.netflix.mediaclient.android.app.Status) {
            Log.error(Tag, "NgpAccountUpgradeConfigurationMutation: onFailure $status")
            owner.callback.onFailure(status)
        }
    }
}
