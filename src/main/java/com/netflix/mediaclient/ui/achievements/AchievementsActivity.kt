/*
 * Hosts the achievements screen. The companion's launcher puts an optional list of recent
 * achievement ids and a session key into the Intent, and onCreate reads that list back to create
 * the single fragment. The fragment is added under a fixed tag, and onNetworkChange uses that tag
 * to find it and forward network changes.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class AchievementsActivity : SdkBaseActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.AchievementsActivity
    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow
    override val uiScreen: AppView get() = AppView.achievementsList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.achievements_activity)

        // After recreation the fragment manager restores the fragment on its own, so adding it
        // only on a fresh start keeps a second copy out of the container.
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.achievements_activity_container,
                    AchievementsFragment.newInstance(readRecentAchievementIds(intent)),
                    "AchievementsFragment"
                )
                .commit()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        val fragment =
            supportFragmentManager.findFragmentByTag("AchievementsFragment") as? AchievementsFragment
        fragment?.onNetworkChange()
    }

    companion object {
        private const val ARG_KEY_RECENT_ACHIEVEMENT_IDS = "AchievementsActivity_ARG_KEY_RECENT_ACHIEVEMENT_IDS"

        fun startAchievementsActivity(
            context: Context,
            recentAchievementIds: List<String>? = null,
            newTask: Boolean = false,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(context, AchievementsActivity::class.java)
            // Assignment replaces any flags already set; this flag lets a caller that is not an
            // Activity start the screen.
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A null list writes no extra, so readRecentAchievementIds returns null and the
            // fragment gets null.
            recentAchievementIds?.let {
                intent.putStringArrayListExtra(ARG_KEY_RECENT_ACHIEVEMENT_IDS, ArrayList(it))
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }

        private fun readRecentAchievementIds(intent: Intent): ArrayList<String>? =
            intent.getStringArrayListExtra(ARG_KEY_RECENT_ACHIEVEMENT_IDS)
    }
}
