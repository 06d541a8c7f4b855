/*
 * Checks GuestAccountManager's persistence: each update writes through to preferences, so a fresh
 * instance sees the same data after initialize. An auth code alone creates no record; a profile
 * does, and later updates change only the fields they carry. Stored data that lacks a player id is
 * dropped on load.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The guest account kept on the device: made from the guest's profile, updated in place, read back after a restart. */
@RunWith(RobolectricTestRunner::class)
class GuestAccountManagerTest {
  private val context = RuntimeEnvironment.getApplication()

  /**
   * Answers each getter named in answers and null for every other one, so getters left out come
   * back null.
   */
  private fun profile(vararg answers: Pair<String, String>): UserProfile =
    Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, method, _ ->
      answers.toMap()[method.name]
    } as UserProfile

  @Test
  fun guestDataIsMadeFromTheProfileKeptAcrossARestartAndUpdatedOnlyWhenPresent() {
    val store = GuestAccountManager()
    store.updateAuthCode(context, "code-0")
    // Without a profile, the auth code alone makes no guest data.
    assertFalse(store.hasGuestAccountData())

    store.updateProfile(context, profile("getUcid" to "player-1", "getProfileName" to "Kim", "getProfileGuid" to "guid-1"))
    store.updateAuthCode(context, "code-1")
    store.updateTransferProcess(context, true)

    val restarted = GuestAccountManager().apply { initialize(context) }
    // The two empty strings sit in fields whose getters the profile does not answer.
    assertEquals(GuestAccountData("player-1", "Kim", "", "", "code-1", "guid-1", userChose = true, isTransferInProcess = true),
        restarted.getGuestAccountData())

    // A new profile keeps the code, the choice and the transfer flag.
    restarted.updateProfile(context, profile("getUcid" to "player-2", "getProfileName" to "Lee"))
    val data = GuestAccountManager().apply { initialize(context) }.getGuestAccountData()!!
    assertEquals(listOf<Any?>("player-2", "Lee", "code-1", true), listOf(data.playerId, data.profileName, data.authCode, data.isTransferInProcess))

    // clear removes the stored copy too, so a new instance finds nothing.
    restarted.clear(context)
    assertNull(GuestAccountManager().apply { initialize(context) }.getGuestAccountData())
  }

  @Test
  fun storedDataWithoutAPlayerIdIsDropped() {
    // Writes straight to the preference key that the manager reads; JSON without playerId counts
    // as no data.
    PreferenceUtils.putStringPref(context, "useragent_guest_account_data", "{\"profileName\":\"Kim\",\"authCode\":\"c\"}")
    val store = GuestAccountManager().apply { initialize(context) }
    assertNull(store.getGuestAccountData())
    assertFalse(store.hasGuestAccountData())
    PreferenceUtils.putStringPref(context, "useragent_guest_account_data", "{\"playerId\":\"p\",\"profileName\":\"Kim\"}")
    assertTrue(GuestAccountManager().apply { initialize(context) }.hasGuestAccountData())
  }
}
