/*
 * Launches the account-transfer activity under Robolectric with one member profile and one guest
 * account supplied through AuthPlatform. It checks that the composed screen shows both names. It
 * then taps the back control and checks that the activity is finishing with the cancel result.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import androidx.activity.ComponentActivity
import com.netflix.games.AppHolder
import com.netflix.mediaclient.service.user.GuestAccountData
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.AuthPlatform
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferActivity.Companion.getResultFromIntent
import com.netflix.mediaclient.ui.auth.accounttransfer.compose.TEST_TAG_ACCOUNT_TRANSFER_BACK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A guest who signed in to a member profile sees both players' progress; going back cancels the transfer. */
@RunWith(RobolectricTestRunner::class)
class AccountTransferScreenTest {
    /**
     * Runs after every test and undoes what install set up, so later tests start without this
     * platform.
     */
    @After
    fun noPlatform() = AuthPlatform.remove()

    @Test
    fun theGuestAndTheMemberAreShownAndBackCancels() {
        // Done first, before the platform is installed and before any activity is built.
        AppHolder.initialize(RuntimeEnvironment.getApplication())
        // The map is keyed by method name, and each lambda gives that method's answer; the same
        // member is returned as the only profile and as the current one.
        val member = AuthPlatform.proxy(UserProfile::class.java, mapOf(
            "getProfileGuid" to { _ -> "ann" },
            "getProfileName" to { _ -> "Ann" },
        ))
        AuthPlatform.install(AuthPlatform.agent(UserAgent::class.java, "UserAgent", mapOf(
            "getAllProfiles" to { _ -> arrayOf(member) },
            "getCurrentProfile" to { _ -> member },
            "getGuestAccountData" to { _ -> GuestAccountData("guest-1", "Guest 7", null, null, null, null, false, false) },
        )))
        // The plain host activity only supplies the context that startActivityIntent builds its
        // intent from.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(AccountTransferActivity::class.java,
            AccountTransferActivity.startActivityIntent(host, "accountTransfer")).setup().get()
        // Called after setup and again after the click, so work queued by each step has run before
        // the assertions read its results.
        AuthPlatform.idle()
        val screen = ComposedScreen(activity)
        screen.settle()
        val texts = screen.texts()
        // The failure message is the whole list of rendered texts, so a missing name shows what
        // appeared instead.
        assertTrue(texts.toString(), texts.any { "Guest 7" in it } && texts.any { "Ann" in it })

        screen.click(TEST_TAG_ACCOUNT_TRANSFER_BACK)
        AuthPlatform.idle()

        // The result is decoded from the intent the activity set, using the companion's
        // getResultFromIntent.
        assertEquals(AccountTransferActivity.Companion.Result.TRANSFER_CANCEL, shadowOf(activity).resultIntent.getResultFromIntent())
        assertTrue(activity.isFinishing)
    }
}
