/*
 * Defines Message, a named string payload with optional Options, nested in a helper object that
 * carries a log tag.
 */
package com.netflix.games.social.ui.webview

import com.netflix.games.social.ui.Options
import com.netflix.mediaclient.LogTag

object WebBridgeHelper : LogTag("nf_WebBridgeHelper") {
    data class Message(
        val name: String,
        val payload: String,
        val options: Options? = null,
    ) {
        override fun toString(): String = "diff(putMetric=$name, diff=$payload, getMetric=$options)"
    }
}
