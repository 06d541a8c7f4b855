/*
 * Launches AccountWebViewActivity through its startActivity helper and finds its WebView in the
 * view tree. The WebView must have loaded the given URL. Calling exit on the JavaScript bridge
 * registered as "nfandroid" must finish the activity. A non-web URL must throw
 * IllegalArgumentException and start nothing.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.webkit.WebView
import com.netflix.mediaclient.ui.SdkScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account page loads in the SDK's web view, and the page closes the screen through its bridge. */
@RunWith(RobolectricTestRunner::class)
class AccountWebViewActivityTest {
    @After
    fun noPlatform() = SdkScreens.noPlatform()

    /**
     * Returns the first WebView in a depth-first walk from the decor view; !! fails the test if
     * there is none.
     */
    private fun webView(activity: Activity): WebView {
        fun find(view: android.view.View): WebView? = view as? WebView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    @Test
    fun theAccountPageLoadsAndItsExitClosesTheScreen() {
        SdkScreens.setPlatform()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The helper only records an intent on the host; the activity is then built from that
        // intent.
        AccountWebViewActivity.startActivity(host, "https://www.service.example/account?nftoken=token", "account")
        val started = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(AccountWebViewActivity::class.java, started).setup().get()
        val web = webView(activity)
        assertEquals("https://www.service.example/account?nftoken=token", shadowOf(web).lastLoadedUrl)
        assertFalse(activity.isFinishing)

        // The bridge is the object the activity registered under "nfandroid", cast to its
        // ResponseToastJSBridge type.
        val bridge = shadowOf(web).getJavascriptInterface("nfandroid") as AccountWebViewActivity.ResponseToastJSBridge
        bridge.exit()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyWebPagesAreOpened() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertThrows(IllegalArgumentException::class.java) {
            AccountWebViewActivity.startActivity(host, "intent://account", "account")
        }
        // Nothing is recorded as started once the helper has thrown.
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }
}
