/*
 * Base class for the SDK's screens. It overlays the user's chosen locale on every configuration
 * and records each session key that launches it. When it is destroyed while finishing, it passes
 * its result to NetflixActivityResultHolder for every recorded key, so suspended callers resume.
 * Lifecycle events are reported to NetflixActivityStateManager. Dialogs are shown one at a time
 * under a lock. Each instance registers for the local finish broadcast in onCreate and unregisters
 * in onDestroy. Subclasses supply the result, the screen and the activity name.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.tracking.TrackedScreen
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.service.user.UserPreferences
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.HostAppIntents
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationLevelSessionOwner
import com.netflix.nfgsdk.internal.qoe.d.a.RenderNavigationLevelTracker as NavigationLevelSession
import java.util.Locale

abstract class NetflixActivity : AppCompatActivity(), TrackedScreen, NavigationLevelSessionOwner {

    companion object {
        /**
         * Stores the key under the extra name that trackSessionKey reads. An activity started
         * without this extra throws in onCreate. Returns the same intent so calls can be chained.
         */
        fun Intent.addNetflixActivitySessionKey(netflixActivitySessionKey: String): Intent {
            return putExtra(
                "netflixActivitySessionKey",
                netflixActivitySessionKey
            )
        }

        /** The same, in the form most screens call it: NetflixActivity.addNetflixActivitySessionKey(intent, key). */
        @JvmStatic
        @JvmName("addSessionKey")
        fun addNetflixActivitySessionKey(intent: Intent, netflixActivitySessionKey: String): Intent =
            intent.addNetflixActivitySessionKey(netflixActivitySessionKey)

        /**
         * Returns null while the platform singleton is unset, which means withLocale gets no
         * locale. Otherwise the locale comes from the stored user preferences.
         */
        private fun localeFor(context: Context): Locale? {
            val platform = NetflixPlatformProvider.netflixPlatformProperty
            if (platform == null) {
                Log.error("netflixActivity", "netflix platform is null")
                return null
            }
            val locale: UserLocale = UserPreferences.from(context).userLocale()
            return locale.toLocale()
        }
    }

    /**
     * Assigned in onCreate only after the platform check passes, then passed to
     * AlertDialogFactory.createDialog.
     */
    private var handler: Handler? = null
    /**
     * The dialog shown last by displayDialog. The next displayDialog call and onDestroy use it to
     * dismiss that dialog.
     */
    private var currentDialog: Dialog? = null
    private val renderSession = NavigationLevelSession()

    /**
     * The lock to get and set #currentDialog.
     */
    private val dialogLock = Any()

    /**
     * Lazy, so one receiver instance is built on first use. That same instance is registered in
     * onCreate and unregistered in onDestroy.
     */
    private val finishReceiver: FinishNetflixActivitiesReceiver by lazy {
        FinishNetflixActivitiesReceiver(this)
    }

    abstract val netflixActivityResult: NetflixActivityResult
    abstract val uiScreen: AppView
    abstract val netflixActivityName: NetflixActivityStateManager.NetflixActivityName

    open val origination: AppView? = null

    /**
     * keeps track of sessions keys for an activity. Each NetflixActivity should be started with a key
     * that uniquely identifies that request for an activity starts. Pending UI requests will be
     * resolved with the result set in [netflixActivityResult] one the activity ends.
     */
    private var sessionKeys = mutableSetOf<String>()

    /**
     * Every override configuration passes through here, including the one built in
     * attachBaseContext, and each one is rewritten with the user's locale.
     */
    override fun applyOverrideConfiguration(newConfig: Configuration) {
        val context = getBaseContext()
        val locale = localeFor(context)
        val updatedConfig = com.netflix.mediaclient.util.l10n.LocaleConfig.withLocale(newConfig, locale)
        Log.debug("netflixActivity", "Applying updated config:$updatedConfig")
        super.applyOverrideConfiguration(updatedConfig)
    }

    /**
     * super runs first so that getBaseContext, read inside applyOverrideConfiguration, already
     * returns newBase.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        // Create a default configuration and overlay with our language selection (if any)
        val config = com.netflix.mediaclient.util.l10n.LocaleConfig.withLocale(Configuration(), localeFor(newBase))
        applyOverrideConfiguration(config)

        // SplitCompat gives this activity access to code and resources from installed split
        // modules. A failure is only logged, and the activity continues.
        try {
            SplitCompat.install(applicationContext)
        } catch (t: Throwable) {
            Log.error("netflixActivity", t, "SplitCompat install failed.")
        }
    }

    /**
     * Creates a dialog that keeps the system UI visibility of the activity.
     * Calling this more than once will dismiss the existing dialog.
     *
     * @param builder Dialog builder.
     * @return Created dialog.
     */
    final override fun displayDialog(builder: UpdateDialog.Builder?): Dialog? {
        // Returns null and shows nothing when there is no builder or when the activity is
        // finishing or destroyed.
        if (builder == null || isFinishing() || isDestroyed()) {
            return null
        }

        // Creating, replacing and storing the dialog all happen under one lock. This stops two
        // callers from each leaving a dialog showing that currentDialog does not track.
        synchronized(dialogLock) {
            val dialog = builder.create()
            // Only one dialog is kept: the previous one is dismissed before the new one is shown.
            currentDialog?.dismiss()
            // While the window is non-focusable, showing it does not take focus away from the
            // activity's window. The flag is cleared only after the activity's visibility flags
            // are copied.
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            with(com.netflix.mediaclient.util.DialogUtils) { dialog.showAndInherit() }
            // Retain the UI system visibility from the activity.
            dialog.window!!.decorView.systemUiVisibility = getWindow().decorView.systemUiVisibility
            // Clear not focusable flag, to make sure that navigation bar keep hidden.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            currentDialog = dialog
            return dialog
        }
    }

    /**
     * Uses the title resource error_login_failure_unknown_title, then falls through to the
     * overloads below.
     */
    fun displayServiceAgentDialog(
        message: String?,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        displayServiceAgentDialog(
            getString(R.string.error_login_failure_unknown_title),
            message,
            posButtonHandler,
            cancellable
        )
    }

    fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        // Supplies label_ok as the text of the single button.
        displayServiceAgentDialog(title, message, getString(R.string.label_ok), posButtonHandler, cancellable)
    }

    /**
     * Both overloads above route through this one, so a subclass override here applies to them as
     * well. The null second button sent onward selects the one-button descriptor.
     */
    open fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        cta: String?,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        displayServiceAgentDialog(title, message, cta, posButtonHandler, null, null, cancellable)
    }

    fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        cta1: String?,
        posButtonHandler: Runnable?,
        cta2: String?,
        negButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        // Does nothing for a finishing or destroyed activity. displayDialog repeats the same
        // check.
        if (!isFinishing() && !isDestroyed()) {
            // A non-null cta2 selects the two-button descriptor. Otherwise negButtonHandler is
            // dropped: for example, cta2 = null with a non-null negButtonHandler still gives a
            // single button.
            val dialogDescriptor: AlertDialogDescriptor = cta2?.let {
                AlertDialogFactory.TwoButtonAlertDialogDescriptor(
                    title,
                    message,
                    cta1,
                    posButtonHandler,
                    it,
                    negButtonHandler
                )
            } ?: AlertDialogDescriptor(
                title,
                message,
                cta1,
                posButtonHandler
            )
            val builder = AlertDialogFactory.createDialog(this, handler, dialogDescriptor)
            // Set on the builder, so it applies to the dialog that displayDialog creates from it.
            builder.setCancelable(cancellable)
            displayDialog(builder)
        }
    }

    /**
     * Delegates to this instance's session. This class never starts or ends the session itself.
     */
    override fun startRenderNavigationLevelSession() {
        renderSession.start()
    }

    override fun endRenderNavigationLevelSession(reason: RenderCompletionReason) {
        renderSession.end(reason)
    }

    override fun trackingInfo(): TrackingInfo? {
        return null
    }

    /**
     * Finish an activity.
     */
    override fun finish() {
        // Also reached through the finish broadcast, because the receiver calls finish(). A
        // broadcast-driven close therefore counts as an explicit finish.
        super.finish()
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(netflixActivityName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val platform = NetflixPlatformProvider.netflixPlatformProperty
        if (platform == null) {
            // If the platform is not yet created, we cannot render our UI. Finish, and launch the hosting
            // app's main activity.
            Log.error("netflixActivity", "SDK is not created, stop activity and redirecting to launcher.")
            val intent = HostAppIntents.getMainActivityIntent(this)
            if (intent != null) {
                Log.debug("netflixActivity", "Starting hosting app main activity...")
                startActivity(intent)
            }
            // Returning here skips creating the handler, registering with the state manager,
            // recording the key and registering the receiver. As a result, sessionKeys stays empty
            // for this instance.
            finish()
            return
        }
        handler = Handler(Looper.getMainLooper())
        NetflixActivityStateManager.onNetflixActivityCreate(this)
        val intent = getIntent()
        // Throws if the launching intent has no session key. Every NetflixActivity must therefore
        // be started with addNetflixActivitySessionKey.
        trackSessionKey(intent)
        // Register receiver and store instance. NetflixActivity can be finished by calling [sendFinishNetflixActivitiesBroadcast]
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter(FinishNetflixActivitiesReceiver.ACTION_FINISH_ACTIVITY))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, using the same lazy instance.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        // Dismisses any remaining dialog so it does not outlive the activity's window.
        currentDialog?.let {
            it.dismiss()
            currentDialog = null
        }

        // Results are delivered only when the activity is really ending. A destroy caused by a
        // configuration change leaves waiting callers suspended until a later instance finishes.
        if (isFinishing()) {
            val result = netflixActivityResult ?: run {
                Log.debug("netflixActivity", "NetflixActivityResult is null. Defaulting to EndWithMissingResult")
                NetflixActivityResult.EndWithMissingResult
            }
            // Every key collected from the launching intent and from later intents gets the same
            // result. For example, keys a and b both resume with one value.
            // NetflixActivityResultHolder removes each callback when it fires, so a repeated
            // notify for a key does nothing.
            sessionKeys.forEach {
                Log.debug("netflixActivity", "End session with id: $it result: $result")
                NetflixActivityResultHolder.notifyResult(it, result)
            }
        }
    }

    /**
     * When an existing instance receives a new intent, that intent's key is added too. One
     * activity can then answer several waiting callers.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.debug("netflixActivity", "New intent was received: ${intent.getStringExtra("netflixActivitySessionKey")}")
        trackSessionKey(intent)
    }

    override fun onStart() {
        super.onStart()
        // Reported in step with onStop, so the state manager sees each start paired with a stop.
        NetflixActivityStateManager.onNetflixActivityStart(this)
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    /**
     * Send broadcast to finish all NetflixActivities
     */
    fun sendFinishNetflixActivitiesBroadcast() {
        // A local broadcast, so it reaches only receivers in this process. Every registered
        // NetflixActivity then calls finish().
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(FinishNetflixActivitiesReceiver.ACTION_FINISH_ACTIVITY))
    }

    /**
     * Track the session key for this activity and provide pending UI callers with a result of [netflixActivityResult].
     * If [netflixActivityResult] is null, it will be defaulted to EndWithMissingResult.
     */
    private fun trackSessionKey(intent: Intent) {
        // An intent without the key throws, so onCreate and onNewIntent fail instead of running
        // with no key to report to.
        val sessionKey = intent.getStringExtra("netflixActivitySessionKey") ?: throw IllegalStateException(
            "NetflixActivity${netflixActivityName} was started without providing a unique id. " +
            "Please include, \"netflixActivityId\" " +
            "in your intent extras.")
        // Kept in a set, so a key delivered twice is stored once and notified once.
        sessionKeys.add(sessionKey)
        Log.debug("netflixActivity", "Intent tracking activity session with Id: $sessionKey")
        Log.debug("netflixActivity", "Current session keys: $sessionKeys")
    }
}

/**
 * Holds the activity for as long as the receiver stays registered, which lasts until onDestroy
 * removes it.
 */
private class FinishNetflixActivitiesReceiver(val activity: Activity) : BroadcastReceiver() {
    companion object {
        const val TAG = "FinishNetflixActivitiesReceiver"
        const val ACTION_FINISH_ACTIVITY = "com.netflix.ACTION_FINISH_ACTIVITY"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The registered filter admits only this action, so the warning branch runs only for an
        // intent delivered some other way.
        if (intent.action == ACTION_FINISH_ACTIVITY) {
            activity.finish()
        } else {
            Log.warn(TAG, "FinishActivityReceiver not handling action: ${intent.action}")
        }
    }
}
