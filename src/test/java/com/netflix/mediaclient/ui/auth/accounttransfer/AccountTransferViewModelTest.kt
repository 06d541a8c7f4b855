/*
 * Drives AccountTransferViewModel through UI events, using a repository that answers only the
 * calls the flow needs and a CL recorder that keeps each log call's name in order. One test keeps
 * the guest's progress, confirms, and checks the single claim, the dialog state at each step, the
 * Close(success = true) event and the CL order. The other test keeps the profile's progress
 * against a claim that fails with code 7. It then checks the error dialog, and checks that closing
 * the error clears the confirmation and logs its back end last.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.cl.model.event.session.Session
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferType
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The transfer view model confirms the kept progress, claims the guest account and closes, or shows the claim's error. */
@RunWith(RobolectricTestRunner::class)
class AccountTransferViewModelTest {
    /**
     * AuthRepository is delegated to a dynamic proxy whose every call throws
     * UnsupportedOperationException carrying the method name. Only the members overridden below
     * work, and any other repository call the view model makes fails the test under that name.
     */
    private class FakeAccount(private val claimError: Int? = null) : AuthRepository by (java.lang.reflect.Proxy.newProxyInstance(
        AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as AuthRepository) {
        // Each claim is stored as the guest player id paired with whether the guest's progress was
        // kept, in call order.
        val claims = mutableListOf<Pair<String, Boolean>>()
        override suspend fun fetchGuestTransferType() = TransferType.GUEST_TO_MEMBER
        override suspend fun getProfilesList() = ProfilesResult(CommonStatus.OK, emptyList(), null)
        override fun hasPlayedGame() = true
        override fun getGuestAccountData() =
            GuestAccountData("guest-1", "Guest", null, null, null, null, false, false)
        override suspend fun claimGuestAccount(guestPlayerId: String, userChoseKeepGuest: Boolean): NetflixResult<String> {
            claims += guestPlayerId to userChoseKeepGuest
            // With claimError set, every claim returns an error with that code and the message
            // "refused"; otherwise it returns the data "claimed". For example,
            // FakeAccount(claimError = 7) gives the error code 7 that the second test expects.
            return claimError?.let { NetflixResult.withError(it, "refused") } ?: NetflixResult.withData("claimed")
        }
    }

    /** Records the CL calls in order; sessions are plain ones. */
    private class RecordingCl : AccountTransferCl {
        val calls = mutableListOf<String>()
        /**
         * Records the name and returns a new Session, so each start-type log shows up in calls as
         * one entry.
         */
        private fun session(name: String): Session { calls += name; return Session() }
        override fun logNavigateBack() { calls += "back" }
        override fun logNavigateConfirmationBackEnd(session: Session) { calls += "confirmation back end" }
        override fun logNavigateConfirmationBackStart() = session("confirmation back")
        override fun logNavigateConfirmationContinue() = session("confirmation continue")
        override fun logNavigateConfirmationContinueFailure(session: Session, errorCode: String) { calls += "continue failed $errorCode" }
        override fun logNavigateConfirmationContinueSuccess(session: Session) { calls += "continue succeeded" }
        override fun logNavigateMergeContinue() = session("merge")
        override fun logNavigateMergeContinueFailure(session: Session, errorCode: String) { calls += "merge failed $errorCode" }
        override fun logNavigateMergeContinueSuccess(session: Session) { calls += "merge succeeded" }
        override fun logPresentationConfirmationEnd() { calls += "confirmation end" }
        override fun logPresentationConfirmationStart() { calls += "confirmation start" }
        override fun logSelectedGuestProgress() { calls += "guest progress" }
        override fun logSelectedMemberProgress() { calls += "member progress" }
    }

    /**
     * Dispatchers.Unconfined starts the model's coroutines in the calling thread. With these
     * repository answers, an event's work has finished when onUiEvent returns. fetchUserData runs
     * here so transferInfoData is loaded before any test event.
     */
    private fun model(account: FakeAccount, cl: RecordingCl) =
        AccountTransferViewModel(account, cl, Dispatchers.Unconfined).apply { fetchUserData(RuntimeEnvironment.getApplication()) }

    @Test
    fun keepingTheGuestProgressClaimsTheGuestAndClosesWithSuccess() {
        val account = FakeAccount()
        val cl = RecordingCl()
        val model = model(account, cl)
        // The guest id comes from getGuestAccountData in FakeAccount, whose first field is
        // "guest-1".
        assertEquals("guest-1", model.transferInfoData.value!!.guestData.guestPlayerId)

        // Choosing the guest card opens the confirmation dialog state with keep-guest true, not
        // yet in progress.
        model.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnUsingGuestProgress)
        val dialog = model.confirmationDialogState.value!!
        assertTrue(dialog.userChoseKeepGuest)
        assertFalse(dialog.isInProgress)

        model.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnTransferConfirmed)
        // Confirming claims exactly once, with the guest id and keep-guest true.
        assertEquals(listOf("guest-1" to true), account.claims)
        assertTrue(model.confirmationDialogState.value!!.isConfirmed)

        // Only after the confirm animation finishes is the dialog state cleared and the close
        // event posted.
        model.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnConfirmAnimationFinish)
        assertNull(model.confirmationDialogState.value)
        assertEquals(AccountTransferViewModel.Event.Close(success = true), model.navigateTo.value)
        // The expected order is: selection, dialog shown, continue session, its success, dialog
        // end.
        assertEquals(listOf("guest progress", "confirmation start", "confirmation continue", "continue succeeded", "confirmation end"), cl.calls)
    }

    @Test
    fun aRefusedClaimShowsItsCodeAndClosingTheErrorLeavesTheConfirmation() {
        val cl = RecordingCl()
        val model = model(FakeAccount(claimError = 7), cl)
        // Choosing the profile card sets keep-guest false, the value the claim receives.
        model.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnUsingProfileProgress)
        assertFalse(model.confirmationDialogState.value!!.userChoseKeepGuest)

        model.uiEventHandler.onUiEvent(AccountTransferUiEvent.OnTransferConfirmed)
        val error = model.showErrorState.value
        assertTrue(error.visible)
        // The error dialog carries the code 7 from NetflixResult.withError.
        assertEquals(7, error.errorCode)

        // Closing passes back the event stored in the error state itself.
        model.uiEventHandler.onUiEvent(com.netflix.mediaclient.ui.common.compose.BaseUiEvent.CloseErrorDialog(error.event))
        assertFalse(model.showErrorState.value.visible)
        assertNull(model.confirmationDialogState.value)
        // The failure is logged with its code as "continue failed 7", and closing the error makes
        // "confirmation back end" the last CL call.
        assertTrue(cl.calls.toString(), "continue failed 7" in cl.calls && cl.calls.last() == "confirmation back end")
    }
}
