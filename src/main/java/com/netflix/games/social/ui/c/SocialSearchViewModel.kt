package com.netflix.games.social.ui.c

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.Error
import com.netflix.games.social.dependencies.DefaultSocialDependencies
import com.netflix.games.social.dependencies.SocialDependencies
import com.netflix.games.social.ui.SearchState
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.addfriends.event.AddFriendsEvent
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

open class SocialSearchViewModel(
    private val repo: SocialRepo,
    view: AppView,
    dependencies: SocialDependencies = DefaultSocialDependencies()
) : BaseSocialViewModel(repo, view, dependencies) {
    /**
     * The null seed is filtered out, so collectors only see loaded lists; the upstream stays
     * active for 5 seconds after the last collector leaves.
     */
    private val searchResults: Flow<List<SocialPlayer>> = repo.suggestedFriends()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
        .filterNotNull()

    // Sort and map into the suggested friends section
    val uiState = searchResults
        .SortedFlow()
        .MappedUIFlow()

    /**
     * Starts Idle; a search sets Loading, then ends in Idle or Failed.
     */
    private val mutableState = MutableStateFlow<SearchState>(SearchState.Idle)

    final override val eventHandler: UiEventHandler = object : UiEventHandler {
        override fun onUiEvent(event: UiEvent) {
            // Only SearchPlayer is handled here; every other event goes to the base handler.
            when (event) {
                is AddFriendsEvent -> {
                    when (event) {
                        is AddFriendsEvent.SearchPlayer -> search(event.handle)
                    }
                }
                else -> super@SocialSearchViewModel.eventHandler.onUiEvent(event)
            }
        }
    }

    val stateFlow: StateFlow<SearchState>
        get() = mutableState.asStateFlow()

    final override suspend fun loadFriendsStateFlow(): Boolean = withContext(Dispatchers.IO) {
        val result = repo.loadFriends()
        return@withContext result.error == null
    }

    var searchJob: Job? = null
    protected fun search(handle: String) {
        // Cancelling the previous search means only the latest handle can change state or open a
        // profile.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                // Search for the player
                mutableState.emit(SearchState.Loading)
                val myself = repo.currentProfile()
                // The match ignores case; with no current profile the comparison is false and the
                // search goes ahead.
                if (handle.equals(other = myself?.fullHandle, ignoreCase = true)) {
                    mutableState.emit(
                        SearchState.Failed(Error(StatusCode.SOCIAL_INTERNAL_PLAYER_CANNOT_SEARCH_FOR_SELF.value,
                            "Player can't search for their own handle"))
                    )
                    return@launch
                }
                val result = repo.searchPlayer(handle)
                val player = result.data?.playerId
                // A found player and an error are checked separately, so both can act on one
                // result.
                if (player != null) {
                    mutableState.emit(SearchState.Idle)
                    openPlayerProfile(player)
                }

                // Set visual errors
                val error = result.error
                if (error != null) {
                    // Only not-found stays on screen as Failed; any other code resets to Idle and
                    // raises the generic error.
                    if (error.code == StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.value) {
                        mutableState.emit(SearchState.Failed(Error(error.code, error.message)))
                    } else {
                        // Show a generic error for all other error codes
                        mutableState.emit(SearchState.Idle)
                        emit(ShowError(true, error.code))
                    }
                }
            } catch (e: CancellationException) {
                mutableState.emit(SearchState.Idle)
            }
        }
    }

    companion object
}
