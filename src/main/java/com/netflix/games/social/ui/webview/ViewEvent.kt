/*
 * A closed set of events a web view reports, so a when over ViewEvent can cover every case without
 * else.
 */
package com.netflix.games.social.ui.webview

import com.netflix.games.social.ui.loading.LoadStep

sealed class ViewEvent {
    /**
     * Tells which load step the percent came from.
     */
    data class Progress(val percent: Int, val source: LoadStep) : ViewEvent()
    data object Opened : ViewEvent()
    data object Closed : ViewEvent()
    data object Dismissed : ViewEvent()
    data object Ready : ViewEvent()
    data class ShowAlert(val alert: WebViewAlert) : ViewEvent()
}
