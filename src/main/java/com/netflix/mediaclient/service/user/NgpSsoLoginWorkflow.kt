/*
 * Signs a user in with an SSO token kept in shared NGP storage. execute turns the callback-based
 * token reader into a suspending call and returns NO_SSO_TOKEN when there is no blob or no token.
 * Otherwise it passes the token to signInWithSsoToken. That method sets a placeholder current
 * profile and consumes the token through SsoLoginTask. When that succeeds, it continues with
 * handleAccountDataFetched and logs a CL success or failure event based on the result. The
 * logged-in preference is set only on success.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils as NgpSsoTokenReader
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.auth.ConsumeSsoRequest as SsoLoginTask
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.netflix.mediaclient.service.user.FlowBase as UserAgentWorkflow
import com.netflix.nfgsdk.internal.events.EventSink

/**
 * Signs the user in with an SSO token read from the shared NGP storage.
 */
class NgpSsoLoginWorkflow(
    userAgent: UserAgentImpl,
    metrics: MslAgent,
    private val ngpStore: NgpStoreApi,
    logger: ClLogger,
) : UserAgentWorkflow(userAgent, metrics, logger) {
    /**
     * Uses the given SSO token to sign in the user.
     * Returns the status object for the sign in operation.
     */
    private suspend fun signInWithSsoToken(ssoToken: String): Status {
        val loginFlow = SsoLoginTask(
            userAgent.getCurrentAppLanguage(), ssoToken, userAgent.getGraphQLClient(), clLogger,
        )
        // The current profile is set to the placeholder "TEMP_PROFILE_ID" before consumeSso runs;
        // execute has already set the same value, so here it is a repeat.
        userAgent.getUserStore().currentProfileStore.update("TEMP_PROFILE_ID")
        val status = loginFlow.consumeSso()
        // A status other than OK, or no profile in the response, ends the method early. It logs
        // onNgpSSOLoginFailed but not the CL failure event sent below.
        if (status.status != CommonStatus.OK || status.profile == null) {
            Log.e(TAG, "${getWorkflowName()} can not sign in using SSO token! ${status.status}")
            EventSink.logEvent(appContext, "onNgpSSOLoginFailed", null)
            return status.status
        }

        Log.d(TAG, "onSsoLogin got account data")
        // The result comes from handleAccountDataFetched; also adds only logging and preference
        // side effects and returns that status unchanged.
        return handleAccountDataFetched(status.profile).also {
            if (it == CommonStatus.OK) {
                Log.d(
                    TAG,
                    "${getWorkflowName()} onSsoLogin:: sign in success! Start profile gate!",
                )
                Log.i(TAG, "${getWorkflowName()} notifyAndLogCLSsoSuccess")
                clLogger.logEvent(SignInSucceeded(AuthType.sso))
                // The logged-in flag is written only when handleAccountDataFetched returns OK.
                PreferenceUtils.putBooleanPref(userAgent.getContext(), "nf_user_status_loggedin", true)
            } else {
                Log.w(
                    TAG,
                    "${getWorkflowName()}" +
                        "onSsoLogin:: sign in failed. User will need to sign in manually!",
                )
                Log.i(TAG, "${getWorkflowName()} notifyAndLogCLSsoFailed $it")
                // The failure event carries the status code's name and its numeric value converted
                // to a string.
                clLogger.logEvent(
                    SignedInFailedWithErrors(
                        ErrorDetails(
                            it.getStatusCode().name,
                            it.getStatusCode().getValue().toString(),
                            false,
                            null,
                            null,
                        ),
                        AuthType.sso,
                    ),
                )
            }
        }
    }

    suspend fun execute(): Status {
        Log.d(TAG, "${getWorkflowName()} execute:: starting NgpSsoLoginWorkflow")
        // Suspends until readSsoToken invokes onSsoRead; if that callback never fires, execute
        // stays suspended.
        val blob = suspendCoroutine<NgpStoreApi.NgpSsoStoreBlob?> {
            NgpSsoTokenReader.readSsoToken(getWorkflowName(), ngpStore, object : NgpSsoTokenReader.SsoReadCallback {
                override fun onSsoRead(blob: NgpStoreApi.NgpSsoStoreBlob?) {
                    it.resume(blob)
                }
            })
        }

        // A null blob and a blob whose token is null both take this early return.
        val ssoToken = blob?.getSsoToken() ?: run {
            Log.w(
                TAG,
                "%s onSsoTokenReadFromSharedStorage:: no sso token in shared storage, " +
                    "user will need to sign in manually!",
                getWorkflowName(),
            )
            return CommonStatus.NO_SSO_TOKEN
        }
        Log.d(
            TAG,
            "${getWorkflowName()}" +
                " onSsoTokenReadFromSharedStorage:: SSO token found, " +
                "try consuming it",
        )
        userAgent.getUserStore().currentProfileStore.update("TEMP_PROFILE_ID")
        return signInWithSsoToken(ssoToken)
    }

    companion object {
        private const val TAG = "nf_userAgent_FlowNgpSso"
    }
}
