/*
 * Backs the games discovery menu: it loads a server-driven page from DiscoveryRepo into a
 * StateFlow and also exposes the current game, a logo URL and connectivity state. onNetworkChange
 * drives the first load through checkAndFetchGamePage and fetchGamePage, which runs
 * updateCurrentGame on each page it parses. fetchMoreSection and fetchMoreGamesForSection later
 * page in more content by rebuilding or copying the same shared view state. Clicks and impressions
 * on entities are sent to DiscoveryCl or Logger, and clicks on app icons also navigate through
 * GameNavigator. A top-level helper builds a fixed list of three default buttons.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.depp.impl.pinot.model.replaceSection
import com.netflix.depp.impl.pinot.model.PaginatedSectionData
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.games.AppHolder as GamesContext
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.kids.KidsConfigImpl
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.DeeplinkLaunchUtils as GameNavigator
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.merge
import com.netflix.mediaclient.util.toTrackingInfo
import org.json.JSONObject
import com.netflix.mediaclient.util.PreferenceUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction as getSnapshot
import com.netflix.nfgsdk.internal.graphql.data.fragment.HawkinsButton as logReflectionException

/**
 * Holds the discovery page state and turns UI events into repository calls, logging and
 * navigation. Entity logging is launched on dataProcessingDispatcher, which defaults to
 * Dispatchers.Default, while page fetches use viewModelScope's own dispatcher.
 */
class DiscoveryViewModel(
  private val discoveryRepo: DiscoveryRepo,
  private val authRepo: AuthRepository,
  private val discoveryCl: DiscoveryCl,
  private val menuSettingType: MenuSettingType,
  private val dataProcessingDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {
  /**
   * This is the one source of page data and loading state; the fetch methods either replace it
   * with a fresh DiscoveryViewState or copy it.
   */
  private val _discoveryViewState = MutableStateFlow(DiscoveryViewState())
  val discoveryViewState = _discoveryViewState.asStateFlow()

  /**
   * Starts as ONLINE and changes only when onNetworkChange runs.
   */
  private val _internetState = MutableStateFlow(InternetState.ONLINE)
  val internetState = _internetState.asStateFlow()

  /**
   * Read once at construction, so the title stored by updateCurrentGame in an earlier load can
   * show before this load finishes.
   */
  private val gameName: String =
    PreferenceUtils.getString(GamesContext.context, "gameNameForDiscoveryMenu", "")
  /**
   * Written by fetchGamePage when a response carries a non-blank logo URL, so a previously stored
   * logo is available right away.
   */
  private val gameLogoUrl: String =
    PreferenceUtils.getString(GamesContext.context, "netflixGameLogoUrlForDiscoveryMenu", "")

  /**
   * Seeded with the stored name only; updateCurrentGame later adds the single-item section.
   */
  private val _currentGameState = MutableStateFlow(CurrentGame(gameName))
  val currentGameState = _currentGameState.asStateFlow()

  private val _gamesLogoState = MutableStateFlow(gameLogoUrl)
  val gamesLogoState = _gamesLogoState.asStateFlow()

  /**
   * Takes the first single-item section of the page as the current game
   * and stores its app name in shared preferences.
   */
  private fun updateCurrentGame(pageData: ServerElementPageData.PageData): ServerElementPageData.PageData {
    // Only the first section is checked; if it is missing or not a SingleItemSectionData, the
    // current game state stays as it is.
    pageData.sections.firstOrNull()?.let { section ->
      (section as? ServerElementSectionData.SingleItemSectionData)?.let { singleItem ->
        val title = singleItem.CompositeMetrics().pinotSingleItemSection?.entity?.sectionEntity?.playGameBillboard?.displayString?.also {
          // A failed preference write is logged and swallowed, so the in-memory state below is
          // still updated.
          runCatching {
            PreferenceUtils.putString(GamesContext.context, "gameNameForDiscoveryMenu", it)
          }.onFailure { e ->
            Log.write(logTag, "Failed to store app name in shared pref $e")
          }
        }
        // If the section has no display string, the previous title is kept but the section item is
        // still replaced.
        _currentGameState.update { state ->
          CurrentGame(title ?: state.title, singleItem)
        }
      }
    }
    // Returns its input unchanged so the caller can use it inline while building the view state.
    return pageData
  }

  private suspend fun checkAndFetchGamePage(context: Context) {
    val isKidsModeEnabled = KidsConfigImpl(context).isKidsModeEnabled()
    // Non-members and kids profiles get an empty state, which also clears any page loaded earlier.
    if (authRepo.getUserType() != UserType.MEMBER || isKidsModeEnabled) {
      _discoveryViewState.value = DiscoveryViewState()
      return
    }

    // A fetch happens only from INITIAL, or from ERROR with no data; LOADING and IDLE are skipped,
    // so a reconnect never refetches a page that already loaded.
    if (_discoveryViewState.value.pageLoadingState == LoadingState.INITIAL) {
      fetchGamePage()
    } else if (_discoveryViewState.value.pageLoadingState == LoadingState.ERROR &&
      _discoveryViewState.value.data == null
    ) {
      fetchGamePage()
    }
  }

  private fun fetchGamePage() {
    discoveryCl.clear()
    // Moves to LOADING with no data, so the earlier page is dropped before the new request starts.
    _discoveryViewState.update {
      DiscoveryViewState(pageLoadingState = LoadingState.LOADING)
    }
    viewModelScope.launch {
      // runCatching turns any exception from the repository into the onFailure branch, which sets
      // ERROR.
      runCatching { discoveryRepo.getCollectorData(menuSettingType.path) }
        .onFailure {
          discoveryCl.reportError("Failed to fetch game page - status: - error msg: $it")
          _discoveryViewState.update {
            DiscoveryViewState(pageLoadingState = LoadingState.ERROR)
          }
        }
        .onSuccess { data ->
          data.metric?.set?.let { ServerElementPageData.PageData(it) }?.let {
            // updateCurrentGame runs inside the update lambda, so the current game is set from the
            // same page stored here.
            _discoveryViewState.update { state ->
              val currentState = updateCurrentGame(it)
              state.copy(
                data = currentState,
                pageLoadingState = LoadingState.IDLE
              )
            }
          } ?: run {
            // A response whose metric or set is null is treated the same as a thrown failure.
            discoveryCl.reportError("Failed to fetch game page")
            _discoveryViewState.update {
              DiscoveryViewState(pageLoadingState = LoadingState.ERROR)
            }
          }

          // Extract the games logo url here
          data
            .CompositeMetrics()
            ?.firstOrNull()
            ?.diff()
            ?.metric
            ?.takeIf { !it.isBlank() }
            ?.also { url ->
              PreferenceUtils.putString(GamesContext.context, "netflixGameLogoUrlForDiscoveryMenu", url)
            }?.also { url ->
              _gamesLogoState.update { url }
            }
        }
    }
  }

  /**
   * Only PaginatedSectionData triggers a request; for any other section type the view state is
   * left unchanged.
   */
  fun fetchMoreGamesForSection(section: ServerElementSectionData) {
    when (section){
      is PaginatedSectionData -> {
        viewModelScope.launch {
          runCatching {
            // Requests more entities using the section's id together with the value from
            // putMetric().
            discoveryRepo.getProxyHelper(section.CompositeMetrics().sectionId, section.putMetric())
          }.onFailure {
            discoveryCl.reportError("Failed to load more carousel entities - status: - error msg: $it")
            // On failure the loaded page is kept and only the loading state returns to IDLE.
            _discoveryViewState.update { state -> state.copy(pageLoadingState = LoadingState.IDLE) }
          }.onSuccess { data ->
            _discoveryViewState.update { state ->
              DiscoveryViewState(
                state.data?.let { page ->
                  page.replaceSection(
                    page.sections.indexOf(section),
                    data
                  )
                },
                LoadingState.IDLE
              )
            }
          }
        }
      }

      else -> DiscoveryViewState(pageLoadingState = LoadingState.IDLE)
    }
  }

  /**
   * Asks for the page after the end cursor of the given pageData, then builds a new PageData from
   * the returned set together with the page currently in state.
   */
  fun fetchMoreSection(pageData: ServerElementPageData.PageData){
    viewModelScope.launch {
      runCatching {
        // A missing set is thrown as an ApolloException so it takes the same failure path as a
        // network error.
        discoveryRepo
          .getCollectorData(menuSettingType.path, pageData.data.sections?.pageInfo?.endCursor)
          .metric
          ?.set
          ?: throw ApolloException("No data found in response")
      }.onFailure {
        // The existing page stays in place; only the loading state is reset to IDLE.
        discoveryCl.reportError("Failed to fetch game page - status: - error msg: $it")
        _discoveryViewState.update { state ->
          state.copy(pageLoadingState = LoadingState.IDLE)
        }
      }.onSuccess { data ->
        _discoveryViewState.update { state ->
          DiscoveryViewState(
            ServerElementPageData.PageData(
              data,
              state.data
            ),
            LoadingState.IDLE
          )
        }
      }
    }
  }

  override fun onCleared() {
  }

  fun onEntityClicked(entityData: ServerElementEntityData, context: Context) {
    when (entityData) {
      is ServerElementEntityData.AppIcon -> {
        // This new id is passed both to the click logging and to the GameNavigator call, linking
        // the two.
        val trackingInfo = discoveryCl.newId()
        // Maps the press action to a redirect label, for example "PinotNavigateToAppStoreAction"
        // becomes "store"; any other type gives a null targetRedirect.
        val type = entityData.data.appIcon?.onPress?.pressAction?.__typename
        val destination = when (type) {
          "PinotNavigateToAppStoreAction" -> "store"
          "PinotNavigateToNetflixAppAction" -> "netflixApp"
          else -> null
        }

        // Logging runs on the data processing dispatcher, so navigation does not wait for it.
        // Nothing is logged if the entity has no tracking info or merge returns null.
        viewModelScope.launch(dataProcessingDispatcher) {
          entityData.trackingInfo?.let {
            it.merge(
              JSONObject().put(
              "targetRedirect",
              destination
            ).toTrackingInfo())?.let { info ->
              discoveryCl.select(info)
              discoveryCl.logSharedMetadata(info, trackingInfo)
            }
          }
        }

        // Reads the same __typename as type; this time it picks the navigation target rather than
        // the log label.
        val actionType = entityData.data.appIcon?.onPress?.pressAction?.__typename
        when (actionType) {
          "PinotNavigateToDisplayPageAction" -> {
            // Opening the detail page is logged off the main thread, and navigation starts without
            // waiting for it.
            viewModelScope.launch(dataProcessingDispatcher) {
              entityData.trackingInfo?.let {
                discoveryCl.openGameDetails(it)
              }
            }
            entityData.data.appIcon?.unifiedEntity?.onGame?.let {
              GameNavigator.startGdp(
                context,
                it.gameId,
                trackingInfo,
                entityData.trackingInfo ?: GameTrackingInfo(
                  it.gameId,
                  it.unifiedEntityId,
                  "",
                  0,
                  0,
                  0
                )
              )
            }
          }

          "PinotNavigateToAppStoreAction" -> {
            // The store opens only when the action carries a URI value; otherwise the click only
            // logs.
            entityData.data.appIcon?.onPress?.pressAction?.onPinotNavigateToAppStoreAction?.value?.let { uri ->
              GameNavigator.openPlayStore(
                context,
                uri,
                trackingInfo
              )
            }
          }

          "PinotNavigateToNetflixAppAction" -> {
            // Opens the game's title through its gameId and unifiedEntityId; nothing opens if the
            // entity isn't a game.
            entityData.data.appIcon?.unifiedEntity?.onGame?.let {
              GameNavigator.openTitle(
                context,
                it.gameId,
                trackingInfo,
                it.unifiedEntityId
              )
            }
          }

          else -> {
            // Unknown or null action types are logged, then handled the same way as the
            // Netflix-app action.
            Log.write(logTag, "Unsupported action type: ${actionType ?: type}")
            entityData.data.appIcon?.unifiedEntity?.onGame?.let {
              GameNavigator.openTitle(
                context,
                it.gameId,
                trackingInfo,
                it.unifiedEntityId
              )
            }
          }
        }
      }

      is ServerElementEntityData.StandardBoxshot -> {
        // An id is still generated even though nothing is launched afterwards.
        val trackingInfo = discoveryCl.newId()
        val info = entityData.trackingInfo
        // Missing tracking info only skips the click event.
        if (info == null) {
          Log.write(logTag, "Null tracking info for game entity on click")
        } else {
          discoveryCl.select(info)
          discoveryCl.logSharedMetadata(info, trackingInfo)
        }
        // The standard box shot's entity carries no launch data, so there is no game to start.
      }

      is ServerElementEntityData.BoxShot -> {
        // Same handling as StandardBoxshot: the click is logged when tracking info exists, and
        // nothing is launched.
        val trackingInfo = discoveryCl.newId()
        val info = entityData.trackingInfo
        if (info == null) {
          Log.write(logTag, "Null tracking info for game entity on click")
        } else {
          discoveryCl.select(info)
          discoveryCl.logSharedMetadata(info, trackingInfo)
        }
        // The box shot's entity carries no launch data, so there is no game to start.
      }
    }
  }

  fun onEntityImpression(entityData: ServerElementEntityData) {
    when (entityData) {
      is ServerElementEntityData.AppIcon -> {
          // App icon impressions go through DiscoveryCl on the data processing dispatcher.
          viewModelScope.launch(dataProcessingDispatcher) {
            entityData.trackingInfo?.let {
              discoveryCl.present(it)
            }
          }
      }

      is ServerElementEntityData.StandardBoxshot -> {
        // Box-shot impressions are logged right away on the calling thread as Presented events
        // with AppView.boxArt; entities with no tracking info are skipped.
        entityData.trackingInfo?.let {
          Logger.logEvent(
            Presented(
              AppView.boxArt,
              false,
              it
            )
          )
        }
      }

      is ServerElementEntityData.BoxShot -> {
        entityData.trackingInfo?.let {
          Logger.logEvent(
            Presented(
              AppView.boxArt,
              false,
              it
            )
          )
        }
      }
    }
  }

  fun onNetworkChange(context: Context) {
    viewModelScope.launch {
      // When the network is available, the page check runs before the state flips to ONLINE;
      // fetchGamePage only launches its request, so this step returns quickly.
      if (ConnectivityUtils.isNetworkAvailable(context)) {
        checkAndFetchGamePage(context)
        _internetState.update { InternetState.ONLINE }
      } else {
        // Only the flag changes while offline; the loaded page data is kept.
        _internetState.update { InternetState.OFFLINE }
      }
    }
  }

  /**
   * Supplies the logTag used by every Log.write call in this class.
   */
  companion object : LogTag("DiscoveryViewModel")
}

/**
 * Builds the same three buttons on every call, one for each press typename: resume game,
 * achievements and friends.
 */
fun getDefaultButtonList(): List<logReflectionException> {
    // One action object whose fields are all null except its typename is shared by all three
    // buttons' OnPress.
    val snapshot = getSnapshot("AnyAction", null, null, null, null, null, null)
    return listOf(
        logReflectionException(
            "PinotHawkinsButton",
            null,
            logReflectionException.OnPress("PinotResumeGameAction", snapshot)
        ),
        logReflectionException(
            "PinotHawkinsButton",
            null,
            logReflectionException.OnPress("PinotNavigateToAchievementsAction", snapshot)
        ),
        logReflectionException(
            "PinotHawkinsButton",
            null,
            logReflectionException.OnPress("PinotNavigateToFriendsAction", snapshot)
        )
    )
}
