package com.netflix.games.social.ui.webview

/**
 * Secondary button fields may be null; only alertAsString can be reassigned.
 */
data class WebViewAlert(
    val alertId: Number,
    val contentTitle: String,
    val contentDescription: String,
    val primaryButtonText: String,
    val primaryButtonType: AlertButtonType,
    val secondaryButtonText: String?,
    val secondaryButtonType: AlertButtonType?,
    var alertAsString: String,
) {
}
