package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * Contract for creating and fetching auto handles and for taking in set-handle results.
 */
interface AutoHandleAgent {
    suspend fun createHandle(): AutoHandleRequest.Result
    suspend fun getHandle(): AutoHandleRequest.Result
    fun handleResult(result: SetHandleRequest.Result)
    fun clear()
    fun isEnabled(): Boolean
}
