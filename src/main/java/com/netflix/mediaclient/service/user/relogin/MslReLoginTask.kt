package com.netflix.mediaclient.service.user.relogin

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.request.AccountRefresher
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData

/**
 * Signs again in the user whose MSL tokens are gone (LastKnownUserIsNotValidHandler): the account is fetched
 * over MSL, which re-authenticates the user with the re-authorization data it keeps.
 */
internal class MslReLoginTask(private val msl: MslAgent) {
    suspend fun execute(): Response = Response(AccountRefresher(msl.getGraphQLClient()).refresh())

    /** The account fetch's status and, when it succeeded, the account. */
    class Response(private val result: com.netflix.mediaclient.service.user.UserAgent.AccountDataResult) {
        fun statusCode(): StatusCode = result.statusCode

        fun accountData(): AccountData? = result.accountData
    }
}
