/*
 * Revokes a push token through a GraphQL mutation and reports the outcome to a Callback. revoke
 * runs the mutation on an IO coroutine and hands the possibly null response data to
 * handleRevokeResponse, while thrown exceptions go to handleRevokeFailure. Both helpers live in
 * the companion object and reach the private callback through the handler instance passed in.
 */
package com.netflix.mediaclient.service.push

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus as SimpleStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation as RevokePushTokenOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushRevokeHandler(private val token: String, private val client: GraphQLClient, private val callback: Callback) {
    companion object {
        /**
         * A null data, a null revokePushToken and a null infos all end in the same null check and
         * PUSH_REVOKE_FAILURE. Only infos[0] is read, and an empty list fails.
         */
        fun handleRevokeResponse(handler: PushRevokeHandler, data: RevokePushTokenOperation.Data?) {
            val infoList = data?.revokePushToken()?.infos()
            if (infoList == null) {
                Log.log("nf_push_revoke", "revokeResponse missing infos")
                handler.callback.onFailure(CommonStatus.PUSH_REVOKE_FAILURE)
                return
            } else if (infoList.isNotEmpty() && infoList[0]?.success() == true) {
                handler.callback.onSuccess()
                return
            } else {
                Log.log("nf_push_revoke", "response infoList is not successful")
                handler.callback.onFailure(CommonStatus.PUSH_REVOKE_FAILURE)
                return
            }
        }

        fun handleRevokeFailure(handler: PushRevokeHandler, status: Status) {
            Log.log("nf_push_revoke", "revokePushConsent: onFailure $status")
            handler.callback.onFailure(status)
        }
    }

    interface Callback {
        fun onSuccess()
        fun onFailure(status: Status)
    }

    fun revoke() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = RevokePushTokenOperation(token)
                val mutate = client.execute(query)
                // Data is read without asserting on GraphQL errors, so an error response with null
                // data arrives at handleRevokeResponse as null instead of throwing.
                val data = mutate.data as RevokePushTokenOperation.Data?
                handleRevokeResponse(this@PushRevokeHandler, data)
            } catch (e: Exception) {
                // An ApolloNetworkException maps to NETWORK_ERROR; any other exception, a failing
                // cast included, maps to PUSH_FAILED_TO_REVOKE_TOKEN.
                val error = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN

                handleRevokeFailure(this@PushRevokeHandler, SimpleStatus(error))
            }
        }
    }

}
