package com.netflix.games.social.ui.webview

import com.netflix.android.org.json.JSONObject
import com.netflix.games.social.ui.webview.WebViewType as ViewDestination

/**
 * Request to open a view; toString gives it as JSON.
 */
data class ViewRequest(val view: ViewDestination, var params: JSONObject? = null) {
    override fun toString(): String {
        // view is written as its string form; params nests as an object.
        return JSONObject()
            .put("view", "$view")
            .put("params", params)
            .toString()
    }
}
