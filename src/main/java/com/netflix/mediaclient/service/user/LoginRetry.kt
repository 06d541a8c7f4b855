/*
 * Runs a login through LoginWorkflow, retrying failed attempts with doubling delays and turning
 * the final outcome into a reported StatusWithFlowState. execute calls performLogin, then takes
 * one of two paths. On success it hands the account data to handleAccountDataFetched and reports
 * success or failure through the workflow's notify methods. On failure it waits and tries again
 * until params.count retries are used up.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.internal.TimeProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import kotlinx.coroutines.delay

internal class LoginRetry(
    private val params: LoginParams,
    private val workflow: LoginWorkflow,
) {

    suspend fun execute(): StatusWithFlowState {
        // params.timestamp is the first wait in milliseconds; for example 500 gives waits of 500,
        // 1000 and 2000.
        var delayMs = params.timestamp
        val timeStart = TimeProvider.now()
        var retryCount = 0
        var result = workflow.performLogin(params)
        while (true) {
            val accountData = result.accountData
            // A success status without account data counts as a failure and is retried.
            if (result.status.isSuccess && (accountData != null)) {
                // Login succeeded; no retry needed
                val accountDataStatus = workflow.handleAccountDataFetched(accountData)
                val timeElapsed = TimeProvider.now() - timeStart
                return if (accountDataStatus.isSuccess) {
                    Log.d("nf_LoginWorkflow", "${workflow.logPrefix} Login success (retryCount=$retryCount), took $timeElapsed ms")
                    workflow.notifyPwdLoginSuccessAndLogCL(params.type)
                } else {
                    Log.e("nf_LoginWorkflow", "${workflow.logPrefix} handleAccountDataFetchedLoginSuccess failed: $accountDataStatus, took $timeElapsed ms")
                    workflow.notifyPwdLoginFailAndLogCL(
                        accountDataStatus,
                        params.type,
                        result.signupFlowState,
                        "Handle account data failed after successful login",
                    )
                }
            } else {
                Log.d("nf_LoginWorkflow", "${workflow.logPrefix} Login failed with ${result.status.statusCode}, retryCount=$retryCount")
                retryCount++
                val shouldContinue = retryCount <= params.count
                // With count = 2, the first and second failures wait and retry. The third failure
                // sets retryCount to 3, skips the wait and returns the failure below, so at most
                // count + 1 attempts run.
                if (shouldContinue) {
                    Log.d("nf_LoginWorkflow", "Retrying after $delayMs ms")
                    delay(delayMs)
                    // Exponential backoff
                    delayMs *= 2
                }
                if (retryCount > params.count) {
                    val timeElapsed = TimeProvider.now() - timeStart
                    return workflow.notifyPwdLoginFailAndLogCL(
                        result.status,
                        params.type,
                        result.signupFlowState,
                        "Login failed after $retryCount attempts, $timeElapsed ms elapsed",
                    )
                }
                result = workflow.performLogin(params)
            }
        }
    }
}
