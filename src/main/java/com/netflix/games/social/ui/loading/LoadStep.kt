package com.netflix.games.social.ui.loading

/**
 * The stage of the social web view's loading that a progress event comes from: the JS bridge,
 * the view's init, or the network.
 */
enum class LoadStep {
    BRIDGE,
    INIT,
    NETWORK,
}
