package com.netflix.games.social.ui

/**
 * The social web view's timeouts, in seconds (SocialWebView turns them into milliseconds): how long
 * a view may take to load, and how long the bridge setup may take, with and without auto-login.
 */
data class WebViewConfig(
    val loadingTimeout: Long = 10,
    val setupTimeout: Long = 30,
    val autoLoginSetupTimeout: Long = 20,
)
