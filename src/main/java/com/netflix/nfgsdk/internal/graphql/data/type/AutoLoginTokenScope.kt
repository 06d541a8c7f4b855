package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * What an auto-login token is made for (CreateAutoLoginTokenMutation's tokenScope): the account pages
 * that the menu opens, or the social web view.
 */
enum class AutoLoginTokenScope(val rawValue: String) {
    ACCOUNT_LITE_SESSION_TRANSFER("ACCOUNT_LITE_SESSION_TRANSFER"),
    WEBVIEW_MOBILE_GAME("WEBVIEW_MOBILE_GAME"),
}
