/*
 * Base activity for SDK screens that watches connectivity, tracks whether Netflix UI is on screen,
 * and offers store and shutdown helpers. Creation obtains a VisibilityCounterViewModel, registers
 * a debounced network callback, and attaches a logout listener to the user agent. The callback
 * turns Wi-Fi and cellular changes into onNetworkChange calls on the main thread. onDestroy
 * unregisters the callback and removes the listener. Subclasses override onNetworkChange and call
 * doCheckAuth, goPlayStore, killApp or openFindMoreNetflixGames.
 */
package com.netflix.mediaclient.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.netflix.games.NetflixGames
import com.netflix.games.internal.GameClock
import com.netflix.games.player.access.AccessClientImpl as AccessApiImpl
import com.netflix.games.player.access.AccessState as PlayerAccessStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentListener
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.mediaclient.util.AppStoreUtils
import com.netflix.mediaclient.util.ProcessUtils
import com.netflix.mediaclient.util.scrimColor
import com.netflix.mediaclient.util.ThreadUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SdkBaseActivity : NetflixActivity() {
    /**
     * Held only so ViewModelProvider creates it. A ViewModel outlives configuration changes, so
     * the visibility counter rises once per activity instance and falls only when the activity
     * finishes for good.
     */
    private lateinit var visibilityCounterViewModel: VisibilityCounterViewModel
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    companion object {
        const val TAG = "SdkBaseActivity"
        /**
         * Runs from the posted runnable, which can fire after the activity has finished, so a
         * finishing or destroyed activity gets no onNetworkChange.
         */
        private fun checkNetworkChange(activity: SdkBaseActivity) {
            if (!ActivityUtils.isFinishingOrDestroyed(activity)) {
                activity.onNetworkChange()
            }
        }

        private fun killAppNow(activity: SdkBaseActivity) {
            Log.i(TAG, "killing App now.")
            ProcessUtils.killProcess(activity.application)
        }

        /**
         * Null when no platform is set up, and then no logout listener is attached.
         */
        private fun loadUserAgent(): UserAgent? =
                NetflixPlatformProvider.netflixPlatformProperty?.getAgent(UserAgent::class.java)
    }

    private val userStatusListener: UserAgentListener = object : UserAgentListener() {
        override fun onLogout(logoutReason: UserAgent.LogoutReason) {
            finish()
        }
    }

    /**
     * Lazy caches the result, so the agent that gets the listener in onCreate is the same one it
     * is removed from in onDestroy.
     */
    private val userAgent by lazy { loadUserAgent() }

    /**
     * A single shared instance, so removeCallbacks can cancel a pending run before a new one is
     * posted.
     */
    internal val networkChangeRunnable: Runnable = Runnable { checkNetworkChange(this@SdkBaseActivity) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        visibilityCounterViewModel = ViewModelProvider(this).get(VisibilityCounterViewModel::class.java)

        val connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // Snapshot of connectivity at creation, used to tell whether early callbacks only repeat
        // the state already known.
        val networkConnected = connectivityManager.activeNetwork != null
        val networkMonitorStartTime = GameClock.currentTimeMillis()

        // --- Debounced Network Callback ---
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Registering the callback reports networks that already match, so an onAvailable
                // within 2000 ms of creation is dropped if the device was already connected. An
                // onAvailable while the device was initially offline still counts.
                if (GameClock.currentTimeMillis() - networkMonitorStartTime < 2000 && networkConnected) {
                    Log.v(TAG, "Suppressing onAvailable call within 2s window as connection state matches")
                    return
                }
                // Each event cancels the pending run and reschedules it, so a burst collapses into
                // one onNetworkChange 1000 ms after the last event. For example, onLost at 3000 ms
                // and onAvailable at 3400 ms give one call at 4400 ms.
                ThreadUtils.mainHandler.apply {
                    removeCallbacks(networkChangeRunnable)
                    postDelayed(networkChangeRunnable, 1000L)
                }
            }

            override fun onLost(network: Network) {
                // Mirrors the onAvailable rule: a loss reported within 2000 ms while the device
                // was already offline is ignored.
                if (GameClock.currentTimeMillis() - networkMonitorStartTime < 2000 && !networkConnected) {
                    Log.v(TAG, "Suppressing onLost call within 2s window as connection state matches")
                    return
                }
                ThreadUtils.mainHandler.apply {
                    removeCallbacks(networkChangeRunnable)
                    postDelayed(networkChangeRunnable, 1000L)
                }
            }
        }

        // Only networks with internet capability over Wi-Fi or cellular trigger callbacks; other
        // transports are not watched.
        val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)


        // Support Edge-to-Edge
        enableEdgeToEdge(SystemBarStyle.dark(0), SystemBarStyle.dark(scrimColor()))

        userAgent?.addListener(userStatusListener)
    }

    override fun onDestroy() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // Unregistering before super stops the callback from posting new runs for a destroyed
        // activity; a run already posted is filtered out by checkNetworkChange.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        userAgent?.removeListener(userStatusListener)
        super.onDestroy()
    }

    /**
     * No-op by default; called on the main thread at most once per debounced burst.
     */
    open fun onNetworkChange() {}

    protected fun doCheckAuth() {
        val accessApi = NetflixGames.getInstance().accessApi as AccessApiImpl
        // Runs in this activity's scope, so its destroy (a rotation too) cancels the check.
        // finish() must go back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val accessStatus = accessApi.access.checkPlayerAccess().validity
            // Any other validity leaves the activity open, and the check is made only once per
            // call.
            if (accessStatus == PlayerAccessStatus.PLAYER_ACCESS_OK) {
                withContext(Dispatchers.Main) {
                    finish()
                }
            }
        }
    }

    fun goPlayStore(packageName: String, reason: String) {
        // If there is no store intent, no store can be opened, so the app is killed. A failed
        // launch is only logged and the app keeps running.
        AppStoreUtils.getStoreActivityIntent(this, packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(it)
            } catch (error: ActivityNotFoundException) {
                Log.i(TAG, "Failed to start store Activity! $error ")
            }
        } ?: run {
            Log.i(TAG, "PlayStore not available, don't allow expired app.")
            killApp(reason)
        }
    }

    protected fun goPlayStoreAndCheckAuth(reason: String) {
        // Opens the store page for this app's own package, then starts the access check so the
        // activity closes if access is already valid.
        goPlayStore(packageName, reason)
        doCheckAuth()
    }

    fun killApp(reason: String) {
        Log.i(TAG, "killApp: $reason")
        finish()
        // give the app a little extra time to finish:
        ThreadUtils.mainHandler.postDelayed({ killAppNow(this) }, 200)
    }

    protected fun openFindMoreNetflixGames(reason: String) {
        // If the Netflix app is installed, its find-more-games screen opens. Otherwise the user is
        // sent to that app's store listing, which kills this app when no store is available.
        if (AppStoreUtils.isNetflixAppInstalled(this)) {
            val intent = AppStoreUtils.getFindMoreGamesIntent()
            startActivity(intent)
        } else
            goPlayStore("com.netflix.mediaclient", reason)
    }
}
