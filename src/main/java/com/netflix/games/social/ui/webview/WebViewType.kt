/*
 * Lists the web view screens, each with a label that toString returns, so interpolating a value
 * yields its label.
 */
package com.netflix.games.social.ui.webview

/**
 * Specifies the web view type.
 */
enum class WebViewType(var label: String) {
    FRIENDS_LIST("friendsList"),
    ACTION_SHEET("socialActionSheet"),
    BLOCK_PLAYER_SHEET("blockPlayerActionSheet"),
    REPORT_PLAYER_SHEET("reportPlayerActionSheet"),
    PRIVACY_SETTINGS("privacySettings"),
    BLOCKED_LIST("blockedList"),
    ;

    override fun toString(): String {
        return label
    }
}
