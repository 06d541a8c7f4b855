/*
 * Builds tracking JSON from a push payload string and exposes it through TrackingInfo. A nested
 * trackingInfo value wins over the individual keys. Any parse failure is logged, not thrown, so
 * construction never fails on bad input.
 */
package com.netflix.nfgsdk.internal.push

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject

internal class PushTrackingInfo(payload: String?) : TrackingInfo {

    private val trackingInfoKey = "trackingInfo"
    private val localTrackingGuidKey = "localTrackingGuid"
    private val messageUuidKey = "messageUuid"
    private val trackingUuidKey = "trackingUuid"
    private val messageGuidKey = "messageGuid"
    private val tag = "pushTrackingInfo"
    /**
     * Starts empty, so a null or unparseable payload yields "{}".
     */
    private var trackingInfo = JSONObject()

    init {
        if (payload != null) {
            try {
                val payloadJson = JSONObject(payload)

                // The value of localTrackingGuid is stored under all three tracking keys.
                val trackGuidKey = "localTrackingGuid"
                // Example: for {"localTrackingGuid":"g1","trackingUuid":"t1"}, all three keys get
                // "g1", then the else branch overwrites trackingUuid with "t1".
                if(payloadJson.has(trackGuidKey)) {
                    val value = payloadJson.optString(trackGuidKey)
                    trackingInfo.putOpt("trackingUuid", value)
                    trackingInfo.putOpt("messageUuid", value)
                    trackingInfo.putOpt("messageGuid", value)
                }

                if(payloadJson.has(trackingInfoKey)) {
                    val trackingInfoValue = payloadJson.optString(trackingInfoKey)
                    // A trackingInfo value replaces everything collected so far.
                    try {
                        // If this parse fails, the localTrackingGuid values set above are kept.
                        trackingInfo = JSONObject(trackingInfoValue)
                    } catch (e: Exception) {
                        Log.logException(tag, e, "can't parse push trackingInfo $trackingInfoValue")
                    }
                } else {
                    // Without a trackingInfo value, copy the individual keys from the payload.
                    copyIfPresent(trackingUuidKey, payloadJson, trackingInfo)
                    copyIfPresent(messageUuidKey, payloadJson, trackingInfo)
                    copyIfPresent(messageGuidKey, payloadJson, trackingInfo)
                }
            } catch (e: Exception) {
                // A malformed payload leaves trackingInfo as it stood when the error occurred.
                Log.logException(tag, e, "can't parse push payload $payload")
            }
        }
    }

    private fun copyIfPresent(key: String, from: JSONObject, to: JSONObject) {
        try {
            if (from.has(key)) {
                // optString stores the value as a string, so a number 5 becomes "5".
                to.putOpt(key, from.optString(key))
            }
        } catch (e: Exception) {
            Log.logMessage(tag, "can't parse $key")
        }
    }

    override fun toJSONObject(): JSONObject {
        // This returns the internal object itself, so any change a caller makes shows in later
        // calls and in toString.
        return trackingInfo
    }

    override fun toString(): String {
        return trackingInfo.toString()
    }
}
