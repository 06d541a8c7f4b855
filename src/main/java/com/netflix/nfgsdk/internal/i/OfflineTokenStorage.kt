package com.netflix.nfgsdk.internal.i

/** Keeps the offline token. */
interface OfflineTokenStorage {
    fun getOfflineToken(): String

    fun clearOfflineToken()

    fun setOfflineToken(token: String?)
}
