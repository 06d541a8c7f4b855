/*
 * The two answers an alert can be given: confirm or cancel.
 */
package com.netflix.games.social.ui.webview

enum class AlertChoice {
    CONFIRM,
    CANCEL,
}
