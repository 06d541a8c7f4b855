/*
 * Checks the offline permission: with no expiry stored it refuses, it allows play before a stored
 * expiry one hour ahead, and refuses again once the expiry is set one second in the past.
 */
package com.netflix.nfgsdk.internal.i

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Offline gameplay expiry: refused with no expiry date and once the stored date has passed. */
@RunWith(RobolectricTestRunner::class)
class OfflineGameplayTest {
    @Test
    fun offlinePlayEndsAtTheExpiryDate() {
        val permission: OfflinePermission = GameOfflinePermissionProviderImpl(RuntimeEnvironment.getApplication())
        // Expiry is given in seconds since the epoch as a double, so milliseconds are divided by
        // 1000.0.
        val nowSeconds = System.currentTimeMillis() / 1000.0

        assertFalse(permission.canContinueOffline())
        permission.setExpiryDate(nowSeconds + 3600)
        assertTrue(permission.canContinueOffline())
        permission.setExpiryDate(nowSeconds - 1)
        assertFalse(permission.canContinueOffline())
    }
}
