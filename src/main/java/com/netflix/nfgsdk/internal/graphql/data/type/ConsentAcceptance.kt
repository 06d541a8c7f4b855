/*
 * Pairs a consent key with whether it was accepted; toString prints it under the name
 * AcquisitionConsentAcceptance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class ConsentAcceptance(
    @get:JvmName("CompositeMetrics")
    val consentKey: String,
    @get:JvmName("getMetric")
    val accepted: Boolean
) {
    override fun toString(): String =
        "AcquisitionConsentAcceptance(consentKey=$consentKey, accepted=$accepted)"
}
