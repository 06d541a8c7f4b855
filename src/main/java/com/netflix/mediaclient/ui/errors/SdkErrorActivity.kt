/*
 * Puts SdkErrorFragment on screen for a status code remembered in preferences and maps each
 * SdkErrorFragment.Listener callback to an action of SdkBaseActivity, such as a new auth check, a
 * logout or the Play Store. startSdkErrorActivity saves the last error code before the activity
 * starts, and onCreate reads it back as the fallback.
 */
package com.netflix.mediaclient.ui.errors

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StatusBundles
import kotlinx.coroutines.launch

/**
 * The SDK's error screen: hosts [SdkErrorFragment] for the status in its extras and
 * carries out the action of the button the user taps.
 */
class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {

    override val uiScreen: AppView
        get() = AppView.errorDialog

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // getLastErrorCodeValue gives the code to use when the intent carries none.
            val status = StatusBundles.fromIntent(intent, getLastErrorCodeValue(this))
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SdkErrorFragment.newInstance(status), SdkErrorFragment.TAG)
                .commitNow()
        }
    }

    override fun onLogout() {
        val userAgent = NetflixPlatformProvider.netflixPlatformProperty?.getAgent(UserAgent::class.java)
        // Logout runs in the activity's lifecycle scope, so the screen closes only after
        // logoutUser returns; with no platform or no UserAgent it just finishes, and if the
        // activity is destroyed first the coroutine is cancelled.
        lifecycleScope.launch {
            userAgent?.logoutUser()
            finish()
        }
    }

    override fun onKillApp(reason: String) {
        killApp(reason)
    }

    override fun onGoPlayStoreAndRetry() {
        goPlayStoreAndCheckAuth("App update required")
    }

    override fun onFindMoreNetflixGames(reason: String) {
        openFindMoreNetflixGames(reason)
    }

    override fun onRetry() {
        doCheckAuth()
    }

    override fun onFinish() {
        finish()
    }

    companion object {
        private const val PREF_LAST_ERROR_CODE = "nf_sdk_last_error_code"

        /** The code of the last error shown; what the screen shows when its extras carry none. */
        fun getLastErrorCodeValue(context: Context): Int =
            PreferenceUtils.getIntPref(context, PREF_LAST_ERROR_CODE, StatusCode.UNKNOWN.value)

        /** [extras] hold the status (StatusBundles); a context that is not an activity starts a new task. */
        fun startSdkErrorActivity(context: Context, extras: Bundle, netflixActivitySessionKey: String) {
            // The code in the extras becomes the stored last code; extras without one keep the
            // stored code, which starts as StatusCode.UNKNOWN.
            PreferenceUtils.putIntPref(
                context,
                PREF_LAST_ERROR_CODE,
                extras.getInt("status_code_int_value", getLastErrorCodeValue(context)),
            )
            val intent = Intent(context, SdkErrorActivity::class.java).putExtras(extras)
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an activity, such as the application.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }
    }
}
