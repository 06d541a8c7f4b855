/*
 * Gives each load step a fixed delay: 500 for BRIDGE and INIT, 1500 for NETWORK.
 */
package com.netflix.games.social.ui.webview

import com.netflix.games.social.ui.loading.LoadStep

fun LoadStep.delayFor() = when(this) {
    LoadStep.BRIDGE,
    LoadStep.INIT -> 500L
    LoadStep.NETWORK -> 1500L
}
