/*
 * Adapts an AchievementService to the callback-based AchievementsApi and logs each call through
 * ApiMetrics. The fetch and unlock calls launch on this class's own coroutine scope, which runs on
 * Dispatchers.IO. They call the service and map its status and payload into a NetflixResult. A
 * second coroutine on Dispatchers.Main then hands that result to the caller's callback. Opening
 * the panel skips the IO step and calls the service directly on the main dispatcher.
 */
package com.netflix.games.progression.achievements

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.metrics.ApiMetrics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class AchievementClientImpl private constructor(
    private val client: AchievementService,
    val metrics: ApiMetrics,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : AchievementsApi, CoroutineScope {

    companion object {
        /**
         * Lets callers write AchievementClientImpl(client, metrics), so every instance built this
         * way keeps the default Dispatchers.IO context.
         */
        operator fun invoke(client: AchievementService, metrics: ApiMetrics): AchievementClientImpl = AchievementClientImpl(client, metrics)
    }

    override fun getAchievements(callback: Callback<List<Achievement>>) {
        launch {
            val getAchievementsResult = client.getAchievements()

            metrics.debug("nf_achievementClientImpl", "getAchievements(callback=${getAchievementsResult.status}, ${getAchievementsResult.achievements?.size})")

            // Only an OK status with a non-null list yields data. An OK status with a null list,
            // or a null from withData, falls back to error code -1.
            val result = if (getAchievementsResult.status == AchievementStatus.OK) {
                getAchievementsResult.achievements?.let {
                    NetflixResult.withData(it) ?: NetflixResult.withError(-1)
                } ?: NetflixResult.withError(-1)
            } else {
                // Any other status passes its own code through as the error.
                NetflixResult.withError(getAchievementsResult.status.code)
            }

            // Deliver the result on the main thread
            launch(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun showAchievementsPanel() {
        metrics.debug("nf_achievementClientImpl", "showAchievementTray()")

        launch(Dispatchers.Main) {
            client.showAchievementsPanel()
        }
    }

    override fun unlockAchievement(name: String, callback: Callback<Achievement>) {
        launch {
            val unlockAchievementNow: UnlockResult = client.unlockAchievement(name)

            metrics.debug(
                "nf_achievementClientImpl",
                "unlockAchievement(unlockAchievementNow=${unlockAchievementNow.status}, callback=${unlockAchievementNow.achievement}"
            )

            // Uses the same mapping as getAchievements: OK without an achievement becomes error
            // -1, and a non-OK status passes its status code through.
            val result = if (unlockAchievementNow.status == AchievementStatus.OK) {
                unlockAchievementNow.achievement?.let {
                    NetflixResult.withData(it) ?: NetflixResult.withError(-1)
                } ?: NetflixResult.withError(-1)
            } else {
                NetflixResult.withError(unlockAchievementNow.status.code)
            }

            // Deliver the result on the main thread
            launch(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }
}
