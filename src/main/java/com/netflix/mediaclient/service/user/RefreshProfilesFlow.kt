/*
 * Refreshes the profile list by fetching account data and, on success, writing its profiles and
 * user into the user store. On failure the current profile is cleared unless the caller asks to
 * keep it. The fetched result is returned either way.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.request.AccountRefresher as FetchAccountDataUseCase

class RefreshProfilesFlow(private val userAgent: UserAgentImpl) {

    suspend fun refreshProfileList(
        keepCurrentProfileDuringProfileListRefresh: Boolean
    ): UserAgent.AccountDataResult {
        // looked up but not used further
        userAgent.context.applicationContext
        val userId = userAgent.getUserStore().currentProfileStore.id
        Log.d("nf_userAgent_FlowRefreshProfiles", ("$userId refreshProfileList:: initialize user agent on response"))

        // A new refresher is built for each call from the agent's GraphQL client.
        val accountDataOnResponse = FetchAccountDataUseCase(userAgent.getGraphQLClient()).refresh()

        // Only StatusCode.OK counts as success; any other code takes the failure branch.
        if (accountDataOnResponse.statusCode == StatusCode.OK) {
            Log.d(
                "nf_userAgent_FlowRefreshProfiles",
                "Account data fetched for profile list refresh: ${accountDataOnResponse.accountData}"
            )
            // The account data is asserted non-null, so an OK result without account data throws
            // here before either store update runs.
            userAgent.getUserStore()
                .updateProfiles(accountDataOnResponse.accountData!!.userProfiles)
            userAgent.getUserStore()
                .updateUser(accountDataOnResponse.accountData.user())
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
            // Passing false means a failed refresh leaves no current profile selected.
            if (!keepCurrentProfileDuringProfileListRefresh) {
                userAgent.getUserStore().clearCurrentProfile()
            }
        }
        // The result is returned on both paths, so callers read the status themselves.
        return accountDataOnResponse
    }

    companion object
}
