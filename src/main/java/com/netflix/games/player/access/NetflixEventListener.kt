package com.netflix.games.player.access

/** Told of a failed player request: the SDK status code and, when known, the error text. */
interface NetflixEventListener {
    fun onError(statusCode: Int, sdkErrorMsg: String?)
}
