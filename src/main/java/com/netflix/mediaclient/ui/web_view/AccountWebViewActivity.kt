/*
 * Hosts an account-settings web page: the screen reports itself as the account settings view and
 * ends the UI flow as its result, and after the parent class sets up `binding.putMetric` it
 * attaches a script bridge to it. The companion checks the URL, packs it into an Intent as the
 * "url" extra, adds the session key and launches this activity.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.util.StringUtils

class AccountWebViewActivity : ExternalLinkActivity() {
    override val uiScreen: AppView
        get() = AppView.accountSettings

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the page's JavaScript close this screen via nfandroid.exit()
        binding.putMetric.addJavascriptInterface(ResponseToastJSBridge(), "nfandroid")
    }

    inner class ResponseToastJSBridge {
        @JavascriptInterface
        fun exit() {
            // The check keeps repeated exit() calls from the page from calling finish() again once
            // the screen is already closing.
            if (!isFinishing) {
                finish()
            }
        }
    }

    companion object : LogTag("AccountWebViewActivity") {
        private fun getMetric(context: Context, url: String): Intent {
            require(!StringUtils.isEmpty(url)) { "URL is empty!" }
            require(URLUtil.isNetworkUrl(url)) { "Url $url is not a network URL!" }
            return Intent(context, AccountWebViewActivity::class.java).putExtra("url", url)
        }

        fun startActivity(
            activity: Activity,
            url: String,
            netflixActivitySessionKey: String,
        ) {
            val intent = getMetric(activity, url)
            // The session key goes onto the same Intent before launch, so the new screen receives
            // it along with the URL.
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivity(intent)
        }
    }
}
