/*
 * Runs the signup account-confirmation step. It prepares the current profile's user id, sends the
 * confirmation request, maps the returned fragment to account data, and hands that to
 * handleAccountDataFetched. It then reports the outcome through the caller's callback. A guest
 * user keeps its existing tokens, while any other user type gets a placeholder user id before the
 * request. On success the registered-guest registration data is reset and cleared. Each branch of
 * the result ends in exactly one callback call.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent as MslClient
import com.netflix.mediaclient.service.user.request.SignupAccountConfirmer as AccountConfirmUseCase
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountHelper as AccountDataMapper
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.netflix.mediaclient.service.user.FlowBase as MetricsCollectorBase

class SignupAccountConfirmWorkflow(
    userAgent: UserAgentImpl,
    mslClient: MslClient,
    logger: ClLogger
) : MetricsCollectorBase(userAgent, mslClient, logger) {

    suspend fun confirmAccount(
        email: String,
        signupInput: NGPSignupAccountConfirmInputFields,
        callback: UserAgent.NgpSignupStepCallback
    ) {
        // A missing user id is only logged, and the flow continues regardless.
        val currentUserID = userAgent.getUserStore().currentProfileStore.userId
        if (currentUserID == null) {
            Log.i("nf_useragent_signup", "This should NOT happen, userID must exist in MSL registry $currentUserID")
        }

        // Only non-guest user types have their user id replaced with the placeholder; guests keep
        // the id already present.
        if (!UserType.Companion.isGuest(userAgent.getUserStore().userType)) {
            userAgent.getUserStore().currentProfileStore.setUserId("TEMP_PROFILE_ID")
        } else {
            Log.d(
                "nf_useragent_signup",
                "use existing guest tokens so this is not new account registration - SignupAccountConfirmWorkflow"
            )
        }

        // The request, the result handling and both callbacks all run on the IO dispatcher.
        // Callbacks are therefore invoked on an IO thread, not the caller's thread.
        withContext(Dispatchers.IO) {
            // A new confirmer is built per call from the agent's context, GraphQL client, current
            // app language, the email and the signup input.
            val accountConfirmResult = AccountConfirmUseCase(
                userAgent.context,
                userAgent.getGraphQLClient(),
                email,
                userAgent.getCurrentAppLanguage(),
                signupInput
            ).confirmAccount()


            when (accountConfirmResult) {
                is AccountConfirmUseCase.ConfirmResult.Failure -> {
                    // The failure's own status and flow state are forwarded unchanged.
                    accountConfirmFailLogCLAndCallback(
                        this@SignupAccountConfirmWorkflow,
                        accountConfirmResult.status,
                        accountConfirmResult.state,
                        callback
                    )
                }

                is AccountConfirmUseCase.ConfirmResult.Success -> {
                    // The profile flag is cleared before the fragment is checked. It stays false
                    // even when this step then fails for missing account data.
                    userAgent.getUserStore().setProfileFlag(false)
                    val leafResult = accountConfirmResult.fragment

                    // A null fragment and a mapper returning null both lead to the same
                    // INTERNAL_ERROR failure below.
                    val accountData =
                        leafResult?.let { AccountDataMapper.toAccountData(it) }

                    if (accountData == null) {
                        Log.d(
                            "nf_useragent_signup",
                            "missing account data signupFlowSate ${accountConfirmResult}.signupFlowState"
                        )
                        // notify ui only about error
                        accountConfirmFailLogCLAndCallback(
                            this@SignupAccountConfirmWorkflow,
                            CommonStatus.INTERNAL_ERROR,
                            accountConfirmResult.state,
                            callback
                        )
                        // This exits only the withContext block. Nothing follows that block, so
                        // confirmAccount then returns.
                        return@withContext
                    }

                    // The returned status alone decides between the success and failure callbacks.
                    val statusData = handleAccountDataFetched(accountData)
                    if (statusData.isSuccess) {
                        Log.d("nf_useragent_signup", "$logTag accountConfirm in success!")

                        // The flag is first written as false and the data then cleared. The
                        // manager therefore ends with no cache and no stored preference entry.
                        RegisteredGuestAccountDataManager.Companion.getInstance().setRegistrationInProcess(appContext, false)

                        RegisteredGuestAccountDataManager.getInstance().clear(appContext)
                        accountConfirmSuccessLogCLAndCallback(
                            this@SignupAccountConfirmWorkflow,
                            accountConfirmResult.state,
                            callback
                        )
                    } else {
                        Log.w("nf_useragent_signup", "$logTag accountConfirm failed!")
                        // The status from handleAccountDataFetched is passed on, rather than a
                        // generic error.
                        accountConfirmFailLogCLAndCallback(
                            this@SignupAccountConfirmWorkflow,
                            statusData,
                            accountConfirmResult.state,
                            callback
                        )
                    }
                }
            }
        }
    }

    /**
     * These helpers use the workflow instance only to read its logTag for the log line. Each then
     * makes exactly one call on the callback.
     */
    companion object {
        private fun accountConfirmSuccessLogCLAndCallback(
            collector: SignupAccountConfirmWorkflow,
            signupFlowState: SignupFlowState?,
            reportResult: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                "nf_useragent_signup",
                "${collector.logTag} accountConfirmSuccessLogCLAndCallback"
            )
            // The signup flow state from the confirm result is passed to the UI, and it may be
            // null.
            reportResult.onSignupStepSuccess(signupFlowState)
        }

        private fun accountConfirmFailLogCLAndCallback(
            collector: SignupAccountConfirmWorkflow,
            status: Status,
            signupFlowState: SignupFlowState?,
            reportResult: UserAgent.NgpSignupStepCallback
        ) {
            Log.d(
                "nf_useragent_signup",
                "${collector.logTag} accountConfirmFailLogCLAndCallback $status"
            )
            // The failure status and the possibly null flow state go to the UI together.
            reportResult.onSignupStepFail(status, signupFlowState)
        }
    }
}
