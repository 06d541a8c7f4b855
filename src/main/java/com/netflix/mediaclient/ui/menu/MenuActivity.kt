/*
 * Hosts one fragment, chosen from the launch intent, that shows either a game's detail page or one
 * of the in-game menus. onCreate adds it under MENU_TAG only on a fresh start. The menu property
 * looks it up by that tag on each access, so back presses and network changes reach whichever
 * fragment is there when it implements MenuActivityCallbacks. The two companion starters write the
 * extras that onCreate reads.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.netflix.cl.model.AppView
import com.netflix.games.social.SocialFeatureFlags
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.gdp.GdpFragment
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment
import com.netflix.mediaclient.ui.menu.menu2.SocialMenuFragment
import com.netflix.games.discovery.models.GameTrackingInfo

/**
 * The SDK's menu. With a game id it hosts that game's detail page; otherwise the
 * in-game menu: the social menu while the social UI is on, else the settings menu. A
 * [MenuSettingType] asks for the discovery home, which is not in the build (README). Closing it first lets the menu start the handle creation a profile still
 * needs.
 */
class MenuActivity : SdkBaseActivity() {

    override val uiScreen: AppView
        get() = AppView.netflixGameMenu

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.MenuActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    /**
     * Null when no fragment carries the tag or the fragment does not implement the callbacks; both
     * callers then skip their call.
     */
    private val menu: MenuActivityCallbacks?
        get() = supportFragmentManager.findFragmentByTag(MENU_TAG) as? MenuActivityCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second one.
        if (savedInstanceState == null) {
            val menuSettingType = intent.getSerializableExtra(EXTRA_MENU_SETTING_TYPE) as? MenuSettingType
            // A game id wins over any setting type; the -1 default is never used, since hasExtra
            // was checked first.
            val fragment = if (intent.hasExtra(EXTRA_GAME_ID)) {
                // Tracking info travels as its toString text; text that fromJson cannot parse
                // becomes null instead of failing the launch.
                GdpFragment.newInstance(
                    intent.getIntExtra(EXTRA_GAME_ID, -1),
                    intent.getStringExtra(EXTRA_SHARED_METADATA_UUID),
                    intent.getStringExtra(EXTRA_TRACKING_INFO)?.let { runCatching { GameTrackingInfo.fromJson(it) }.getOrNull() },
                )
            } else {
                newMenuFragment(menuSettingType)
            }
            // commitNow adds the fragment before onCreate returns, so the menu property finds it
            // right away.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, MENU_TAG)
                .commitNow()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The result is ignored: the activity closes either way, after the menu has had
                // its chance to start handle creation.
                menu?.willStartHandleCreationFlow()
                finish()
            }
        })
    }

    override fun onNetworkChange() {
        menu?.onNetworkChange()
    }

    companion object {
        private const val EXTRA_MENU_SETTING_TYPE = "MenuSettingType"
        private const val MENU_TAG = "MenuActivity_menu"
        private const val EXTRA_GAME_ID = "MenuActivity.GAME_ID"
        private const val EXTRA_SHARED_METADATA_UUID = "MenuActivity.SHARED_METADATA_UUID"
        private const val EXTRA_TRACKING_INFO = "MenuActivity.TRACKING_INFO"

        /**
         * Order matters: a setting type opens the discovery menu even when the social UI flag is
         * on.
         */
        private fun newMenuFragment(menuSettingType: MenuSettingType?): NetflixFragment = when {
            // A menuSettingType asks for the discovery home or its profile gate.
            menuSettingType != null -> DiscoveryMenuFragment.newInstance(menuSettingType)
            SocialFeatureFlags.isSocialUiEnabled() -> SocialMenuFragment.newInstance()
            else -> MenuFragment.newInstance()
        }

        /** The game detail page of [gameId] (GdpFragment), as the discovery screens open it. */
        fun startGameDetailsActivity(
            context: Context,
            gameId: Int,
            sharedMetadataUUID: String?,
            trackingInfo: GameTrackingInfo?,
            netflixActivitySessionKey: String,
        ) {
            val intent = Intent(context, MenuActivity::class.java)
                .putExtra(EXTRA_GAME_ID, gameId)
                .putExtra(EXTRA_SHARED_METADATA_UUID, sharedMetadataUUID)
                .putExtra(EXTRA_TRACKING_INFO, trackingInfo?.toString())
            // Starting an activity from a non-activity context needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }

        /** [newTask] is needed when [context] is not an activity. */
        fun startMenuSettingsActivity(
            context: Context,
            menuSettingType: MenuSettingType? = null,
            newTask: Boolean = false,
            netflixActivitySessionKey: String,
        ) {
            val intent = Intent(context, MenuActivity::class.java)
            // Without a setting type no extra is written, so onCreate reads null and picks the
            // social or settings menu.
            menuSettingType?.let { intent.putExtra(EXTRA_MENU_SETTING_TYPE, it) }
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }
    }
}
