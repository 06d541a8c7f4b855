/*
 * Turns the repository's achievement stream into three list states plus a count for the UI.
 * Nothing is collected until fetchAchievements is called. Each emission then rewrites the full
 * list, the two status-filtered lists and the count, and posts Loaded to navigateTo.
 * handleNetworkChange changes only the offline flag of the three list states. diff merges each
 * change into the current value, so neither path erases what the other set.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementState
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.mediaclient.LogTag

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

class AchievementsViewModel(achievementsRepo: AchievementsRepo) : ViewModel() {

    sealed class Event {
        object Loading : Event()
        object Loaded : Event()
    }

    val navigateTo = MutableLiveData<Event>()


    /**
     * Requests achievements in the Locked and Unlocked states. stateIn keeps the upstream running
     * for 5000 ms after the last collector leaves, so a prompt resubscribe reuses it.
     * filterNotNull drops its null seed, so collectors see only real lists.
     */
    private val achievementsFlow: Flow<List<Achievement>> = (
        (
            achievementsRepo.observeAchievements(
                AchievementFilter(
                    listOf(
                        AchievementState.Locked,
                        AchievementState.Unlocked
                    )
                )
            ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            null)
        ).filterNotNull()
    )



    private val allAchievementsState: MutableLiveData<AchievementsState> = MutableLiveData(AchievementsState())
    val allAchievements: LiveData<AchievementsState> = allAchievementsState

    private val unlockedState: MutableLiveData<AchievementsState> = MutableLiveData(AchievementsState())
    val unlockedAchievements: LiveData<AchievementsState> = unlockedState

    private val lockedState: MutableLiveData<AchievementsState> = MutableLiveData(AchievementsState())
    val lockedAchievements: LiveData<AchievementsState> = lockedState


    private val achievementCountState = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount> = achievementCountState

    /**
     * Starts from the holder's current value, or a default AchievementsState if it has none. It
     * replaces only the fields whose argument is non-null; for example, diff(x, true, null) keeps
     * the list and sets offline to true.
     */
    private fun diff(
        liveData: MutableLiveData<AchievementsState>,
        disconnected: Boolean?,
        achievement: List<Achievement>?,
    ): AchievementsState {
        var currentValue = liveData.value ?: AchievementsState()
        disconnected?.let { currentValue = currentValue.copy(offline = it) }
        achievement?.let { currentValue = currentValue.copy(achievements = it) }
        return currentValue
    }

    companion object : LogTag("AchievementsViewModel")

    /**
     * Loading is set synchronously. The collection then runs in viewModelScope until the ViewModel
     * is cleared, setting values on that scope's main dispatcher.
     */
    fun fetchAchievements() {
        navigateTo.value = Event.Loading
        viewModelScope.launch {
            achievementsFlow.collect { achievements ->
                allAchievementsState.value =
                    diff(allAchievementsState, null, achievements)
                // The unlocked list keeps Timed statuses and the locked list keeps Grouped ones.
                // An achievement with any other status appears only in the full list.
                val unlockedAchievements =
                    achievements.filter { it.status is AchievementStatus.Timed }
                val lockedAchievements =
                    achievements.filter { it.status is AchievementStatus.Grouped }

                unlockedState.value = diff(unlockedState, null, unlockedAchievements)
                lockedState.value = diff(lockedState, null, lockedAchievements)

                // For example, 3 Timed achievements out of 10 are passed as AchievementCount(3,
                // 10).
                val achievementCOunt = AchievementCount(
                    unlockedAchievements.size.toInt(),
                    achievements.size.toInt()
                )
                achievementCountState.value = achievementCOunt
                navigateTo.value = Event.Loaded
            }
        }
    }

    /**
     * Going offline also posts Loaded, so a screen waiting on Loading stops waiting. Reconnecting
     * posts nothing.
     */
    fun handleNetworkChange(disconnected: Boolean) {
        allAchievementsState.value = diff(allAchievementsState, disconnected, null)
        unlockedState.value = diff(unlockedState, disconnected, null)
        lockedState.value = diff(lockedState, disconnected, null)
        if (disconnected) {
            navigateTo.value = Event.Loaded
        }
    }
}
