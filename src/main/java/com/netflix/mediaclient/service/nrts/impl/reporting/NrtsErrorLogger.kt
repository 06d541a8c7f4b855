package com.netflix.mediaclient.service.nrts.impl.reporting

import com.netflix.mediaclient.Log

/**
 * Reports what the push-channel client drops: topic parameter values it cannot send and events
 * for subscriptions it does not hold.
 */
object NrtsErrorLogger {
    private const val TAG = "nf_nrts_error"

    fun logUnsupportedValue(key: String, value: Any?) {
        Log.error(TAG, "Unsupported value for topic parameter $key: $value")
    }

    fun logMissingSubscription(subscriptionId: String) {
        Log.error(TAG, "No subscription for id $subscriptionId")
    }
}
