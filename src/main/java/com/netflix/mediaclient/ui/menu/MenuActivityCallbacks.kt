package com.netflix.mediaclient.ui.menu

/**
 * What [MenuActivity] asks of the menu fragment it hosts (the settings, social and discovery
 * menus): the network changed, the menu closes, and the profile list and loading state.
 */
interface MenuActivityCallbacks {
    fun fetchProfilesList()

    fun refreshProfilesList()

    fun showLoadingScreen()

    fun hideLoadingScreen()

    fun onNetworkChange()

    /** Starts the handle creation that the current profile still needs; true when it did. */
    fun willStartHandleCreationFlow(): Boolean
}
