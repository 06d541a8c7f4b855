package com.netflix.mediaclient.android.app

/**
 * The modules that use the platform's web socket, registered with its agent: whether a module needs
 * the socket open while the app is in the background.
 */
enum class Defaults(val keepsConnectionInBackground: Boolean) {
    /** The SDK's own use (the push-channel client): the socket closes in the background. */
    DEFAULT(false),
}
