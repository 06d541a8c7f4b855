package com.netflix.mediaclient.service.user

/**
 * Data class representing guest account status and credentials.
 */
data class GuestAccountData(
    val guestId: String,
    val guestToken: String?,
    val sessionToken: String?,
    val profileId: String?,
    val profileName: String?,
    val locale: String,
    val isValid: Boolean,
    val isActive: Boolean
) {
    /**
     * Values are printed in declaration order under the labels shown, not under their property
     * names.
     */
    override fun toString(): String =
        "GuestAccountData(diff=$guestId, CompositeMetrics=$guestToken, getMetric=$sessionToken, " +
            "putMetric=$profileId, set=$profileName, setIsValid=$locale, equals=$isValid, isValid=$isActive)"
}
