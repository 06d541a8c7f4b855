/*
 * Declares the auto-handle contract: suspend calls that fetch or prefetch a handle response, a
 * callback for the set-handle result, and tracking of whether the tooltip is shown.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

interface AutoHandleAgent {
    suspend fun fetchHandle(): AutoHandleRequest.Response
    suspend fun prefetchHandle(): AutoHandleRequest.Response
    fun onHandleResult(setHandleResult: SetHandleRequest.Result)
    fun onTooltipShown()
    fun shouldShowAutoHandleTooltip(): Boolean
}
