/*
 * Names three sources an error can be attributed to.
 */
package com.netflix.games.social.ui.viewmodel

enum class ErrorSource {
    BRIDGE,
    INIT,
    NETWORK
}
