package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/** What the handle screen asks of the account and its suggested handles ([IdentityRepositoryImpl]). */
interface IdentityRepository {
    suspend fun usePrefetchedSuggestedHandle(): AutoHandleRequest.Response

    fun shouldShowSuggestHandleTooltip(): Boolean

    fun suggestHandleTooltipShown()

    suspend fun setHandle(handle: String): SetHandleRequest.Result

    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result

    suspend fun fetchSuggestedHandle(): AutoHandleRequest.Response

    /** Calls [callback] with the status, the profiles and the current profile. */
    fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit)
}
