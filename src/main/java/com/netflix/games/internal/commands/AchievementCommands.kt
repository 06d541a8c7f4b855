/*
 * Handles five headless achievement actions delivered as broadcast intents, passing each one to
 * the achievements API, the achievements store or its database. handle forwards to handleCommand.
 * handleCommand first resolves the game features agent's achievements component and the user
 * agent, awaits the user agent, and then branches on the intent action. Only the list-fetch action
 * sends a reply, which is a completion broadcast carrying one Bundle per achievement. The unlock
 * and delete actions need a "name" extra and throw if it is absent.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.await
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.currentProfileGuid
import com.netflix.games.internal.agentRegistry
import com.netflix.games.internal.getAgentByName

/**
Command receiver for testing Achievements through broadcast intents.
 */
object AchievementCommands : CommandReceiver("nf_AchievementCommands") {
    /** The tag of this command set's log lines. */
    private const val TAG = "nf_AchievementCommands"

    /**
     * Each action string becomes its own IntentFilter, and each one matches exactly one branch of
     * the when in handleCommand.
     */
    override fun intentFilters(): List<IntentFilter> = listOf(
        "com.netflixgames.HEADLESS_UNLOCK",
        "com.netflixgames.HEADLESS_GET_ACHIEVEMENTS",
        "com.netflixgames.HEADLESS_SHOW_PANEL",
        "com.netflixgames.HEADLESS_ACHIEVEMENT_DELETE",
        "com.netflixgames.HEADLESS_ACHIEVEMENT_DB_CLEAR"
    ).map { IntentFilter(it) }

    override suspend fun handle(context: Context, netflixPlatform: NetflixPlatform, intent: Intent) {
        handleCommand(context, netflixPlatform, intent)
    }

    private suspend fun handleCommand(context: Context, netflixPlatform: NetflixPlatform, intent: Intent) {
        // The agent is looked up by name and cast. A missing agent throws NullPointerException
        // through !!, and an agent of another type throws ClassCastException.
        val achievements = (netflixPlatform.agentRegistry.getAgentByName("GameFeaturesAgent")!! as GameFeaturesAgent)
            .achievementsComponent
        val db = achievements.database
        val store = achievements.store
        val userAgent = requireNotNull(netflixPlatform.agentRegistry.getAgent(UserAgent::class.java))
        // The user agent is awaited before any branch runs, because the fetch and delete branches
        // read currentProfileGuid from it.
        await(userAgent)

        // An intent with no action returns here without effect, but only after the agent lookups
        // and the await have already run.
        when (intent.action ?: return) {
            "com.netflixgames.HEADLESS_UNLOCK" -> {
                val achievementName = intent.getStringExtra("name")!!

                Log.d(TAG, "debug: trying to unlock $achievementName")
                NetflixGames.getInstance().achievementApi.unlockAchievement(achievementName) {
                    Log.d(TAG, "debug: unlock result $it")
                }
            }

            "com.netflixgames.HEADLESS_GET_ACHIEVEMENTS" -> {
                Log.d(TAG, "debug: tying to fetch Achievement list")

                val profileGuid = userAgent.currentProfileGuid!!
                val achievementInfo = store.fetchAchievements(profileGuid, null)
                val res = Intent("com.netflixgames.HEADLESS_GET_ACHIEVEMENTS_COMPLETE")
                // When achievements is null, infos stays null and the reply is sent with no
                // achievementInfos extra. An empty list still attaches an empty extra.
                val infos = achievementInfo.achievements?.map {
                    Bundle().apply {
                        putString("name", it.name)
                        putString("title", it.title)
                        putString("unlockedIconUrl", it.unlockedIconUrl)
                        putString("lockedIconUrl", it.lockedIconUrl)
                    }
                }
                infos?.let {
                    res.putParcelableArrayListExtra(
                        "achievementInfos",
                        ArrayList(it)
                    )
                }
                context.sendBroadcast(res)
            }

            "com.netflixgames.HEADLESS_SHOW_PANEL" -> {
                Log.d(TAG, "debug: tying to show Achievement Panel")
                NetflixGames.getInstance().achievementApi.showAchievementsPanel()
            }

            "com.netflixgames.HEADLESS_ACHIEVEMENT_DELETE" -> {
                Log.d(TAG, "debug: trying to clear Achievements")

                val achievementName = intent.getStringExtra("name")!!
                val profileGuid = userAgent.currentProfileGuid!!
                // This removes only the named achievement for the current profile, while the
                // DB_CLEAR branch below wipes the whole database.
                db.deleteAchievement(profileGuid, achievementName)
            }

            "com.netflixgames.HEADLESS_ACHIEVEMENT_DB_CLEAR" -> {
                Log.d(TAG, "debug: trying to clear DB")

                db.clearDatabase()
            }
        }
    }
}
