/*
 * Sets up the SDK's platform and launches SignUpInfoActivity as a new task, as the sign-in flow
 * starts it. It composes over the activity and checks that the not-eligible title is shown.
 * Clicking help must start ExternalLinkActivity with the help centre URL. The platform is removed
 * after each test.
 */
package com.netflix.mediaclient.ui.sign_up

import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The not-eligible screen, started as the sign-in flow starts it, opens the help centre. */
@RunWith(RobolectricTestRunner::class)
class SignUpInfoActivityTest {
    /**
     * Removes the platform set in the test so later tests start without it.
     */
    @After
    fun noPlatform() = SdkScreens.noPlatform()

    @Test
    fun helpOpensTheHelpCentreInTheSdksWebView() {
        SdkScreens.setPlatform()
        val activity = SdkScreens.launch<SignUpInfoActivity> {
            SignUpInfoActivity.startActivity(SdkScreens.app, newTask = true, netflixActivitySessionKey = "signUpInfo")
        }
        // Settled before reading, so the first composition is complete.
        val screen = ComposedScreen(activity).apply { settle() }
        assertTrue(screen.texts().toString(), activity.getString(R.string.error_not_eligible_games_title) in screen.texts())

        screen.click(TEST_TAG_SIGN_UP_INFO_DIALOG_HELP)

        val page = shadowOf(activity).nextStartedActivity
        assertEquals(ExternalLinkActivity::class.java.name, page.component?.className)
        // The URL is compared as a whole string, including its appsource query.
        assertEquals("https://www.help.example/help?appsource=android", page.getStringExtra(ExternalLinkActivity.EXTRA_URL))
    }
}
