/*
 * Serves one profile's achievements from the local store, refreshing them from the server while
 * the device is online. refresh fetches the profile's entries and saves them only when the server
 * answers OK; loadAchievements runs that refresh and then reads the store, so stored entries are
 * still served when the refresh fails. The two flow methods start a refresh in the background and
 * return the store's flows without waiting for it. A null profileId gives an error result or a
 * zero or empty flow.
 */
package com.netflix.games.progression.achievements.repository

import com.netflix.games.metrics.MetricSource
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.remote.AchievementApi as AchievementFetcher
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState as AchievementStateConverter
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.AchievementsResult
import com.netflix.games.progression.achievements.uiInfra.api.AchievementRepository as AchievementStore
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class ProfileAchievementsRepository(private val api: AchievementStore, private val dataSource:
AchievementFetcher, private val profileId: String?,
	private val connectivity:
MetricSource) {

	suspend fun loadAchievements(locale: String?): AchievementsResult {

		val res = ArrayList<Achievement>()
		if(profileId == null) {
			return AchievementsResult.Error(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)
		}

		// Offline with nothing stored is a network error; offline with stored entries goes on, and
		// the refresh below then returns ERROR_NETWORK.
		if(!connectivity.isConnected()) {// if no network, return error if no
// previously downloaded data
			if(!hasAchievements(profileId)) {
				return AchievementsResult.Error(AchievementStatus.ERROR_NETWORK)
			}
		}
		val rc = refresh(locale)
		for (i in api.getAchievements(profileId)) {
			res.add(Achievement(i.name, AchievementStateConverter.isLockedOrHidden(i.state)))
		}
		api.logAchievements(profileId )

		// A failed refresh is reported only while the store is still empty; otherwise the stored
		// list is a success that carries the refresh's message.
		if(rc.status != AchievementStatus.OK &&
			!hasAchievements(profileId)) {
			return AchievementsResult.Error(rc.status, rc.message)
		}

		return AchievementsResult.Success(res, rc.message)
	}


	data class RefreshResult(val status: AchievementStatus, val message: String? = null)


	suspend fun refresh(locale: String? = null): RefreshResult {
		/**
		 * Connectivity is checked before the profile, so an offline call with no profile gives
		 * ERROR_NETWORK.
		 */
		if(!connectivity.isConnected()) {
			return RefreshResult(AchievementStatus.ERROR_NETWORK)
		}
		Log.d("nf_achievements_operationGet", "refreshAchievements")
		if(profileId == null) {
			return RefreshResult(
				AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED
			)
		}
		val result = dataSource.fetchMetric(profileId, locale)
		if(result.status == AchievementStatus.OK) {
			val r = result.entries
			if (r!=null) api.saveAchievements(r)
		}
		return RefreshResult(result.status, result.message)
	}

	/**
	 * @return Returns a flow with the achievements count. @see AchievementCount
	 */
	fun achievementCounts(): Flow<AchievementCount> =
		if(profileId != null) {
		// The refresh runs in a new scope that the caller does not own, and its result is dropped.
		CoroutineScope(Dispatchers.IO).launch {
			refresh()
		}
		// combine emits when either count changes; for example, 3 unlocked out of 10 stored gives
		// AchievementCount(3, 10).
		api.observeUnlockedCount(profileId).combine(api.observeAchievementCount(profileId), {a,b -> AchievementCount(a, b)})
	}
	else {
		flowOf(AchievementCount(0,0))
	}

	/**
	 * @return Returns a flow with the achievements. @see AchievementEntry
	 */
	fun achievements(query: AchievementFilter): Flow<List<AchievementEntry>> = if(profileId != null) {
		CoroutineScope(Dispatchers.IO).launch {
			refresh()
		}
		api.observeAchievements(profileId, query)
	}
	else {
		flowOf(emptyList<AchievementEntry>())
	}

	/**
	 * Reads only the count flow's first value.
	 */
	private suspend fun hasAchievements(profileId: String) =
		api.observeAchievementCount(profileId).first() > 0

}
