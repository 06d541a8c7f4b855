/*
 * Loads Firebase push-notification credentials, preferring a copy cached in shared preferences
 * over one fetched from the server. getCredentials starts the local read and the remote fetch
 * concurrently inside a coroutineScope, awaits the local result first, and uses the server result
 * only when the local one has no value. A successful server fetch writes the credentials as JSON
 * under the same preference key the local read parses, so later calls can be served locally.
 * Outcomes are reported through the ClLogger as local, remote or notFound events.
 */
package com.netflix.fcm

import android.content.Context
import androidx.annotation.WorkerThread
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.PushCredentialsRequestedStatus
import com.netflix.cl.model.event.discrete.PushCredentialsRequested
import com.netflix.fcm.config.NotificationConfigFetcher as CredentialsFetcher
import com.netflix.games.cl.ClLogger
import com.netflix.fcm.FirebaseConfig as NotificationCredentials
import com.netflix.games.internal.InternalResult as CredentialsResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.GsonProvider as JsonUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient as CredentialsSource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Repository for loading FCM credentials.
 */
internal class NotificationCredentialsRepo(
  private val context: Context,
  private val credentialsSource: CredentialsSource,
  private val logger: ClLogger,
) {
  suspend fun getCredentials(): NotificationCredentials? {
    var result: CredentialsResult<NotificationCredentials> =
      CredentialsResult.failure(
        StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND,
        "Firebase credentials not found",
      )

    // Local storage and server are queried in parallel; stored credentials win if present.
    coroutineScope {
      val localStorageCredentialResponse =
        async {
          loadFromLocalStorage()
        }
      val remoteCredentialResponse =
        async {
          fetchFromServer()
        }
      Log.d(TAG, "Awaiting credentials from local storage.")
      result = localStorageCredentialResponse.await()
      if (result.value() != null) {
        Log.d(TAG, "Using notification credentials from local storage.")
        logger.logEvent(
          PushCredentialsRequested(
            null,
            PushCredentialsRequestedStatus.local,
          ),
        )
        // This leaves the scope body early, but coroutineScope still waits for the server fetch to
        // finish, so that fetch also refreshes the stored copy.
        return@coroutineScope
      }
      Log.d(TAG, "Awaiting credentials from server")
      // Reached only when local storage had no value; the server result replaces it even if it is
      // also empty, so the server's error is the one reported below.
      result = remoteCredentialResponse.await()
      if (result.value() != null) {
        Log.d(TAG, "Using notification credentials from server.")
        logger.logEvent(
          PushCredentialsRequested(
            null,
            PushCredentialsRequestedStatus.remote,
          ),
        )
      }
    }
    when (val localValue = result.value()) {
      null -> {
        // A null value whose error is not flagged skips the notFound event but still returns null.
        if (result.error().isError()) {
          val error = result.error()
          Log.e(TAG, "Get notification credentials error $error")
          logger.logEvent(
            PushCredentialsRequested(
              ErrorDetails(
                error.code(),
                error.status().name,
                false,
                null,
                null,
              ),
              PushCredentialsRequestedStatus.notFound,
            ),
          )
        }
        return null
      }
      else -> {
        Log.d(TAG, "Returning notification credentials.")
        return localValue
      }
    }
  }

  /**
   * @return the notification credentials in local storage.
   */
  @WorkerThread
  private fun loadFromLocalStorage(): CredentialsResult<NotificationCredentials> =
    try {
      val credentialsString =
        PreferenceUtils.getStringPref(
          context,
          KEY_CREDENTIALS,
          null,
        )
      // Both a missing key (the null default) and an empty string count as no stored credentials.
      if (!credentialsString.isNullOrEmpty()) {
        CredentialsResult.success(
          JsonUtils.getGson().fromJson(
            credentialsString,
            NotificationCredentials::class.java,
          ),
        )
      } else {
        CredentialsResult.failure(
          StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND,
          "Firebase credentials not found in local storage",
        )
      }
    } catch (_: Exception) {
      // Preference read failures and JSON that fails to parse both map to the same not-found
      // result as an absent entry.
      CredentialsResult.failure(
        StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND,
        "Firebase credentials not found in local storage",
      )
    }

  private suspend fun fetchFromServer(): CredentialsResult<NotificationCredentials> {
    val response = CredentialsFetcher(credentialsSource).fetchConfiguration()
    // Only a non-null value is cached; a failed fetch leaves any previously stored credentials
    // untouched.
    response.value()?.let { notificationCredentials ->
      val credentialsString = JsonUtils.getGson().toJson(notificationCredentials)
      PreferenceUtils.putStringPref(context, KEY_CREDENTIALS, credentialsString)
      Log.d(TAG, "Saved notification credentials to local storage.")
    }
    // The fetcher's result is passed through unchanged, including its error, so getCredentials can
    // log it.
    return response
  }

  companion object {
    private const val TAG = "nf_NotificationCredentialsRepo"
    /**
     * Shared by loadFromLocalStorage and fetchFromServer, so whatever the server path writes is
     * what the local path reads.
     */
    private const val KEY_CREDENTIALS = "notifications_config"
  }
}
