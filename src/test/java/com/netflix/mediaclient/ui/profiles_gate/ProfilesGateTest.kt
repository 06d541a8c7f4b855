/*
 * Installs an AuthPlatform GameUserManager agent with two profiles, Ann unlocked and Bob
 * PIN-locked, and records every selectProfile call. open() starts ProfilesGateActivity for a
 * result from a host activity. It then builds the gate from the recorded intent and idles the
 * platform. Picking Ann must select her with an empty PIN and finish with RESULT_OK; picking Bob
 * must open the PIN dialog and select him once four digits are entered. The last test goes through
 * the SDK's app context and checks that a cancelled gate wait still lets a second gate start.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import com.netflix.games.AppHolder
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.AuthPlatform
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The profile gate shows the account's profiles; a profile picked (with its PIN when locked) closes it. */
@RunWith(RobolectricTestRunner::class)
class ProfilesGateTest {
    /** Written on the IO dispatcher's threads. */
    private val selections = CopyOnWriteArrayList<Pair<Any?, Any?>>()

    /**
     * Proxies only four methods; the handle is the name plus "#1", so Ann's is "Ann#1".
     */
    private fun profile(guid: String, name: String, locked: Boolean): UserProfile =
        AuthPlatform.proxy(UserProfile::class.java, mapOf(
            "getProfileGuid" to { _ -> guid },
            "getProfileName" to { _ -> name },
            "getFullHandle" to { _ -> "$name#1" },
            "isProfilePinLocked" to { _ -> locked },
        ))

    private val ann = profile("ann", "Ann", locked = false)
    private val bob = profile("bob", "Bob", locked = true)

    /**
     * Runs before each test, so each test starts with the same two profiles, Ann as the current
     * profile, and an empty selections list.
     */
    @Before
    fun platform() {
        AppHolder.initialize(RuntimeEnvironment.getApplication())
        AuthPlatform.install(AuthPlatform.agent(GameUserManager::class.java, "GameUserManager", mapOf(
            "getProfiles" to { _ -> arrayOf<UserProfile?>(ann, bob) },
            "getUserProfile" to { _ -> ann },
            "refreshProfiles" to { _ -> CommonStatus.OK },
            "selectProfile" to { args ->
                selections += args[0] to args[1]
                // The result carries Bob only for guid "bob"; any other guid gets Ann.
                UserAgent.ProfileSwitchResult(CommonStatus.OK, if (args[0] == "bob") bob else ann)
            },
        )))
    }

    /**
     * Removes the installed agent so later tests do not see it.
     */
    @After
    fun noPlatform() = AuthPlatform.remove()

    /**
     * The gate must be started for a result with ProfilesGateActivity.REQUEST_CODE; it is then
     * built from that same intent, and AuthPlatform.idle lets the profile loading finish before
     * tiles are read.
     */
    private fun open(): ProfilesGateActivity {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ProfilesGateActivity.startProfilesGatesActivityForResult(host, null, "profilesGate")
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ProfilesGateActivity.REQUEST_CODE, started.requestCode)
        val gate = Robolectric.buildActivity(ProfilesGateActivity::class.java, started.intent).setup().get()
        AuthPlatform.idle()
        return gate
    }

    private fun tiles(gate: ProfilesGateActivity): List<ProfileView> {
        // Walks the view tree depth-first in pre-order, so ProfileView tiles come back in layout
        // order.
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(gate.window.decorView).filterIsInstance<ProfileView>()
    }

    @Test
    fun theProfilesAreShownAndPickingAnUnlockedOneClosesTheGate() {
        val gate = open()
        val tiles = tiles(gate)
        assertEquals(listOf("Ann", "Bob"), tiles.map { it.requireViewById<TextView>(R.id.profile_name).text.toString() })
        // Only the locked profile's tile shows its lock.
        assertFalse(tiles[0].pinLock.visibility == View.VISIBLE)
        assertTrue(tiles[1].pinLock.visibility == View.VISIBLE)

        tiles[0].performClick()
        // Idling lets the selection, which runs on the IO dispatcher, finish before the
        // assertions.
        AuthPlatform.idle()

        // An unlocked pick is selected once, with an empty-string PIN.
        assertEquals(listOf<Pair<Any?, Any?>>("ann" to ""), selections)
        assertTrue(gate.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(gate).resultCode)
    }

    @Test
    fun aLockedProfileAsksForItsPinAndTheFourthDigitSelectsIt() {
        val gate = open()
        tiles(gate)[1].performClick()
        AuthPlatform.idle()
        // The PIN dialog is found by its fragment tag.
        val pin = gate.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as DialogFragment
        // Opening the dialog alone selects nothing.
        assertTrue(selections.isEmpty())

        // Setting four digits is enough to select; no confirm button is pressed.
        pin.requireView().requireViewById<EditText>(R.id.pin_input).setText("1234")
        AuthPlatform.idle()

        assertEquals(listOf<Pair<Any?, Any?>>("bob" to "1234"), selections)
        assertTrue(gate.isFinishing)
    }

    /** The gate as the SDK opens it (SdkUiImpl): a wait cancelled before its result does not hold back the next gate. */
    @Test
    fun aGateWhoseWaitIsCancelledDoesNotHoldBackTheNextOne() {
        val app = RuntimeEnvironment.getApplication()
        // the SDK's app context of this test's application (an earlier test's may be in place)
        ReflectionHelpers.setStaticField(GameAppContext::class.java, "instance", null)
        // The instance was cleared just above, so getInstance builds the app context for this
        // test's application.
        val sdkUi = GameAppContext.getInstance(app).getSdkUi()
        // Unconfined runs each launched flow on the calling thread up to its first suspension, so
        // the gate's start happens before launch returns.
        val scope = CoroutineScope(Dispatchers.Unconfined)

        // The first wait is cancelled right after it starts the sign-in activity.
        scope.launch { sdkUi.completeShowProfileGateFlow(ProfileGateReason.unknown) }.cancel()
        assertEquals(SdkAuthActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        val next = scope.launch { sdkUi.completeShowProfileGateFlow(ProfileGateReason.unknown) }
        // A second SdkAuthActivity start shows that the cancelled wait does not block the next
        // gate.
        assertEquals(SdkAuthActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // Cancels the second wait so it is not left pending after the test.
        next.cancel()
    }
}
