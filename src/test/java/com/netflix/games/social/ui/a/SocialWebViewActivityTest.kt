package com.netflix.games.social.ui.a

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import org.robolectric.RuntimeEnvironment
import com.netflix.games.AppHolder
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.games.social.SocialBackend
import org.junit.After
import com.netflix.games.social.ui.WebViewConfig
import com.netflix.games.social.ui.webview.SocialWebBridge
import com.netflix.games.social.ui.webview.ViewState
import com.netflix.nfgsdk.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The social web view opens the friends list the way the program opens it (SocialWebViewActivity.openFriendsList):
 * the shared web view waits, hidden, for its JS bridge (registered as "nfandroid" when the social UI agent sets it up);
 * once the page reports the bridge ready, the queued friends list is opened in the page, and the page's close request
 * closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class SocialWebViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private val backend = SocialBackend()

    @After
    fun dropPlatform() = backend.stop()

    @Test
    fun theFriendsListOpensInThePageOnceItsBridgeIsReadyAndThePageClosesTheScreen() {
        AppHolder.initialize(app)
        // The platform the screen needs (the page's sign-in token is asked of its user agent's server, which has none).
        backend.start()
        val caller = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        SocialWebViewActivity.openFriendsList(caller)
        val activity = Robolectric.buildActivity(SocialWebViewActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().get()
        val webView = activity.findViewById<WebView>(R.id.social_webview)!!
        assertEquals(View.INVISIBLE, webView.visibility)

        // The social UI agent sets the bridge up; the page's bridge object is registered before the token is fetched.
        runBlocking { SocialWebView.getInstance(app).setupWebView(WebViewConfig()) }
        awaitUntil { shadowOf(webView).getJavascriptInterface("nfandroid") is SocialWebBridge }
        val bridge = shadowOf(webView).getJavascriptInterface("nfandroid") as SocialWebBridge

        // The page reports its bridge ready: the friends list queued by the activity opens in it.
        bridge.webBridgeReady()
        bridge.webReady()
        awaitUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("openView") == true }
        assertEquals(ViewState.READY, (webView as SocialWebView).statusFlow.value)
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("window.webBridge.social.openView(") && script.contains("friendsList"))

        // The page asks to close: the screen finishes.
        bridge.closeWebView()
        awaitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
