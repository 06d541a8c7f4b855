package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.AgentHost
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils

/**
 * The SSO token this app shares with its sibling apps (UserAgentImpl): a logout other than a shared one
 * deletes it, so that no sibling signs in with it again.
 */
class SsoTokenManager(private val context: Context, private val host: AgentHost) {
    /** Writes an empty SSO token into the shared store; [reason] names the caller in the log. */
    fun deleteSsoToken(reason: String) {
        Log.i(TAG, "$reason: deleting the shared SSO token")
        SharedStorageUtils.writeSsoToken((host as AgentRegistry).getNgpStore(), context, null)
    }

    private companion object {
        const val TAG = "nf_ssoTokenManager"
    }
}
