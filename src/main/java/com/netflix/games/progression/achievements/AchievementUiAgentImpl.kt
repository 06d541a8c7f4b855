/*
 * Exposes achievement data to the UI and keeps that data fresh once a user agent is known. Each
 * query builds a new repository over one shared local database and one remote API object. doInit
 * must run first: it stores the user agent, hands its GraphQL client to the API object, and then
 * either syncs right away for a logged-in profile or waits for a login callback. Each sync updates
 * the availability tracker from whether the database holds entries. The first sync that finds
 * entries also starts notifications, registers the user listener and registers a network callback
 * that syncs again when connectivity returns.
 */
package com.netflix.games.progression.achievements

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.netflix.games.NetflixGames
import com.netflix.games.metrics.MetricSource
import com.netflix.games.internal.Clock
import com.netflix.games.progression.achievements.remote.AchievementApi as AchievementsCache
import com.netflix.games.progression.achievements.remote.AchievementApiImpl as AchievementsCacheImpl
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementDbManager as AchievementsDatabase
import com.netflix.games.progression.achievements.repository.AchievementRepository as AchievementsRepository
import com.netflix.games.progression.achievements.e.AchievementSync as AchievementsSync
import com.netflix.games.progression.achievements.repository.ProfileAchievementsRepository
import com.netflix.games.progression.achievements.logging.ClAchievementEventLogger
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AvailabilityTracker as AchievementsUiState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppVisibilityObserver as ActivityTracker
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserStatusListener as SimpleUserStatusListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.allProfiles
import com.netflix.mediaclient.service.user.currentProfileGuid
import com.netflix.mediaclient.service.user.graphqlClient
import com.netflix.mediaclient.service.user.isUserLoggedIn
import com.netflix.nfgsdk.internal.AppVisibility
import com.netflix.nfgsdk.internal.sdknotification.NotificationFlags

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import kotlin.coroutines.CoroutineContext

/**
 * The class is its own CoroutineScope, so every launch below runs on coroutineContext. By default
 * that is Dispatchers.IO with a name, and a caller can pass another context instead.
 */
internal class AchievementUiAgentImpl(
  private val appContext: Context,
  private val eventsSource: MetricSource,
  private val statsSource: ClAchievementEventLogger =
    ClAchievementEventLogger(),
  override val coroutineContext: CoroutineContext =
    Dispatchers.IO + CoroutineName("AchievementUiAgentImpl"),
) : AchievementUiAgent, CoroutineScope {
  /**
   * Every repository created below receives these two instances, so all flows, loads and unlocks
   * read and write the same database and API object.
   */
  val achievementsDb = AchievementsDatabase(appContext)
  val achievementsCache: AchievementsCache = AchievementsCacheImpl(statsSource)

  /**
   * Stays null until doInit. Repositories built before then receive a null user agent, and the
   * profile-scoped calls receive a null profile guid.
   */
  private var userAgent: UserAgent? = null
  private var userStatusListener: UserStatusListener? = null
  /**
   * Becomes true on the first sync that finds entries. Every later sync returns at the early exit,
   * so notification setup, listener registration and network registration happen at most once.
   */
  private var notificationSetupDone = false
  private var networkCallback: ConnectivityManager.NetworkCallback? = null
  private var activityListener: ActivityTracker.ActivityAvailabilityListener? = null
  /**
   * Holds the time of the last sync started by the network callback. It is reset when that
   * callback is registered.
   */
  private var lastSendMillis: Long = Clock.shared.currentTimeMillis()
  /**
   * This is 20 seconds; onAvailable starts a sync only after this much time has passed, unless
   * availability is still unknown.
   */
  private val refreshThresholdMillis = 20 * 1000

  private val uiModel = AchievementsUiState()

  val hasAchievements: Boolean get() = uiModel.isAvailable

  /**
   * orEmpty turns a missing game-play session id into an empty string before the unlock.
   */
  override suspend fun updateAchievements(romags: List<String>) {
    AchievementsRepository(
      userAgent,
      achievementsDb,
      achievementsCache,
      statsSource,
      eventsSource,
    ).unlockAchievements(romags, NetflixPlatformProvider.getGamePlaySessionId().orEmpty())
  }

  override fun achievements(): Flow<List<AchievementEntry>> {
    return AchievementsRepository(
      userAgent,
      achievementsDb,
      achievementsCache,
      statsSource,
      eventsSource,
    ).observeAchievements()
  }

  /**
   * The current profile guid is read once, when this is called. It is null before doInit or while
   * no profile is selected.
   */
  override fun achievementsFor(filter: AchievementFilter): Flow<List<AchievementEntry>> {
    return ProfileAchievementsRepository(achievementsDb, achievementsCache, userAgent?.currentProfileGuid, eventsSource)
      .achievements(filter)
  }

  override suspend fun loadAchievements(): List<AchievementEntry> =
    AchievementsRepository(
      userAgent,
      achievementsDb,
      achievementsCache,
      statsSource,
      eventsSource,
    ).loadAchievements()

  override fun achievementCount(): Flow<AchievementCount> {
    return ProfileAchievementsRepository(achievementsDb, achievementsCache, userAgent?.currentProfileGuid, eventsSource)
      .achievementCounts()
  }

  fun doInit(userAgent: UserAgent) {
    this.userAgent = userAgent
    achievementsCache.setClient(userAgent.graphqlClient)

    // Both checks must pass. A logged-in user with no selected profile takes the listener path
    // instead, and syncing then starts only from a later login or profile change.
    if (userAgent.isUserLoggedIn && userAgent.currentProfileGuid != null) {
      launch {
        refreshAndCheckToEnable(userAgent)
      }
    } else {
      registerUserStateListener(userAgent)
    }
    Log.d(TAG, "doInit done, areAchievementsPresent: ${uiModel.isAvailable}")
  }

  /**
   * The listener is created and added at most once; repeat calls only log.
   */
  private fun registerUserStateListener(userAgent: UserAgent) {
    if (userStatusListener == null) {
      Log.d(TAG, "registerForUserStateChanges loggedIn?:${userAgent.isUserLoggedIn}")
      userStatusListener = object : SimpleUserStatusListener {
        override fun onLogin() {
          Log.d(TAG, "onLogin - initAfterProfileSelection userStatusListener")
          // Entries of profiles outside the new account are removed first, so the sync that
          // follows judges availability on this account's data.
          launch {
            cleanupAchievementsFromOldAccount(userAgent)
            refreshAndCheckToEnable(userAgent)
          }
        }

        override fun onLogout(reason: UserAgent.LogoutReason) {
          Log.d(TAG, "onLogout userStatusListener ")
        }

        // A failed switch is ignored. A successful switch syncs again only when the tracker
        // reports that achievements may be available.
        override fun onProfileChange(success: Boolean) {
          if (success) {
            Log.d(TAG, "onProfileChange userStatusListener ")
            if (uiModel.isPossiblyAvailable) {
              launch {
                refreshAndCheckToEnable(userAgent)
              }
            } else {
              Log.d(TAG, "skipping refresh onProfileChange, ${uiModel.isAvailable}")
            }
          }
        }
      }.apply(userAgent::addListener)
    } else {
      Log.d(TAG, "userAgent state listener already registered, ignore.")
    }
  }

  /**
   * The activity listener calls this once an activity appears. It starts notifications and removes
   * the listener inside a launched coroutine. When no SDK UI service is present, it does nothing
   * and the listener stays registered.
   */
  private fun setupNotificationByActivityListener(activity: Activity) {
    userAgent?.getPlatformClientContext()?.getSdkUi()?.let { service ->
      Log.d(TAG, "setupNotificationByActivityListener: startAchievementNotifications")
      service.startAchievementNotifications()
      launch {
        Log.d(TAG, "removing activity listener")
        userAgent?.getPlatformClientContext()
          ?.let { AppVisibility.of(it) }
          ?.removeActivityAvailabilityListener(activityListener)
      }
    }
  }

  /**
   * Deletes stored achievements whose profile guid is not among the account's profiles. Example:
   * with profiles {A, B} and stored guids {A, C}, profilesToDelete is [C], and all of C's entries
   * are gathered and deleted in one call. It returns early, deleting nothing, when allProfiles is
   * null.
   */
  private suspend fun cleanupAchievementsFromOldAccount(userAgent: UserAgent) {
    Log.d(TAG, "cleanupAchievementsFromOldAccount")
    val profiles = userAgent.allProfiles ?: return
    val profileGuids = profiles.map { it.profileGuid }.toSet()
    val achievementsProfileGuids = achievementsDb.getProfileGuids()
    val profilesToDelete = achievementsProfileGuids.filter { it !in profileGuids }
    val achievementsToDelete = mutableListOf<AchievementEntry>()

    profilesToDelete.forEach { profileToDelete ->
      val achievements = achievementsDb.getAchievements(profileToDelete)
      Log.d(TAG, "Deleting ${achievements.size} stat entries for profile $profileToDelete")
      achievementsToDelete += achievements
    }

    if (achievementsToDelete.isEmpty()) {
      Log.d(TAG, "cleanupAchievementsFromOldAccount: nothing to delete")
    } else {
      achievementsDb.deleteAchievements(achievementsToDelete)
      Log.d(TAG, "cleanupAchievementsFromOldAccount: deleted ${achievementsToDelete.size} stats")
    }
  }

  private suspend fun refreshAndCheckToEnable(userAgent: UserAgent) {
    // Existing local entries make hasAchievements true before the sync finishes.
    if (achievementsDb.hasEntries()) {
      uiModel.markAvailable()
    }
    Log.d(
      TAG,
      "refreshAndCheckToEnable: trySendEventsInBackground  profile: ${userAgent.currentProfileGuid} ",
    )
    // The sync runs on the calling coroutine. Everything after it waits until it completes.
    AchievementsSync.sync(
      userAgent.currentProfileGuid,
      achievementsDb,
      achievementsCache,
      statsSource,
      NetflixPlatformProvider.getGamePlaySessionId().orEmpty(),
      eventsSource,
    )
    // The database is checked again after the sync, and record stores the result. The method
    // returns here when the database is empty or when setup has already run.
    val notEmpty = achievementsDb.hasEntries()
    uiModel.record(notEmpty)
    if (!notEmpty || notificationSetupDone) {
      return
    }
    notificationSetupDone = true
    // With the flag off, no notifications are started, but the user listener and the network
    // callback below are still registered.
    if (NotificationFlags.isEnabled) {
      val activity = this.userAgent?.getPlatformClientContext()?.let { AppVisibility.of(it) }
      if (activity != null) {
        Log.d(
          TAG,
          "setupUiNotificationService: activity: ${activity.getActivity()}",
        )
        // With an activity already present, notifications start right away. Otherwise a listener
        // waits for an activity and is kept in activityListener so it can be removed later.
        if (activity.getActivity() != null) {
          // Activity is already available
          this.userAgent?.getPlatformClientContext()?.getSdkUi()?.let { service ->
            service.startAchievementNotifications()
          }
        } else { // Activity is not available yet
          Log.d(TAG, "setupNotificationWithActivityListener")
          val listener = ActivityTracker.ActivityAvailabilityListener {
            setupNotificationByActivityListener(it)
          }
          activityListener = listener
          activity.addActivityAvailabilityListener(listener)
        }
      }
    }

    registerUserStateListener(userAgent)

    NetflixGames.getInstance().achievementApi
    // The callback is created and registered only once, when networkCallback is still null.
    if (networkCallback == null) {
      Log.d(
        TAG,
        "setupNetworkListener loggedIn: ${userAgent.isUserLoggedIn}, areAchievementsPresent: ${uiModel.isAvailable}",
      )
      // Resetting the time here stops the first onAvailable from re-syncing unless availability is
      // still unknown.
      lastSendMillis = Clock.shared.currentTimeMillis()
      networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
          Log.d(TAG, "network onAvailable")
          val now = Clock.currentTimeMillis()
          val delta = now - lastSendMillis
          // Example: if lastSendMillis is 10,000, then at 25,000 the delta of 15,000 is under
          // 20,000, so a sync starts only if the tracker is still unknown. At 31,000 a sync
          // starts. A profile guid must be present in both cases, and lastSendMillis changes only
          // when a sync is started.
          if (userAgent.currentProfileGuid != null &&
            (uiModel.isUnknown || delta > refreshThresholdMillis)
          ) {
            launch {
              Log.d(TAG, "onAvailable: $delta, sendEventsInBackground")
              refreshAndCheckToEnable(userAgent)
            }
            lastSendMillis = now
          }
        }
      }.also { callback ->
        val request = NetworkRequest.Builder()
          .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
          .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
          .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
          .build()
        // Registration is skipped when the ConnectivityManager lookup returns null.
        appContext.getSystemService(ConnectivityManager::class.java)?.registerNetworkCallback(request, callback)
      }
    }
    Log.d(TAG, "toEnable done, areAchievementsPresent: ${uiModel.isAvailable}")
  }

  private companion object {
    private const val TAG = "nf_achievementUiAgent"
  }
}
