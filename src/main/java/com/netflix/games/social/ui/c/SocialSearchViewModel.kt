/*
 * Backs an add-friends screen: it exposes the outgoing requests from the repo, sorted and mapped
 * into a suggested-friends section, and runs handle searches started by label events. A search
 * reports progress through stateFlow, moving from Pending to Empty or Failure, hands a found
 * player to loadProfile and sends other errors to showError. Starting a new search cancels the
 * previous job.
 */
package com.netflix.games.social.ui.c

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.Error
import com.netflix.games.social.cl.SocialClImpl as DefaultSocialDependencies
import com.netflix.games.social.cl.SocialCl as SocialDependencies
import com.netflix.games.social.ui.ActionState as SearchState
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.screen.events.LabelEvent as AddFriendsEvent
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.viewmodel.SocialListViewModel as BaseSocialViewModel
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
     * stateIn keeps the repo subscription alive for five seconds after the last collector leaves,
     * so quick resubscriptions reuse the latest list; the null seed is filtered out so nothing is
     * emitted before real data.
     */
    private val searchResults: Flow<List<SocialPlayer>> = repo.observeOutgoingRequests()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
        .filterNotNull()

    // Sort and map into the suggested friends section
    val uiState = searchResults
        .SortedFlow()
        .MappedUIFlow()

    private val mutableState = MutableStateFlow<SearchState<Unit>>(SearchState.Empty)

    final override val uiEventHandler: UiEventHandler = object : UiEventHandler {
        override fun onUiEvent(event: UiEvent) {
            when (event) {
                is AddFriendsEvent -> {
                    when (event) {
                        is AddFriendsEvent.Label -> search(event.text)
                    }
                }
                else -> super@SocialSearchViewModel.uiEventHandler.onUiEvent(event)
            }
        }
    }

    val stateFlow: StateFlow<SearchState<Unit>>
        get() = mutableState.asStateFlow()

    /**
     * Returns true only when the fetch has no error; the fetched data itself is not used here.
     */
    final override suspend fun load(): Boolean = withContext(Dispatchers.IO) {
        val result = repo.fetchOutgoingRequests()
        return@withContext result.error == null
    }

    var searchJob: Job? = null
    protected fun search(handle: String) {
        // Cancelling first stops an older lookup from writing state after the newer one has begun.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                // Search for the player
                mutableState.emit(SearchState.Pending)
                val myself = repo.getCurrentProfile()
                // Case is ignored, so "ABC" matches an own handle of "abc"; without a current
                // profile the other side is null, equals returns false and the search goes ahead.
                if (handle.equals(other = myself?.fullHandle, ignoreCase = true)) {
                    mutableState.emit(
                        SearchState.Failure(Error(StatusCode.SOCIAL_INTERNAL_PLAYER_CANNOT_SEARCH_FOR_SELF.value,
                            "Player can't search for their own handle"))
                    )
                    return@launch
                }
                val result = repo.lookupProfile(handle)
                val player = result.data?.playerId
                // The error check below runs as well, so a result with both data and an error
                // loads the profile and then sets the error state.
                if (player != null) {
                    mutableState.emit(SearchState.Empty)
                    loadProfile(player)
                }

                // Set visual errors
                val error = result.error
                if (error != null) {
                    // Only not-found stays on screen as a Failure; every other code resets to
                    // Empty and raises a shared error instead.
                    if (error.code == StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.value) {
                        mutableState.emit(SearchState.Failure(Error(error.code, error.message)))
                    } else {
                        // Show a generic error for all other error codes
                        mutableState.emit(SearchState.Empty)
                        showError(ShowError(true, error.code))
                    }
                }
            } catch (e: CancellationException) {
                // Only the job still held in searchJob resets to Empty; a job cancelled because a
                // newer search replaced it leaves the newer search's Pending in place.
                if (searchJob === coroutineContext[Job]) mutableState.emit(SearchState.Empty)
            }
        }
    }

    companion object
}
