/*
 * Five states a web view can be in; NONE comes first, so its ordinal is 0.
 */
package com.netflix.games.social.ui.webview

enum class ViewState {
    NONE, ERROR, LOADING, READY, READY_FOR_INIT
}
