/*
 * Turns each action emitted by the view model into changes on the activity. These include toggling
 * the spinner and web view, ending the render navigation session, closing or resetting the
 * activity, and showing dialogs. It runs on the activity's main scope and reaches the activity's
 * internal fields and helpers directly, so it must not run after onDestroy. Dialog buttons send
 * their replies to the page on the same scope. Every error is logged with its code after its
 * dialog is requested.
 */
package com.netflix.games.social.ui.a

import android.view.View
import com.netflix.games.social.logging.WebViewEventLogger as SessionStoreImpl
import com.netflix.games.social.ui.viewmodel.ErrorSource as ErrorReason
import com.netflix.games.social.ui.viewmodel.WebViewEvent
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class WebViewEventCollector(private val activity: SocialWebViewActivity) : FlowCollector<WebViewEvent> {
    override suspend fun emit(value: WebViewEvent) {
        Log.d(SocialWebViewActivity.logTag, "webViewEvents: $value")

        when (value) {
            // Loading hides the page behind the spinner; Ready and Rendered reveal it.
            WebViewEvent.Loading -> {
                this.activity.loadingView.visibility = View.VISIBLE
                this.activity.webView.visibility = View.INVISIBLE
            }

            WebViewEvent.Ready -> {
                this.activity.loadingView.visibility = View.GONE
                this.activity.webView.visibility = View.VISIBLE
            }

            // Rendered and RenderFailed share renderSessionActive, so whichever arrives first ends
            // the navigation session and later ones only adjust visibility.
            WebViewEvent.Rendered -> {
                this.activity.loadingView.visibility = View.GONE
                this.activity.webView.visibility = View.VISIBLE
                if (this.activity.renderSessionActive) {
                    this.activity.renderSessionActive = false
                    this.activity.endRenderNavigationLevelSession(RenderCompletionReason.Success)
                }
            }

            // finish ends the pending session and detaches the view; the fade then replaces the
            // transition that finish chose.
            WebViewEvent.Close -> {
                this.activity.finish()
                this.activity.overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.fade_out,
                )
            }

            WebViewEvent.RenderFailed -> {
                if (this.activity.renderSessionActive) {
                    this.activity.renderSessionActive = false
                    this.activity.endRenderNavigationLevelSession(RenderCompletionReason.Failed)
                }
            }

            // Asks the activity to send its finish broadcast; this activity itself is not finished
            // here.
            WebViewEvent.FinishAll -> {
                this.activity.sendFinishBroadcast()
            }

            // Skipped while the activity is already finishing or destroyed. Otherwise it closes
            // the activity without resetting the bridge.
            WebViewEvent.NavigateHome -> {
                if (this.activity.isFinishing || this.activity.isDestroyed) {
                    Log.d(SocialWebViewActivity.logTag, "webViewEvents: ResetWebView - state valid, do nothing")
                } else
                    this@WebViewEventCollector.activity.resetWebView(
                        resetBridge = false,
                        reason = SessionStoreImpl.RestartReason.NAVIGATED_HOME
                    )
            }

            is WebViewEvent.Dialog -> {
                // The positive button always replies with the dialog's key. The negative button
                // replies only when cancelKey is non-null and otherwise just dismisses. Both
                // replies are launched on the activity scope, so they are dropped once it is
                // cancelled.
                this.activity.loadingView.visibility = View.GONE
                val d = value.dialog
                this.activity.displayDialog(
                    title = d.title(),
                    message = d.message(),
                    positive = d.positiveLabel(),
                    positiveAction = {
                        this.activity.scope.launch { this@WebViewEventCollector.activity.webView.onAlertClose(d, d.key()) }
                    },
                    negative = d.negativeLabel(),
                    negativeAction = { d.cancelKey()?.let { k -> this.activity.scope.launch { this@WebViewEventCollector.activity.webView.onAlertClose(d, k) } } },
                )
                // Logged right after the dialog is requested, whichever button is later pressed.
                this.activity.sessionStore.logAlertPresented(d)
            }

            is WebViewEvent.Error -> {
                this.activity.loadingView.visibility = View.GONE
                val ec = value.errorCode
                // NETWORK only closes the activity on OK. INIT resets the bridge and closes.
                // BRIDGE does the same but also passes the error code to the reset.
                when (value.reason) {
                    ErrorReason.NETWORK -> this.activity.displayDialog(
                        title = this@WebViewEventCollector.activity.getString(R.string.error_no_network_title),
                        message = this@WebViewEventCollector.activity.errorText(R.string.error_no_network_message, ec),
                        positive = this@WebViewEventCollector.activity.getString(R.string.label_ok),
                        positiveAction = {
                            this@WebViewEventCollector.activity.finish()
                            this@WebViewEventCollector.activity.overridePendingTransition(
                                R.anim.fade_in,
                                R.anim.fade_out,
                            )
                        },
                    )

                    ErrorReason.INIT -> this.activity.displayDialog(
                        title = this@WebViewEventCollector.activity.getString(R.string.error_login_failure_unknown_title),
                        message = this@WebViewEventCollector.activity.errorText(
                            R.string.error_login_failure_unknown_message,
                            ec
                        ),
                        positive = this@WebViewEventCollector.activity.getString(R.string.label_ok),
                        positiveAction = {
                            this@WebViewEventCollector.activity.resetWebView(
                                reason = SessionStoreImpl.RestartReason.DIALOG_ERROR_INIT
                            )
                        },
                    )

                    ErrorReason.BRIDGE -> this.activity.displayDialog(
                        title = this@WebViewEventCollector.activity.getString(R.string.error_login_failure_unknown_title),
                        message = this@WebViewEventCollector.activity.errorText(R.string.error_try_again_later, ec),
                        positive = this@WebViewEventCollector.activity.getString(R.string.label_ok),
                        positiveAction = {
                            this@WebViewEventCollector.activity.resetWebView(
                                errorCode = ec,
                                reason = SessionStoreImpl.RestartReason.DIALOG_ERROR_BRIDGE
                            )
                        },
                    )
                }

                // Only code 8001 fails the pending session here. This runs before any OK callback,
                // so a later finish finds no session to end.
                if (ec == 8001) this.activity.storePendingSession()

                // Logged for every error reason, including 8001.
                this@WebViewEventCollector.activity.sessionStore.logError(ec)
            }
        }
    }
}
