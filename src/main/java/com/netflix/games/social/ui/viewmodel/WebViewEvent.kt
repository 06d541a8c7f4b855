/*
 * Events the social web view's activity reacts to: loading and render stages, closing or going
 * home, an alert to show, or an error.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.games.social.ui.webview.WebViewAlert

/** What the social web view's activity is asked to do (WebViewEventCollector). */
sealed class WebViewEvent {
    object Loading : WebViewEvent()

    object Ready : WebViewEvent()

    object Rendered : WebViewEvent()

    object Close : WebViewEvent()

    object RenderFailed : WebViewEvent()

    object FinishAll : WebViewEvent()

    object NavigateHome : WebViewEvent()

    data class Dialog(val dialog: WebViewAlert) : WebViewEvent()

    /**
     * reason is the loading stage the error came from, the same type LoadStep names.
     */
    data class Error(val errorCode: Int, val reason: ErrorSource) : WebViewEvent()
}
