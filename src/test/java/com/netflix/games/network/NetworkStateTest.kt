/*
 * Checks how the connectivity service from the SDK singleton turns the active network's
 * capabilities and the background-data setting into answers. Each test shapes the
 * ConnectivityManager through Robolectric shadows and then asks the service. In the restriction
 * test the service is fetched before the setting changes, so its answers must be read from the
 * manager at each call.
 */
package com.netflix.games.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.games.AppHolder
import com.netflix.games.NetflixGames
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The SDK's connectivity service maps the active network's capabilities. */
@RunWith(RobolectricTestRunner::class)
class NetworkStateTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Builds a capability set with one transport and the given capabilities, then attaches it to
     * the current active network, which is the network the service asks about.
     */
    private fun activeNetworkHas(transport: Int, vararg capabilities: Int) {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        capabilities.forEach { shadowOf(caps).addCapability(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * AppHolder.initialize runs before getInstance so the singleton has an application to build
     * its connectivity service from.
     */
    private fun connectivity(): ConnectivityServiceAlias {
        AppHolder.initialize(app)
        return NetflixGames.getInstance().connectivityService
    }

    @Test
    fun validatedCellularNetworkIsValidInternetAndCellular() {
        activeNetworkHas(
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        )
        val state = connectivity()
        assertTrue(state.isValidInternet())
        assertTrue(state.isCellular())
    }

    @Test
    fun internetWithoutValidationIsNotValidInternet() {
        // INTERNET without VALIDATED is not valid internet, and wifi is not cellular.
        activeNetworkHas(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val state = connectivity()
        assertFalse(state.isValidInternet())
        assertFalse(state.isCellular())
    }

    @Test
    fun dataIsRestrictedOnlyWhenBackgroundDataIsFullyRestricted() {
        val state = connectivity()
        // The whitelisted status, where this app is exempt from the restriction, does not count as
        // restricted; only ENABLED does.
        shadowOf(cm).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED)
        assertFalse(state.isDataRestricted())
        shadowOf(cm).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED)
        assertTrue(state.isDataRestricted())
    }

    @Test
    fun noActiveNetworkMeansNoInternet() {
        // With no active network info, isValidInternet must answer false rather than fail.
        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(connectivity().isValidInternet())
    }
}

/**
 * Alias for the connectivity service type, used as the return type of connectivity().
 */
private typealias ConnectivityServiceAlias = com.netflix.games.connectivity.ConnectivityService
