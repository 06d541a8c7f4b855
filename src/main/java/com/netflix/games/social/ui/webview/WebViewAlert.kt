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
    /** The alert's id and its JSON as the page sent it, as the web view logger reads them. */
    val id: Number get() = alertId
    val propertiesJson: String get() = alertAsString

    /** Keeps the JSON text the alert was read from. */
    fun attachJson(json: String) {
        alertAsString = json
    }

    /** The dialog the activity shows for the alert: its texts, and the answer each button gives the page. */
    fun title(): String = contentTitle
    fun message(): String = contentDescription
    fun positiveLabel(): String = primaryButtonText
    fun negativeLabel(): String? = secondaryButtonText
    fun key(): AlertChoice = AlertChoice.CONFIRM
    fun cancelKey(): AlertChoice? = secondaryButtonText?.let { AlertChoice.CANCEL }
}
