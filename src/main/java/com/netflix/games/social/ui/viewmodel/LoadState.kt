/*
 * Four singleton states a load can be in: idle, loading, loaded or failed.
 */
package com.netflix.games.social.ui.viewmodel

sealed class LoadState {
    object Idle : LoadState()

    object Loading : LoadState()

    object Loaded : LoadState()

    object Failed : LoadState()
}
