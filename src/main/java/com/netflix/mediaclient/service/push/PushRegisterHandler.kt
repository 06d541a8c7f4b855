/*
 * Registers a device push token with a GraphQL backend and reports the outcome through a Callback.
 * register builds a mutation from the token, the device id, the app version, a push id and four
 * consent values read from the PushConsent. It runs the mutation on an IO coroutine and passes the
 * returned data to handleRegisterResponse. Results reach the callback on that coroutine's thread,
 * not the caller's.
 */
package com.netflix.mediaclient.service.push

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.fcm.MessagingFlags as FcmInfo
import com.netflix.games.messaging.consent.PushConsent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus as SimpleStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpRegisterPushConsentOperation as RegisterPushTokenOperation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PushRegisterHandler(
    private val token: String,
    var context: Context,
    private val client: GraphQLClient,
    private val registrar: PushConsent,
    private val callback: Callback
) {
    /**
     * Computed once at construction from the context passed in, so assigning a different context
     * later does not change it.
     */
    val deviceId: String = DeviceUtils.getDeviceId(context)
    val appVersion: String = "1.8.1"

    companion object {
        /**
         * Only the first entry of infos decides the result: a list of success then failure counts
         * as success, and an empty list takes the failure branch. A null infos list calls the
         * callback directly and skips the onRegisterFailure log line.
         */
        fun handleRegisterResponse(handler: PushRegisterHandler, data: RegisterPushTokenOperation.Data) {
            val infoList = data.registerPushToken().infos()
            if (infoList == null) {
                Log.log("nf_push_register", "pushResponse missing infos")
                handler.callback.onFailure(CommonStatus.PUSH_REGISTER_FAILURE)
                return
            } else if (infoList.isNotEmpty() && infoList[0]?.success() == true) {
                handler.callback.onSuccess()
                return
            } else {
                Log.log("nf_push_register", "response infoList is not successful")
                handler.onRegisterFailure(CommonStatus.PUSH_REGISTER_FAILURE)
                return
            }
        }
    }

    interface Callback {
        fun onSuccess()
        fun onFailure(status: Status)
    }

    fun register() {
        // Each call opens a new scope that is not kept or cancelled here, so register returns at
        // once and the callback fires later.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = RegisterPushTokenOperation(
                    token,
                    deviceId,
                    appVersion,
                    FcmInfo.pushId(),
                    registrar.consentType(),
                    registrar.consentStatus(),
                    registrar.consentSource(),
                    registrar.consentVersion()
                )

                val mutate = client.execute(query)
                // dataAssertNoErrors throws when the response has GraphQL errors or no data, which
                // sends that case to the catch below as PUSH_FAILED_TO_REGISTER_TOKEN.
                val data = mutate.dataAssertNoErrors as RegisterPushTokenOperation.Data
                handleRegisterResponse(this@PushRegisterHandler, data)
            } catch (e: Exception) {
                // Only Apollo network failures map to NETWORK_ERROR; anything else thrown in the
                // try, a failed cast included, becomes PUSH_FAILED_TO_REGISTER_TOKEN.
                val error = if (e is ApolloNetworkException) StatusCode.NETWORK_ERROR else StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN

                onRegisterFailure(SimpleStatus(error))
            }
        }
    }

    private fun onRegisterFailure(status: Status) {
        Log.log("nf_push_register", "registerPushConsent: onFailure $status")
        callback.onFailure(status)
    }
}
