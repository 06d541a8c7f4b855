/*
 * Turns the repository's blocked-player stream into list state: the stream is shared, sorted with
 * MetricComparators.byValue and wrapped as summary items, while load separately asks the
 * repository for a fetch and reports whether it succeeded.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.cl.SocialCl as SocialLogger
import com.netflix.games.social.cl.SocialClImpl as SocialLoggerImpl
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.friends.FriendListState as PlayerListState
import com.netflix.games.social.ui.components.playerlist.PlayerListType
import com.netflix.games.social.ui.models.SocialListItem
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.viewmodel.SocialListViewModel as BaseViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the blocked players as a sorted list state.
 */
open class BlockedPlayersViewModel(
    private val repo: SocialRepo,
    view: AppView,
    logger: SocialLogger = SocialLoggerImpl()
) : BaseViewModel(repo, view, logger) {

    /**
     * The null seed of stateIn plus filterNotNull means collectors see nothing until the
     * repository's first real list; WhileSubscribed keeps the upstream alive for 5 seconds after
     * the last collector leaves, so brief gaps don't restart it.
     */
    private val flow = repo.observeBlockedPlayers()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), null)
        .filterNotNull()

    private val sorted: Flow<List<SocialPlayer>> =
        flow.map { it.sortedWith(MetricComparators.byValue) }

    val uiState: Flow<PlayerListState> =
        sorted.map {
            val type = PlayerListType.BlockedPlayer
            val items = it.map { player -> SocialListItem.Summary(player) }
            PlayerListState(type, options = items.toImmutableList())
        }

    final override suspend fun load(): Boolean =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher and yields true only when the response has no error, so
            // any error value makes load return false.
            val response = repo.fetchBlockedPlayers()
            response.error == null
        }

    companion object
}
