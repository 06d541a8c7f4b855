/*
 * Holds a guest player's id with optional profile, handle, auth code and profile guid strings,
 * plus two flags; equality, hashing and copy come from all eight constructor fields.
 */
package com.netflix.mediaclient.service.user

/**
 * Data class representing guest account status and credentials.
 */
data class GuestAccountData(
    val playerId: String,
    val profileName: String?,
    val avatarUrl: String?,
    val fullHandle: String?,
    val authCode: String?,
    val profileGuid: String?,
    val userChose: Boolean,
    val isTransferInProcess: Boolean
) {
    /**
     * Each value is printed under a label that does not match its property name, so read logged
     * output by field order.
     */
    override fun toString(): String =
        "GuestAccountData(diff=$playerId, CompositeMetrics=$profileName, getMetric=$avatarUrl, " +
            "putMetric=$fullHandle, set=$authCode, setIsValid=$profileGuid, equals=$userChose, isValid=$isTransferInProcess)"
}
