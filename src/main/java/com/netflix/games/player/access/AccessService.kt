package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.CheckAccessResult as PlayerAccessResult

/**
 * The player access service behind [AccessApi] (AccessServiceImpl): it runs and caches the access
 * check, shows the Netflix screens its result asks for and hands out the player's details.
 */
interface AccessService {
    suspend fun checkPlayerAccess(): PlayerAccessResult

    suspend fun resetPlayerAccess()

    suspend fun requestPlayerAccess(userPromptForAccess: Boolean): NetflixResult<PlayerAccessInfo>

    fun getPlayerTransferInfo(): NetflixResult<PlayerTransferInfo>

    suspend fun fetchPlayerToken(): NetflixResult<String>

    fun showUpgradeMembership()

    fun showNetflixAccessButton(activity: Activity, location: Location): NetflixResult<Unit>

    fun hideNetflixAccessButton(activity: Activity): NetflixResult<Unit>

    fun addEventHandler(listener: EventHandler)

    fun removeEventHandler(handler: EventHandler)
}
