/*
 * Drives WelcomeGuestActivity end to end under Robolectric against a scripted UserAgent that
 * AuthPlatform installs. The open helper fails every login configuration request with
 * NO_CONNECTIVITY, so the screen falls back to its own texts. It routes guest account creation to
 * a per-test callback and starts the activity from an intent built against a host activity. Each
 * test clicks a tagged button, idles AuthPlatform and checks the decoded result, the finishing
 * flag or the latest dialog. close destroys the activity and removes the platform after every
 * test.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import android.app.Activity
import androidx.activity.ComponentActivity
import com.netflix.games.AppHolder
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.AuthPlatform
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.auth.SignupStates
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.ModeFields
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The guest welcome offers play as guest or sign in, and reports which one was taken. */
@RunWith(RobolectricTestRunner::class)
class WelcomeGuestTest {
    /**
     * Kept so close can destroy the activity a test opened; it stays null if open never got this
     * far, hence the safe call there.
     */
    private var controller: ActivityController<WelcomeGuestActivity>? = null

    /**
     * guestStep receives the callback passed to signupCreateGuestAccount, so each test decides
     * whether guest creation succeeds, fails or never answers. An empty lambda leaves it pending.
     */
    private fun open(guestStep: (UserAgent.NgpSignupStepCallback) -> Unit): Pair<WelcomeGuestActivity, ComposedScreen> {
        AppHolder.initialize(RuntimeEnvironment.getApplication())
        AuthPlatform.install(AuthPlatform.agent(UserAgent::class.java, "UserAgent", mapOf(
            "getNgpLoginConfiguration" to { args -> (args[0] as UserAgent.NgpLoginConfigCallback).onLoginConfigFail(CommonStatus.NO_CONNECTIVITY) },
            "signupCreateGuestAccount" to { args -> guestStep(args[0] as UserAgent.NgpSignupStepCallback) },
        )))
        // The host activity exists only to build the start intent.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(WelcomeGuestActivity::class.java, WelcomeGuestActivity.startActivityIntent(host, "welcomeGuest"))
        this.controller = controller
        val activity = controller.setup().get()
        // Runs the agent work that the activity started during setup; settle then lets the
        // composition catch up before any text is read.
        AuthPlatform.idle()
        val screen = ComposedScreen(activity)
        screen.settle()
        return activity to screen
    }

    /**
     * Null when the activity set no result intent; otherwise the intent is decoded into a Result.
     */
    private fun result(activity: WelcomeGuestActivity) =
        shadowOf(activity).resultIntent?.let { WelcomeGuestActivity.getResultFromIntent(it) }

    /** The play button's spinner runs until the screen goes: ending it stops its composition. */
    @After
    fun close() {
        // Removing the platform keeps this test's scripted agent out of the next test.
        controller?.destroy()
        AuthPlatform.remove()
    }

    @Test
    fun withoutTheServersTextsItShowsItsOwnAndSignInEndsWithSignIn() {
        // The empty callback never answers guest creation, because this test only takes the
        // sign-in path.
        val (activity, screen) = open {}
        assertTrue(screen.texts().toString(), activity.getString(R.string.guest_mode_welcome_description) in screen.texts())
        assertTrue(activity.getString(R.string.guest_mode_play_as_guest_cta) in screen.texts())

        screen.click(TEST_TAG_WELCOME_GUEST_SIGN_IN)
        // Idling after the click lets the result and the finish happen before they are asserted.
        AuthPlatform.idle()

        assertEquals(WelcomeGuestActivity.Companion.Result.SIGN_IN, result(activity))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCreatedGuestEndsTheScreenWithTheGuest() {
        // An active membership mode that SignupStates.state wraps as the step that guest creation
        // reports as successful.
        val created = ModeFields("NGPSignupMembershipActiveMode", null, null,
            ModeFields.OnNGPSignupMembershipActiveMode(ModeFields.MembershipSignupPropertyList("Account", false)), null, null)
        val (activity, screen) = open { it.onSignupStepSuccess(SignupStates.state("guest-flow", "NGPSignupMembershipActiveMode", created)) }
        screen.click(TEST_TAG_WELCOME_GUEST_PLAY)
        AuthPlatform.idle()

        assertEquals(WelcomeGuestActivity.Companion.Result.SUCCESS_CREATING_GUEST, result(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRefusedGuestShowsTheErrorAndStays() {
        // Creation fails with ACCOUNT_NOT_CREATED and a null second argument; the screen must stay
        // open and show a dialog.
        val (activity, screen) = open { it.onSignupStepFail(CommonStatus.ACCOUNT_NOT_CREATED, null) }
        screen.click(TEST_TAG_WELCOME_GUEST_PLAY)
        AuthPlatform.idle()
        // settle after idle, so the error dialog is showing before ShadowDialog is queried.
        screen.settle()

        assertFalse(activity.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
