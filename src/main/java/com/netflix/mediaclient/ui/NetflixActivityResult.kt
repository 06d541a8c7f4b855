package com.netflix.mediaclient.ui

/**
 * How a NetflixActivity ended, handed to the UI call that waits for it (NetflixActivityResultHolder).
 */
sealed class NetflixActivityResult {
    /** The screen's flow ended normally. */
    object EndUiFlow : NetflixActivityResult()

    /** The activity ended without a result of its own. */
    object EndWithMissingResult : NetflixActivityResult()
}
