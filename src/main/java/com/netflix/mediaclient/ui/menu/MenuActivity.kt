package com.netflix.mediaclient.ui.menu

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
import com.netflix.mediaclient.ui.menu.menu2.SocialMenuFragment

/**
 * The SDK's menu (JOBS U2-U4). With a [MenuSettingType] it hosts the discovery screen of that type
 * (home or profile gate); without one, the in-game menu: the social menu while the social UI is on,
 * else the settings menu. Closing it first lets the menu start the handle creation a profile still
 * needs.
 */
class MenuActivity : SdkBaseActivity() {

    override val uiScreen: AppView
        get() = AppView.netflixGameMenu

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.MenuActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    private val menu: MenuActivityCallbacks?
        get() = supportFragmentManager.findFragmentByTag(MENU_TAG) as? MenuActivityCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val menuSettingType = intent.getSerializableExtra(EXTRA_MENU_SETTING_TYPE) as? MenuSettingType
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, newMenuFragment(menuSettingType), MENU_TAG)
                .commitNow()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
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

        private fun newMenuFragment(menuSettingType: MenuSettingType?): NetflixFragment = when {
            // TODO(p8): the discovery home (DiscoveryMenuFragment) for a menuSettingType joins here with the discovery screens.
            SocialFeatureFlags.isSocialUiEnabled() -> SocialMenuFragment.newInstance()
            else -> MenuFragment.newInstance()
        }

        /** [newTask] is needed when [context] is not an activity. */
        fun startMenuSettingsActivity(
            context: Context,
            menuSettingType: MenuSettingType? = null,
            newTask: Boolean = false,
            netflixActivitySessionKey: String,
        ) {
            val intent = Intent(context, MenuActivity::class.java)
            menuSettingType?.let { intent.putExtra(EXTRA_MENU_SETTING_TYPE, it) }
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }
    }
}
