/*
 * Tests the player gate at three levels: the composed UI with its number pad, the view model's
 * validation and attempt counting, and BirthYearValidator's bounds. Recorders collect what the
 * model reports to the CL (success and attempt count) and to its listener (validated years and
 * cancels). A dialog shown with no config is checked to report 0 and remove itself. The number pad
 * is checked on its own to report the whole entry after each press.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.netflix.cl.model.AppView
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.service.config.PlayerAgeGate
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.focus.FocusRequester
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player gate asks for a birth year on its number pad and checks it against the age gate. */
@RunWith(RobolectricTestRunner::class)
class PlayerGateTest {
    /**
     * Years are derived from today's date, so the age offsets below stay true whenever the tests
     * run.
     */
    private val year = LocalDate.now().year
    /**
     * PlayerAgeGate(18, 125) bounds the accepted age. The second test shows the gate closing on
     * the third failure, which matches the 3.
     */
    private val config = PlayerGateConfig(listOf(PlayerGateLocation.SIGN_IN), 3, PlayerAgeGate(18, 125))

    /** Records what the view model reports to the CL. */
    private class RecordingCl : PlayerGateCl {
        val submissions = mutableListOf<Pair<Boolean, Int>>()
        // A success is recorded with attempts 0, and each failure with its running count.
        override fun logSubmitBirthdate(isSuccess: Boolean, location: PlayerGateLocation?, attempts: Int) {
            submissions += isSuccess to attempts
        }
        override fun startNavigationLevel(activity: FragmentActivity?, view: AppView?, location: PlayerGateLocation?) {}
        override fun endNavigationLevel(activity: FragmentActivity?, view: AppView?, reason: RenderCompletionReason, isCancelNavigationLevelSession: Boolean) {}
    }

    private class Results : PlayerGateViewModel.Listener {
        val years = mutableListOf<Int>()
        var cancelled = 0
        override fun onBirthYearValidated(playerGateBirthYearValidated: Int) { years += playerGateBirthYearValidated }
        override fun onDialogCancelled() { cancelled++ }
    }

    @Test
    fun enteringAnAcceptedYearOnTheNumberPadPassesTheGate() {
        val cl = RecordingCl()
        val results = Results()
        // Taps on the pad reach the model through PlayerGateUi, with the CL and listener as
        // recorders.
        val model = PlayerGateViewModel(config, cl, AppView.parentalControlsModal, PlayerGateLocation.SIGN_IN, results)
        val screen = ComposedScreen { PlayerGateUi(model) }
        assertTrue(screen.activity.getString(com.netflix.nfgsdk.R.string.player_gate_title) in screen.texts())

        "${year - 30}".forEach { screen.click("number_pad_button_$it") }

        // year - 30 is age 30, inside 18 to 125, so the listener receives that year.
        assertEquals(listOf(year - 30), results.years)
        assertEquals(listOf(true to 0), cl.submissions)
        // A passing year posts OnDismiss(true).
        assertEquals(PlayerGateViewModel.Event.OnDismiss(true), model.uiEvent.value)
    }

    @Test
    fun eachRejectedYearCountsAndTheLastAllowedFailureClosesTheGate() {
        val cl = RecordingCl()
        val results = Results()
        val model = PlayerGateViewModel(config, cl, listener = results)

        // A two-digit entry is not yet a year: nothing is submitted and validation stays Default.
        model.updateBirthYear("20", "no")
        assertEquals(HawkinsInputPinCodeValidation.Default, model.viewState.value.validation)
        // year - 10 is age 10, under 18. This is the first failure, and the passed message becomes
        // the error text.
        model.updateBirthYear("${year - 10}", "no")
        assertTrue(model.viewState.value.validation is HawkinsInputPinCodeValidation.Error)
        assertEquals("no", model.viewState.value.validation.message)
        // A future year is the second failure, and the gate stays open.
        model.updateBirthYear("${year + 1}", "no")
        assertEquals(0, results.cancelled)
        // 1800 is more than 125 years back. This third failure closes the gate through
        // onDialogCancelled.
        model.updateBirthYear("1800", "no")

        assertEquals(listOf(false to 1, false to 2, false to 3), cl.submissions)
        assertEquals(1, results.cancelled)
        assertEquals(emptyList<Int>(), results.years)
        assertEquals(PlayerGateViewModel.Event.OnDismiss(false), model.uiEvent.value)
    }

    @Test
    fun birthYearValidatorBoundsAreInclusiveAndFutureComesFirst() {
        val validator = BirthYearValidator(PlayerAgeGate(18, 125))
        assertEquals(BirthYearValidator.Result.Valid, validator.validate(year - 18))
        assertEquals(BirthYearValidator.Result.Valid, validator.validate(year - 125))
        assertEquals(BirthYearValidator.Result.Invalid.TooYoung, validator.validate(year - 17))
        assertEquals(BirthYearValidator.Result.Invalid.TooOld, validator.validate(year - 126))
        // year + 1 would also be under 18, so getting FutureYear shows that the future check runs
        // before the age checks.
        assertEquals(BirthYearValidator.Result.Invalid.FutureYear, validator.validate(year + 1))
    }

    /** A gate recreated with no config (no platform) closes at once and reports 0. */
    @Test
    fun aGateWithNoConfigClosesAndReportsZero() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = Results()
        // Only the listener is set before show; no config is passed in.
        PlayerGateDialog().apply { setListener(results) }.show(activity.supportFragmentManager, "ParentalGateDialog")
        // Running the main looper lets the show transaction and the dialog's own dismissal finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0), results.years)
        // The tag is gone, so the dialog dismissed itself.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ParentalGateDialog"))
    }

    @Test
    fun numberPadReportsTheWholeEntryAndBackspaceDropsTheLastDigit() {
        val reported = mutableListOf<String>()
        val screen = ComposedScreen {
            // The four FocusRequesters are fresh and unused here; only the entry callback is
            // checked.
            NumberPad(FocusRequester(), FocusRequester(), FocusRequester(), FocusRequester()) { reported += it }
        }
        "195".forEach { screen.click("number_pad_button_$it") }
        val back = screen.activity.getString(com.netflix.nfgsdk.R.string.player_gate_number_pad_back)
        // Backspace is found by its content description rather than a test tag.
        screen.clickDescribed(back)
        screen.click("number_pad_button_0")

        // After each press the callback gets the whole entry, not the digit: 1, 19, 195, then 19
        // after backspace and 190 after 0.
        assertEquals(listOf("1", "19", "195", "19", "190"), reported)
    }
}
