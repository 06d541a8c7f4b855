package com.netflix.games.social.ui.a

import com.netflix.games.social.ui.webview.ViewRequest
import com.netflix.mediaclient.LogTag

/** The scripts the social web view runs in the page, each with the bridge method it calls. */
internal object WebBridgeScripts : LogTag("nf_WebBridgeScripts") {
    /** A script, the bridge method it calls (logged as a message sent) and the view it opens, if any. */
    data class Request(val script: String, val method: String, val params: ViewRequest? = null)
}
