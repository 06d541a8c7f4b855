/*
 * Hosts a shared web view that shows one of several social screens, chosen by intent extras that
 * the companion's open helpers build. onCreate rebinds the shared view's context wrapper to this
 * activity and attaches it to the container. It also pushes window insets into the page as CSS
 * variables, starts a presentation session, and collects the view model's actions through
 * WebViewEventCollector on a main-thread scope. handleIntent runs from onCreate or onNewIntent,
 * reads the screen and optional player id, and asks the view model to load them. finish and
 * onDestroy detach the view, and onDestroy also points its context back to the application and
 * cancels the scope.
 */
package com.netflix.games.social.ui.a

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.util.TypedValueCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.Session
import com.netflix.games.social.logging.WebViewLogger as SessionStore
import com.netflix.games.social.logging.WebViewEventLogger as SessionStoreImpl
import com.netflix.games.social.ui.viewmodel.SocialWebViewViewModel as WebViewModel
import com.netflix.games.social.ui.viewmodel.WebViewModelFactory
import com.netflix.games.social.ui.webview.Screen as SocialScreen
import com.netflix.games.social.ui.webview.ViewState as BridgeState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.setSDKBackground
import com.netflix.mediaclient.ui.web_view.SocialWebChromeClient
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.mediaclient.util.WebViewUtils
import com.netflix.mediaclient.util.text.TextTemplate as MessageFormatter
import com.netflix.nfgsdk.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SocialWebViewActivity : SdkBaseActivity() {

    /**
     * The companion supplies the log tag used here and by the collector, plus static entry points
     * that build and start this activity.
     */
    companion object : LogTag("nf_SocialWebviewActivity") {

        /**
         * The report, player-action and block entry points require a player id and add
         * FLAG_ACTIVITY_NEW_TASK, so they can be started from a context that is not an activity.
         */
        fun openReport(
            context: Context,
            playerId: String,
        ) {
            val intent = buildIntent(
                context = context,
                screen = SocialScreen.REPORT_PLAYER,
                playerId = playerId,
                requirePlayerId = true,
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Started without NEW_TASK, so the caller's context must be able to start an activity
         * directly. The background flag makes onCreate and finish use fade animations.
         */
        fun openFriendsList(context: Context) {
            val intent = buildIntent(
                context = context,
                screen = SocialScreen.FRIENDS_LIST,
                displayBackground = true,
            )
            context.startActivity(intent)
        }

        fun openPrivacySettings(context: Context) {
            val intent = buildIntent(
                context = context,
                screen = SocialScreen.PRIVACY_SETTINGS,
                displayBackground = true,
            )
            context.startActivity(intent)
        }

        fun openPlayerAction(
            context: Context,
            playerId: String,
        ) {
            val intent = buildIntent(
                context = context,
                screen = SocialScreen.PLAYER_ACTION,
                playerId = playerId,
                requirePlayerId = true,
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun openBlockedPlayers(context: Context) {
            val intent = buildIntent(
                context = context,
                screen = SocialScreen.BLOCKED_PLAYERS,
                displayBackground = true,
            )
            context.startActivity(intent)
        }

        fun openBlockPlayer(
            context: Context,
            playerId: String,
        ) {
            val intent = buildIntent(
                context = context,
                screen = SocialScreen.BLOCK_PLAYER,
                playerId = playerId,
                requirePlayerId = true,
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Packs the screen, the optional player id and the background flag under the keys that
         * onCreate and handleIntent read back, and attaches a freshly generated session key.
         * Throws IllegalArgumentException when requirePlayerId is true and playerId is null; an
         * empty string passes.
         */
        private fun buildIntent(
            context: Context,
            screen: SocialScreen,
            playerId: String? = null,
            requirePlayerId: Boolean = false,
            displayBackground: Boolean = false,
        ): Intent {
            if (requirePlayerId && playerId == null) {
                throw IllegalArgumentException("Player ID is missing!")
            }

            val intent = Intent(context, SocialWebViewActivity::class.java).apply {
                putExtra("extra_display_background", displayBackground)

                // The screen is stored as a Serializable extra, and handleIntent ignores the
                // intent if it cannot be cast back.
                putExtra("extra_social_view", screen)
                // No player-id extra is written when playerId is null, so getStringExtra returns
                // null for the list and settings screens.
                playerId?.let { putExtra("extra_player_id", it) }
                NetflixActivity.addNetflixActivitySessionKey(
                    this,
                    NetflixActivitySessionKeyGenerator.generate("friendsActivity")
                )
            }

            return intent
        }
    }

    /**
     * Internal so WebViewEventCollector can toggle the spinner and web view visibility; both are
     * assigned in onCreate and must not be touched before it.
     */
    internal lateinit var loadingView: ProgressBar
    internal lateinit var webView: SocialWebView
    private lateinit var webViewContainer: FrameLayout
    private lateinit var contentView: ViewGroup

    /**
     * Read from the intent in onCreate; it chooses fade or no animation on entry and again in
     * finish.
     */
    private var displayBackground = false

    private lateinit var viewModel: WebViewModel

    /**
     * Session returned by startPresentation. It is cleared once finish ends it or
     * storePendingSession fails it, so it is closed at most once.
     */
    private var pendingSession: Session? = null


    /**
     * Also used by the collector to log presented alerts and error codes.
     */
    internal val sessionStore: SessionStore = SessionStoreImpl()

    /**
     * Main-thread scope that runs the action collector and the dialog replies; cancelling it in
     * onDestroy stops both.
     */
    internal val scope = MainScope()

    // Cleared once the render navigation session has been ended, so it is ended only once.
    internal var renderSessionActive = true

    private val activityName = NetflixActivityStateManager.NetflixActivityName.SocialWebViewActivity
    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = activityName

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.webView

    /**
     * Ends the pending session if one is still open, detaches the shared web view from this
     * container, and picks the exit animation from displayBackground. Callers that override the
     * transition afterwards, such as resetWebView and the collector, replace that choice with a
     * fade.
     */
    override fun finish() {
        super.finish()
        this.pendingSession?.let {
            this.sessionStore.endSession(it)
            this.pendingSession = null
        }
        // onCreate also removes the view from any earlier parent, so both places keep the shared
        // instance free to attach elsewhere.
        this.webViewContainer.removeView(this.webView)
        if (this.displayBackground) {
            this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            this.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // While the bridge is READY, back steps through the page history. Otherwise the callback
        // disables itself and redispatches, so the default back handling runs. Nothing re-enables
        // it, so it stays off for the rest of this activity.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.d(logTag, "handleOnBackPressed")
                if (webView.statusFlow.value != BridgeState.READY) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    webView.goBack()
                }
            }
        })

        ActivityUtils.configure(this)
        this.setContentView(R.layout.social_webview_container_activity)

        this.contentView = this.requireViewById<ViewGroup>(android.R.id.content)
        this.webViewContainer = this.requireViewById<FrameLayout>(R.id.webview_container)
        this.loadingView = this.requireViewById<ProgressBar>(R.id.loading_view)

        // Defaults to false when the extra is absent, giving no entry animation and no SDK
        // background.
        this.displayBackground = intent.getBooleanExtra("extra_display_background", false)
        if (this.displayBackground) {
            setSDKBackground()
            this.overridePendingTransition(R.anim.fade_in, 0)
        } else {
            this.overridePendingTransition(0, 0)
        }

        // Opened before the view is wired up, so finish can end it and storePendingSession can
        // fail it.
        this.pendingSession = this.sessionStore.startPresentation()

        // The cast assumes getInstance returns a view whose context is a MutableContextWrapper and
        // throws ClassCastException otherwise. onDestroy swaps the base context back to the
        // application context.
        val wv = SocialWebView.getInstance(this).apply {
            // Re-bind the existing MutableContextWrapper to the current Activity context
            val contextWrapper = this.context as MutableContextWrapper
            contextWrapper.setBaseContext(this@SocialWebViewActivity)
        }
        this.webView = wv

        // The factory receives the web view, so webView must be assigned before this line.
        this.viewModel = ViewModelProvider(this, WebViewModelFactory(this.webView)).get(WebViewModel::class.java)

        // A view can have only one parent; adding it while it is still attached elsewhere would
        // throw IllegalStateException.
        wv.parent?.let {
            if (it is ViewGroup) {
                it.removeView(wv)
                Log.d(logTag, "Removed singleton webview from previous parent before adding it")
            }
        }
        wv.id = R.id.social_webview
        // Kept invisible until the collector gets Ready or Rendered; Loading hides it again.
        wv.visibility = View.INVISIBLE
        this.webViewContainer.addView(wv)
        // A transparent background lets the activity's own background show behind the page.
        wv.setBackgroundColor(0)
        WebViewUtils.applySecureSettings(wv.settings)
        // Listen for insets and set CSS variables
        ViewCompat.setOnApplyWindowInsetsListener(wv) { _, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.ime()
            )

            // Insets arrive in physical pixels and are converted to dp, which the page uses as CSS
            // px. For example, a 96 px status bar at density 3.0 becomes 32px in the top variable.
            // Because system bars, cutout and keyboard are combined, each side takes the largest
            // of the three.
            val displayMetrics = webView.context.resources.displayMetrics
            val topInsetPx = systemBars.top
            val rightInsetPx = systemBars.right
            val bottomInsetPx = systemBars.bottom
            val leftInsetPx = systemBars.left

            val outsetCssPxTop = TypedValueCompat.pxToDp(topInsetPx.toFloat(), displayMetrics)
            val outsetCssPxRight = TypedValueCompat.pxToDp(rightInsetPx.toFloat(), displayMetrics)
            val outsetCssPxBottom = TypedValueCompat.pxToDp(bottomInsetPx.toFloat(), displayMetrics)
            val outsetCssPxLeft = TypedValueCompat.pxToDp(leftInsetPx.toFloat(), displayMetrics)

            val script = """
            document.documentElement.style.setProperty('--android-safe-area-inset-top', '${outsetCssPxTop}px');
            document.documentElement.style.setProperty('--android-safe-area-inset-right', '${outsetCssPxRight}px');
            document.documentElement.style.setProperty('--android-safe-area-inset-bottom', '${outsetCssPxBottom}px');
            document.documentElement.style.setProperty('--android-safe-area-inset-left', '${outsetCssPxLeft}px');
            """

            webView.evaluateJavascript(script, null)

            // The insets are returned unchanged rather than consumed.
            insets
        }


        // Collection runs until the scope is cancelled in onDestroy, and each action is handled on
        // the main thread.
        this.scope.launch {
            this@SocialWebViewActivity.viewModel.actions.collect(WebViewEventCollector(this@SocialWebViewActivity))
        }

        // Checked only after setup, so finish still has a web view to detach.
        if (this.intent == null) {
            Log.e("SdkBaseActivity", "Started with no intent! It should no happen!")
            this.finish()
            this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            return
        }

        this.handleIntent(this.intent)
    }

    /**
     * Swapping the context back before detaching keeps the shared view from holding this destroyed
     * activity. Cancelling the scope stops the collector and any pending dialog replies.
     */
    override fun onDestroy() {
        val it = this.webView
        // Important! Reset Context to ApplicationContext to prevent memory leaks.
        val contextWrapper = it.context as MutableContextWrapper
        contextWrapper.setBaseContext(this.applicationContext)
        this.webViewContainer.removeView(it)
        this.scope.cancel()
        super.onDestroy()
    }

    /**
     * A new intent reuses the same view and view model and loads whichever screen it names.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("SdkBaseActivity", "Received new intent when UI is visible")
        this.handleIntent(intent)
    }

    /**
     * If the bridge was left in ERROR, it is reset with cache clearing while the activity stays
     * open. The gameplay session id is sent on every start, after any reset.
     */
    override fun onStart() {
        super.onStart()
        val w = this.webView
        if (w.statusFlow.value == BridgeState.ERROR) {
            Log.w(logTag, "Bridge is in error state, calling resetWebView")
            resetWebView(
                finishActivity = false,
                clearCache = true,
                reason = SessionStoreImpl.RestartReason.ON_START_BRIDGE_IN_ERROR_STATE
            )
        }

        w.sendGameplaySessionId(NetflixPlatformProvider.getGamePlaySessionId())
    }

    /**
     * By default it resets the bridge and closes the activity with a fade. NavigateHome passes
     * resetBridge false, and onStart passes finishActivity false. The reason, cache flag and
     * optional errorCode go to the web view unchanged.
     */
    internal fun resetWebView(
        resetBridge: Boolean = true,
        finishActivity: Boolean = true,
        errorCode: Int? = null,
        clearCache: Boolean = false,
        reason: SessionStoreImpl.RestartReason
    ) {
        this.webView.resetBridge(resetBridge, reason, clearCache, errorCode)

        if (finishActivity) {
            this.finish()
            this.overridePendingTransition(
                R.anim.fade_in,
                R.anim.fade_out,
            )
        }
    }

    /**
     * Marks the pending session failed and clears it, so finish will not end it afterwards; it
     * does nothing when no session is pending.
     */
    internal fun storePendingSession() {
        this.pendingSession?.let {
            this.sessionStore.failSession(it)
            this.pendingSession = null
        }
    }

    // Exposes the protected broadcast to the event collector.
    internal fun sendFinishBroadcast() {
        this.sendFinishNetflixActivitiesBroadcast()
    }

    /**
     * Wraps the callbacks for the base dialog helper. When negativeAction is not given it stays
     * null, so no negative handler is passed.
     */
    internal fun displayDialog(
        title: String,
        message: String,
        positive: String,
        positiveAction: () -> Unit,
        negative: String? = null,
        negativeAction: (() -> Unit)? = null,
    ) {
        this.displayServiceAgentDialog(
            title,
            message,
            positive,
            { positiveAction() },
            negative,
            negativeAction?.let { action -> { action() } },
            false,
        )
    }

    /**
     * Returns the message, a newline, and the error-code label template with errorCode filled as
     * NGP-2- followed by the code; code 42 fills in NGP-2-42.
     */
    internal fun errorText(@StringRes messageRes: Int, errorCode: Int): String =
        "${this.getString(messageRes)}\n" +
                "${
                    MessageFormatter.from(getString(R.string.label_error_code))
                        .put("errorCode", "NGP-2-$errorCode")
                        .format()
                }"

    /**
     * Installs a fresh chrome client and touch listener on every load, then hands the screen and
     * player id to the view model, whose actions drive visibility through the collector.
     */
    @SuppressLint("NewApi", "SetJavaScriptEnabled")
    private fun loadView(screen: SocialScreen, playerId: String?) {
        Log.d(logTag, "loadView $screen with playerID $playerId")

        val wv = this.webView
        wv.webChromeClient = SocialWebChromeClient()
        // Requests focus on press and release so page inputs can take keyboard focus. Returning
        // false leaves the event to the web view's own handling.
        wv.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP,
                    -> if (!view.hasFocus()) {
                    view.requestFocus()
                }
            }
            false
        }

        this.viewModel.loadView(screen, playerId)
    }

    private fun handleIntent(intent: Intent) {
        // An intent without the screen extra, or with an extra of another type, is ignored and
        // nothing loads.
        intent.getSerializableExtra("extra_social_view")?.let {
            val screen = it as? SocialScreen ?: return
            this.loadView(screen, intent.getStringExtra("extra_player_id"))
        }
    }
}
