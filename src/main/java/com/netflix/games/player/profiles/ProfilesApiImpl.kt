/*
 * Serves profile requests by reading the current profile from a local store and sending fetches
 * and language changes to ProfileService, logging most calls through the metrics reporter. Each
 * asynchronous method launches a coroutine in this class's own scope (IO by default), converts the
 * service result with wrap and passes it to the callback on the main dispatcher. Language updates
 * write any returned language back into the store.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.combineResults as sequence
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.metrics.ApiMetricsReporter
import com.netflix.games.player.profiles.ProfileStore as ProfileCache
import com.netflix.games.unwrapOrError as unwrap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Metrics wrapper around [ProfileService].
 */
internal class ProfilesApiImpl(
  private val profileCache: ProfileCache,
  private val profileService: ProfileService,
  override val metrics: ApiMetrics,
  override val tag: String = "ProfilesClientImpl",
  override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : ApiMetricsReporter, ProfilesApi, CoroutineScope {

  /**
   * Synchronous: answered from the store with no coroutine or service call.
   */
  override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
    log("getCurrentProfile()")
    return profileCache.getCurrentProfile().wrap()
  }

  override fun getProfiles(
    playerIds: List<String>,
    callback: Callback<Map<String, ProfileResult>>,
  ) {
    log(
      "getProfiles(playerIds=$playerIds, callback=$callback)"
    )
    // Runs on the caller's thread before the coroutine starts; toSet collapses duplicates, so an
    // ID listed twice is fetched once.
    val mappedPlayers = playerIds.map { PlayerId.create(it) }.sequence().unwrap().toSet()
    launch {
      val result = profileService.fetchProfiles(mappedPlayers).wrap()
      // The fetch runs on the scope's context, but the callback always runs on the main
      // dispatcher.
      withContext(Dispatchers.Main) {
        callback.onResult(result)
      }
    }
  }

  override fun registerEventHandler(handler: ProfileEventHandler) {
    profileService.addEventHandler(handler)
  }

  override fun resetPreferredLanguage(callback: Callback<String>) {
    log("resetPreferredLanguage")
    launch {
      val languageResult = profileService.getPreferredLanguage().wrap()
      // The store changes only when data is non-null; on an error it keeps its previous language.
      languageResult.data?.let {
        profileCache.setPreferredLanguage(it)
      }
      // The callback gets the result whether or not it carries data.
      withContext(Dispatchers.Main) { callback.onResult(languageResult) }
    }
  }

  override fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>) {
    log("setPreferredLanguage(preferredLanguage=" + preferredLanguage + ")")
    launch {
      val setLanguage = profileService.setPreferredLanguage(preferredLanguage).wrap()
      setLanguage.data?.let {
        profileCache.setPreferredLanguage(it)
      }
      withContext(Dispatchers.Main) { callback.onResult(setLanguage) }
    }
  }

  override fun unregisterEventHandler(handler: ProfileEventHandler) {
    profileService.removeEventHandler(handler)
  }

  companion object
}
