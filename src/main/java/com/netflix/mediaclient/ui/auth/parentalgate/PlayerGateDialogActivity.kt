/*
 * Opens the settings menu behind the birth-year gate from places that have only a Context.
 * showIfConfigured goes straight to settings when the location is not enabled. Otherwise it starts
 * this activity with the location and session key in the intent. onCreate shows PlayerGateDialog
 * for that location. A validated birth year opens settings and finishes the activity, and a cancel
 * only finishes it.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.util.ActivityUtils

class PlayerGateDialogActivity: SdkBaseActivity() {

    companion object {
        private const val PlayerGateDialogActivity_player_gate_location = "PlayerGateDialogActivity_player_gate_location"
        fun showIfConfigured(
            context: Context,
            location: PlayerGateLocation,
            newTask: Boolean = false,
            netflixActivitySessionKey: String
        ) {
            if (!PlayerGateConfigProvider.playerGateConfigProvider.isLocationEnabled(location)) {
                startMenuSettings(context)
                return
            }

            val intent = Intent(context, PlayerGateDialogActivity::class.java).apply {
                if (newTask) {
                    // Assigning flags replaces any flags already set. Android requires
                    // FLAG_ACTIVITY_NEW_TASK when the context is not an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                putExtra(PlayerGateDialogActivity_player_gate_location, location)
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }

        /**
         * Each call generates a new session key for the settings activity.
         */
        private fun startMenuSettings(context: Context) {
            MenuActivity.startMenuSettingsActivity(
                context,
                netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("menuSettingsActivity")
            )
        }
    }

    override val uiScreen: AppView
        get() = AppView.parentalControlsModal

    /**
     * The extra is read again on every access. A missing extra or one of the wrong type falls back
     * to IN_GAME_MENU.
     */
    private val playerGateLocation: PlayerGateLocation
        get() = intent.getSerializableExtra(PlayerGateDialogActivity_player_gate_location) as? PlayerGateLocation
        ?: PlayerGateLocation.IN_GAME_MENU


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.configure(this)
        // appView is passed as null, which overrides the dialog's default. If the dialog finds the
        // location disabled, it reports 0, and that path also leads to settings and finishes the
        // activity.
        PlayerGateDialog.showIfConfigured(
            supportFragmentManager,
            playerGateLocation,
            appView = null,
            onDialogCancelled = {
                finish()
            },
            onBirthYearValidated = {
                startMenuSettings(this)
                finish()
            }
        )
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.Unknown

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    /**
     * Tracking info comes from the location, so it follows the same IN_GAME_MENU fallback.
     */
    override fun trackingInfo(): TrackingInfo {
        return playerGateLocation.toTrackingInfo()
    }


}
