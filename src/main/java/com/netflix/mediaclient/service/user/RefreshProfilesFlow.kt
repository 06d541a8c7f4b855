package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.usecase.FetchAccountDataUseCase

class RefreshProfilesFlow(private val userAgent: UserAgentImpl) {

    /**
     * Returns the fetch result whether or not it succeeded, so callers must check statusCode
     * themselves.
     */
    suspend fun refreshProfileList(
        keepCurrentProfileDuringProfileListRefresh: Boolean
    ): UserAgent.AccountDataResult {
        // looked up but not used further
        userAgent.context.applicationContext
        val userId = userAgent.accountState.currentUserId
        Log.d("nf_userAgent_FlowRefreshProfiles", ("$userId refreshProfileList:: initialize user agent on response"))

        val accountDataOnResponse = FetchAccountDataUseCase(userAgent.netflixService).execute()

        if (accountDataOnResponse.statusCode == StatusCode.OK) {
            Log.d(
                "nf_userAgent_FlowRefreshProfiles",
                "Account data fetched for profile list refresh: ${accountDataOnResponse.accountData}"
            )
            // An OK status is expected to carry account data; if it is null here, the call throws.
            // Profiles are updated before the user.
            userAgent.accountState
                .updateProfiles(accountDataOnResponse.accountData!!.profiles)
            userAgent.accountState
                .updateUser(accountDataOnResponse.accountData.user)
            Log.i(
                "nf_userAgent_FlowRefreshProfiles",
                "%s Profile list refreshed...",
                userId
            )
        } else {
            Log.e(
                "nf_userAgent_FlowRefreshProfiles",
                "%s Profile list refreshed failed...",
                userId
            )
            // When a refresh fails, the current profile is dropped unless the caller asked to keep
            // it.
            if (!keepCurrentProfileDuringProfileListRefresh) {
                userAgent.accountState.clearCurrentProfile()
            }
        }
        return accountDataOnResponse
    }

    companion object
}
