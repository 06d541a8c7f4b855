/*
 * Tests two parts of CryptoErrorManager. getStatus maps an exception, or one in its cause chain,
 * to a status and checks connectivity for unknown-host failures. The static isRecentDrmError
 * remembers the last DRM error across calls.
 */
package com.netflix.mediaclient.service.deviceauth.crypto

import android.content.Context
import android.net.ConnectivityManager
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.msl.client.error.KeyRequestFailedException
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** How crypto failures become a status, and when a DRM error counts as a repeat within the 15-minute window. */
@RunWith(RobolectricTestRunner::class)
class CryptoErrorManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun cryptoFailuresMapToTheirStatusAndAnUnknownHostOfflineIsNoConnectivity() {
        val manager = CryptoErrorManager(context, DefaultClLogger())
        // Removes every network, so the device reads as offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()

        assertEquals(CommonStatus.DRM_KEY_REQUEST_FAILED, manager.getStatus(KeyRequestFailedException()))
        // The UnknownHostException is found as the cause of the wrapper, and with no network it
        // maps to NO_CONNECTIVITY.
        assertEquals(CommonStatus.NO_CONNECTIVITY, manager.getStatus(RuntimeException(UnknownHostException("edge"))))
        assertEquals(CommonStatus.GENERIC_CRYPTO_FAILURE, manager.getStatus(RuntimeException("boom")))
    }

    @Test
    fun aSecondDrmErrorWithinTheWindowIsRecentAndOtherCodesAreNotRecorded() {
        // Resets the remembered error so the results do not depend on earlier tests.
        CryptoErrorManager.clearLastError(context)
        assertFalse(CryptoErrorManager.isRecentDrmError(context, StatusCode.NETWORK_ERROR))
        // The first DRM code is not a repeat, but it is recorded.
        assertFalse(CryptoErrorManager.isRecentDrmError(context, StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST))
        // A different DRM code within the window counts as a repeat, so the check does not require
        // the same code.
        assertTrue(CryptoErrorManager.isRecentDrmError(context, StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED))
    }
}
