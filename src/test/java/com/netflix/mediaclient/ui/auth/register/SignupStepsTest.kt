/*
 * Stores either a returning-account step or an account-confirm step in SdkLastSignupFlowState,
 * opens SdkAuthActivity, and checks that the matching dialog shows that step's texts and sends its
 * call to the user agent. The agent installed before each test records a marker, the flow id and
 * any input fields in calls. After each test the platform is removed and the stored step is reset
 * to the signup start, so one test's step does not reach the next.
 */
package com.netflix.mediaclient.ui.auth.register

import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.AuthPlatform
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkLastSignupFlowState
import com.netflix.mediaclient.ui.auth.SignupStates
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.ConsentAcceptance
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-up step the server asked for last is picked up where it was (account found,
 * confirm trial).
 */
@RunWith(RobolectricTestRunner::class)
class SignupStepsTest {
    /** Written on the IO dispatcher's threads. */
    private val calls = CopyOnWriteArrayList<Any?>()

    /**
     * Each answer records a marker naming the call, followed by its arguments.
     */
    @Before
    fun platform() = AuthPlatform.install(AuthPlatform.agent(UserAgent::class.java, "UserAgent", mapOf(
        "signupReturningAccountContinue" to { args -> calls += "continue"; calls += args[0] },
        "signupAccountConfirm" to { args -> calls += "confirm"; calls += args[0]; calls += args[1] },
    )))

    @After
    fun clean() {
        AuthPlatform.remove()
        // Resets the shared signup state that each test sets before opening the activity.
        SdkLastSignupFlowState.setSignupInit()
    }

    /**
     * The cast is nullable, so a missing dialog fails at the !! in the test.
     */
    private fun dialog(activity: SdkAuthActivity, tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun aFoundAccountShowsTheStepsTextsAndContinuesThatSignup() {
        // With this step stored, the plain default entry is expected to open the account-found
        // dialog.
        SdkLastSignupFlowState.setLastSignupFlowState(SignupStates.returningAccount("flow-3", "Welcome back", "Use this account"))
        val activity = AuthPlatform.open(SdkAuthActivity::class.java) { SdkAuthActivity.startSdkAuthActivity(it, "auth") }
        val view = dialog(activity, AccountFoundDialogFragment.TAG)!!.requireView()

        assertEquals("Welcome back", view.requireViewById<TextView>(R.id.header).text.toString())
        val button = view.requireViewById<Button>(R.id.primary_button)
        assertEquals("Use this account", button.text.toString())
        // Continuing is expected to send only the stored step's flow id.
        button.performClick()
        AuthPlatform.idle()

        assertEquals(listOf<Any?>("continue", "flow-3"), calls)
    }

    @Test
    fun confirmingTheTrialWaitsForTheRequiredConsentAndSendsIt() {
        SdkLastSignupFlowState.setLastSignupFlowState(
            SignupStates.accountConfirm("flow-5", "Confirm your trial", SignupStates.consent("trial-terms", true, "I accept the trial terms"))
        )
        val activity = AuthPlatform.open(SdkAuthActivity::class.java) {
            SdkAuthActivity.startSdkAuthActivityForConfirmTrial(it, "confirmTrial")
        }
        val view = dialog(activity, ConfirmTrialDialogFragment.TAG)!!.requireView()
        assertEquals("Confirm your trial", view.requireViewById<TextView>(R.id.header).text.toString())
        assertEquals("I accept the trial terms", view.requireViewById<TextView>(R.id.consent_text).text.toString())
        val confirm = view.requireViewById<Button>(R.id.primary_button)
        // "Start trial" is not among the stored texts, so the dialog supplies this label itself.
        assertEquals("Start trial", confirm.text.toString())
        // Disabled until the required consent is ticked.
        assertFalse(confirm.isEnabled)

        view.requireViewById<CompoundButton>(R.id.consent_checkbox).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        AuthPlatform.idle()

        // take(2) is used because calls also holds the input fields as its third entry.
        assertEquals(listOf("confirm", "flow-5"), calls.take(2))
        val fields = calls[2] as NGPSignupAccountConfirmInputFields
        // The ticked consent is sent as accepted under the id "trial-terms" in the fields' metric.
        assertEquals(Optional.present(listOf(ConsentAcceptance("trial-terms", true))), fields.metric)
    }
}
