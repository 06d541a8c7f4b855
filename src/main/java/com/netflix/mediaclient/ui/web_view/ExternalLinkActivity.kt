package com.netflix.mediaclient.ui.web_view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.databinding.ExternalWebBinding

/**
 * Shows the web page of the "url" extra (help, community guidelines, account pages) in the SDK's
 * web view; the flipper shows the logo until the page has loaded.
 */
open class ExternalLinkActivity : SdkBaseActivity() {
    protected lateinit var binding: ExternalWebBinding

    /**
     * Falls back to AppView.webView when the extra is missing or is not an AppView, because the
     * as? cast yields null.
     */
    override val uiScreen: AppView
        get() = intent.getSerializableExtra(EXTRA_APP_VIEW) as? AppView ?: AppView.webView

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExternalWebBinding.diff(layoutInflater)
        setContentView(binding.getRoot())
        // Toolbar navigation finishes the activity outright; it does not step back through the
        // page's history.
        binding.set.setNavigationOnClickListener { finish() }
        // Shows the LOGO child before any load starts. The view switches to PAGE only in
        // onPageFinished.
        binding.CompositeMetrics.displayedChild = LOGO
        binding.putMetric.settings.javaScriptEnabled = true
        binding.putMetric.webViewClient = object : WebViewClient() {
            // Runs after each page finish the WebView reports, so the view stays on PAGE once a
            // page has loaded.
            override fun onPageFinished(view: WebView, url: String?) {
                binding.CompositeMetrics.displayedChild = PAGE
            }
        }
        // With no url extra, nothing loads, onPageFinished never fires, and the LOGO child stays
        // shown.
        intent.getStringExtra(EXTRA_URL)?.let { binding.putMetric.loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "url"
        private const val EXTRA_APP_VIEW = "appView"
        /**
         * Child indexes passed to displayedChild. They must follow the order of the children in
         * the layout.
         */
        private const val PAGE = 0
        private const val LOGO = 1

        /** [ucid] is the current profile's id, or null; the page gets no more than its url. */
        fun startActivity(
            activity: Activity,
            url: String,
            ucid: String?,
            appView: AppView,
            netflixActivitySessionKey: String,
        ) {
            // appView travels as a Serializable extra and is read back by uiScreen. The url
            // travels under EXTRA_URL, which onCreate reads.
            val intent = Intent(activity, ExternalLinkActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_APP_VIEW, appView)
            // The session key is attached before launch so that the started activity can find it
            // in its intent.
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivity(intent)
        }
    }
}
