package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Checks the user agent makes on a profile and on the shared logout store (UserAgentImpl's calls).
 */
object UserAgentUtils {
    /** When the last SSO start serviced the shared logouts (UserAgentImpl.startSsoFlow writes it). */
    private const val LOGOUT_SERVICED_TIME = "pref_ngp_logout_serviced_time"

    /** True without a profile or when the profile has no handle yet (the profile is then not ready to use). */
    fun isHandleMissing(profile: UserProfile?): Boolean = profile?.getFullHandle().isNullOrEmpty()

    /**
     * True when another app of this account wrote a shared logout after this app last serviced one:
     * the blob names this account and its sign-out time is later than the stored serviced time.
     */
    fun isLogoutRequested(context: Context, blob: NgpStoreApi.LogoutStoreBlob?, accountGuid: String?): Boolean {
        if (blob == null || accountGuid.isNullOrEmpty() || blob.accountGuid != accountGuid) return false
        return blob.sharedSignOutTime > PreferenceUtils.getLongPref(context, LOGOUT_SERVICED_TIME, 0L)
    }
}
