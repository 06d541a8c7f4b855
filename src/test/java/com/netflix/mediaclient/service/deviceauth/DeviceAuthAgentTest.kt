/*
 * Tests the device-authentication agent against a real NgpContentProvider whose writes land in the
 * ngpstore shared preferences, which the tests read directly. The setup registers the provider
 * under the own.ngpstore authority, and reporter records each crypto error the agent reports.
 * awaitStored polls the store because shared values are written asynchronously. Each test builds a
 * fresh agent that depends on NetworkAgent.
 */
package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.AgentTests
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.ProviderInfo
import com.netflix.games.AppHolder
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorHandler
import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider
import com.netflix.mediaclient.service.error.category.ErrorCategory
import com.netflix.mediaclient.util.MediaDrmUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.storage.cp.DeviceIdMutex
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device-authentication agent: its start on a device without Widevine ends in the legacy-crypto
 * failure, reported as such, and uses up a forced ESN migration; a device id from an MSL answer is
 * shared with sibling apps and releases the device-id mutex; an SSO token is shared only once a device
 * id is known and the user has logged in; an ESN migration is needed only when the saved ESN differs.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceAuthAgentTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Read directly to check what the provider wrote: the device-id mutex, the device id and the
     * SSO token, each under its own key.
     */
    private val store = app.getSharedPreferences("ngpstore", Context.MODE_PRIVATE)
    private val reports = mutableListOf<Triple<ErrorCategory, StatusCode, Throwable?>>()

    /**
     * Records every reported crypto error as a triple; getStatus answers INTERNAL_ERROR for any
     * error.
     */
    private val reporter = object : CryptoErrorHandler {
        override fun getStatus(error: Throwable): Status = CommonStatus.INTERNAL_ERROR
        override fun onError(from: ErrorCategory, msl: StatusCode, error: Throwable?) {
            reports.add(Triple(from, msl, error))
        }
    }

    private val clientContext = AgentTests.clientContext(app)

    private val clLogger = AgentTests.clLogger()

    private fun agent() = DeviceAuthAgent(clientContext, listOf("NetworkAgent"), clLogger, reporter)

    @Before
    fun setUp() {
        AppHolder.initialize(app)
        // The provider is both created and registered with the package manager, so lookups of this
        // authority resolve to this app.
        Robolectric.setupContentProvider(NgpContentProvider::class.java, "own.ngpstore")
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            name = NgpContentProvider::class.java.name
            packageName = app.packageName
            authority = "own.ngpstore"
            applicationInfo = ApplicationInfo().apply { packageName = app.packageName }
        })
    }

    /**
     * Polls every 10 ms for up to 5 seconds until the value under key contains text, then asserts
     * with a message naming both.
     */
    private fun awaitStored(key: String, text: String) {
        val deadline = System.currentTimeMillis() + 5000
        while (store.getString(key, null)?.contains(text) != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertTrue("$key holds $text", store.getString(key, null)?.contains(text) == true)
    }

    @Test
    fun startWithoutWidevineEndsInLegacyCryptoAndUsesUpAForcedMigration() {
        // The forced flag is used up by the start, which clears it, as checked at the end.
        PreferenceUtils.putBooleanPref(app, "nf_drm_force_esn_migration", true)
        val agent = agent()
        val result = AgentTests.start(agent)
        assertEquals(StatusCode.MSL_LEGACY_CRYPTO, result?.getStatusCode())
        assertFalse(agent.isReady())
        // Exactly one report is made, of category msl and with no throwable attached.
        assertEquals(listOf(Triple(ErrorCategory.msl, StatusCode.MSL_LEGACY_CRYPTO, null)), reports)
        // The forced migration still applies to this agent after its flag has been cleared.
        assertTrue(agent.isEsnMigrationNeeded())
        assertFalse(PreferenceUtils.getBooleanPref(app, "nf_drm_force_esn_migration"))
    }

    @Test
    fun deviceIdIsSharedAndFreesTheMutexWhileTheSsoTokenWaitsForADeviceIdAndALogin() {
        val agent = agent()
        // The mutex holds its reason string in the store until a device id is received.
        DeviceIdMutex.lock("initializing MSL")
        assertEquals("initializing MSL", store.getString("deviceidmutex", null))

        // This token arrives before any device id, so it must never be shared.
        agent.onSsoTokenReceived("sso-early")
        agent.onDeviceIdReceived("device-1")
        assertEquals("device-1", agent.getDeviceId())
        // Receiving the device id frees the mutex at once, while the id itself is shared
        // asynchronously.
        assertNull(store.getString("deviceidmutex", null))
        awaitStored("ngpdeviceidstore", "device-1")

        // A device id is now known but the user has not logged in, so this token is not shared
        // either.
        agent.onSsoTokenReceived("sso-before-login")
        PreferenceUtils.putBooleanPref(app, "nf_user_status_loggedin", true)
        agent.onSsoTokenReceived("sso-logged-in")
        awaitStored("ngpssostore", "sso-logged-in")
        // Gives any late write of an earlier token time to land before checking that neither was
        // stored.
        Thread.sleep(100)
        assertFalse(store.getString("ngpssostore", null)!!.contains("sso-early"))
        assertFalse(store.getString("ngpssostore", null)!!.contains("sso-before-login"))
    }

    @Test
    fun esnMigrationIsNeededOnlyWhenTheSavedEsnDiffers() {
        val esn = object : EsnProvider {
            override fun getEsn() = "DEVICE-NEW"
            override fun getSecureEsn() = "DEVICE-NEW"
            override fun getBytes() = ByteArray(0)
            override fun getDeviceId() = "id"
            override fun getDeviceType() = "DEVICE"
        }
        // No ESN has been saved yet, and that counts as no migration.
        assertEquals(EsnMigrationResult.NO_ESN_MIGRATION_L3, MediaDrmUtils.getEsnMigrationState(app, esn))
        MediaDrmUtils.saveEsn(app, "DEVICE-NEW")
        assertEquals(EsnMigrationResult.NO_ESN_MIGRATION_L3, MediaDrmUtils.getEsnMigrationState(app, esn))
        MediaDrmUtils.saveEsn(app, "DEVICE-OLD")
        // A saved ESN that differs from the provider's DEVICE-NEW is what requires the migration.
        assertEquals(EsnMigrationResult.ESN_MIGRATION_L3_2_L3, MediaDrmUtils.getEsnMigrationState(app, esn))
    }
}
