package com.netflix.games.social.ui.webview

/** How an alert's button is drawn: the main action, or a secondary one. */
enum class AlertButtonType {
    PRIMARY,
    SECONDARY,
}
