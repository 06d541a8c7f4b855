/*
 * Checks, under Robolectric, three user-agent rules that need no running service: when a stored
 * logout blob counts as a logout request for the signed-in account, when a profile lacks its full
 * handle, and what an SSO access result carries for the next screen. The logout rule reads a
 * serviced-time preference through the application context. The logout test therefore writes that
 * preference midway, and its later assertions depend on that order.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.player.access.AccessState
import com.netflix.games.player.access.CheckAccessResult
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user agent's own rules that run without the platform: shared logout, handle readiness, SSO results. */
@RunWith(RobolectricTestRunner::class)
class UserAgentRulesTest {
    /**
     * Robolectric gives each test a fresh application, so the serviced time written in one test
     * does not carry into another.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A JDK dynamic proxy stands in for UserProfile. getFullHandle returns the given handle and
     * every other method returns null, so only code that reads the handle can use it.
     */
    private fun profile(handle: String?): UserProfile =
        Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, method, _ ->
            if (method.name == "getFullHandle") handle else null
        } as UserProfile

    /**
     * Every blob names the same other writer, so each one reads as a logout written by another
     * app; only the account and the sign-out time vary.
     */
    private fun blob(account: String?, signOutTime: Long) = NgpStoreApi.LogoutStoreBlob().apply {
        accountGuid = account
        sharedSignOutTime = signOutTime
        writer = "com.other.game"
    }

    @Test
    fun sharedLogoutIsRequestedOnlyForThisAccountAfterTheLastServicedOne() {
        // nothing serviced yet: a logout of this account written by another app is a request
        assertTrue(UserAgentUtils.isLogoutRequested(context, blob("acct-1", 1_000L), "acct-1"))
        // another account's logout, no blob, no account: no request
        assertFalse(UserAgentUtils.isLogoutRequested(context, blob("acct-2", 1_000L), "acct-1"))
        assertFalse(UserAgentUtils.isLogoutRequested(context, null, "acct-1"))
        assertFalse(UserAgentUtils.isLogoutRequested(context, blob("acct-1", 1_000L), null))
        // a logout older than the last SSO start (which stores the serviced time) is already serviced
        PreferenceUtils.putLongPref(context, "pref_ngp_logout_serviced_time", 2_000L)
        // With 2000 stored, the blob at 1000 is not newer and is ignored, while the one at 3000 is
        // newer and counts as a request again.
        assertFalse(UserAgentUtils.isLogoutRequested(context, blob("acct-1", 1_000L), "acct-1"))
        assertTrue(UserAgentUtils.isLogoutRequested(context, blob("acct-1", 3_000L), "acct-1"))
    }

    @Test
    fun aProfileWithoutHandleOrNoProfileIsMissingTheHandle() {
        assertTrue(UserAgentUtils.isHandleMissing(null))
        assertTrue(UserAgentUtils.isHandleMissing(profile(null)))
        // An empty handle counts as missing, just like a null one.
        assertTrue(UserAgentUtils.isHandleMissing(profile("")))
        assertFalse(UserAgentUtils.isHandleMissing(profile("Player#1234")))
    }

    @Test
    fun ssoResultsCarryTheNextScreenStatusAndReason() {
        val gate = CheckAccessResult(AccessState.SHOW_PROFILE_GATE, CommonStatus.OK, profileGateReason = ProfileGateReason.ssoTokenSignIn)
        assertEquals(AccessState.SHOW_PROFILE_GATE, gate.validity)
        assertEquals(ProfileGateReason.ssoTokenSignIn, gate.profileGateReason)
        assertNull(gate.logReason)
        assertFalse(gate.isCached)
        val login = CheckAccessResult(AccessState.SHOW_LOGIN_SCREEN, CommonStatus.OK, "SSO disabled")
        assertEquals("SSO disabled", login.logReason)
        // A result rebuilt from the same arguments is equal, so results compare by value rather
        // than by identity.
        assertEquals(CheckAccessResult(AccessState.SHOW_LOGIN_SCREEN, CommonStatus.OK, "SSO disabled"), login)
    }
}
