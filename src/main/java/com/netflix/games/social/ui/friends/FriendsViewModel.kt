/*
 * Loads a player's incoming friend requests and friends list, and turns them into a two-section
 * list for the friends screen. load fetches both lists at once, while the flows below observe the
 * repo's cached lists, sort each one and combine them into sections. The sections appear only
 * after each list has emitted at least once.
 */
package com.netflix.games.social.ui.friends

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.cl.SocialCl as AppViewLogger
import com.netflix.games.social.cl.SocialClImpl as DefaultAppViewLogger
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.friends.FriendListState as SocialSection
import com.netflix.games.social.ui.components.playerlist.PlayerListType as SocialSectionType
import com.netflix.games.social.ui.models.SocialListItem
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.viewmodel.MetricComparators
import com.netflix.games.social.ui.viewmodel.PlayerComparator
import com.netflix.games.social.ui.viewmodel.SocialListViewModel as BaseViewModel
import com.netflix.nfgsdk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The repo is kept as a property because load and the observing flows read it after construction,
 * and metric falls back to a new DefaultAppViewLogger.
 */
class FriendsViewModel constructor(
  private val repo: SocialRepo,
  view: AppView,
  metric: AppViewLogger = DefaultAppViewLogger(),
) : BaseViewModel(repo, view, metric) {

  companion object {}

  /**
   * Runs both fetches concurrently on the IO dispatcher and returns true only when neither result
   * carries an error, so one failed fetch makes the whole load report false.
   */
  override suspend fun load(): Boolean =
    withContext(Dispatchers.IO) {
      awaitAll(
        async { repo.fetchIncomingRequests() },
        async { repo.fetchFriends() },
      ).all { it.error == null }
    }

  /**
   * stateIn starts with null, and filterNotNull drops it, so nothing is emitted until the repo
   * supplies requests; the upstream stops 5000 ms after the last subscriber leaves.
   */
  private val diffFlow: Flow<List<SocialPlayer>> =
    repo.observeIncomingRequests()
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
      .filterNotNull()
      .map { it.sortedWith(MetricComparators.byValue) }

  private val sectionsFlow: Flow<List<SocialPlayer>> =
    flow {
      // The sort key is fetched once per collection, before the friends list is observed
      val comparator = PlayerComparator(repo.getCurrentGameId())
      emitAll(
        repo
          .observeFriends()
          .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
          .filterNotNull()
          .map { it.sortedWith(comparator) }
      )
    }

  /**
   * combine emits again whenever either list changes, always with requests first as Composite
   * items and friends second as Detail items.
   */
  private val metricsFlow: Flow<ImmutableList<SocialSection>> =
    combine(
      diffFlow,
      sectionsFlow,
    ) { requests, friends ->
      persistentListOf(
        SocialSection(
          SocialSectionType.IncomingInvite,
          R.string.social_friends_screen_friend_requests_section_header,
          false,
          requests.map { SocialListItem.Composite(it) }.toImmutableList(),
        ),
        SocialSection(
          SocialSectionType.MyFriend,
          R.string.social_friends_screen_my_friends_section_header,
          true,
          friends.map { SocialListItem.Detail(it) }.toImmutableList(),
        ),
      )
    }

  /**
   * The getter returns the same combined flow on every access.
   */
  val latestDiffAndReset: Flow<ImmutableList<SocialSection>> get() = metricsFlow
}
