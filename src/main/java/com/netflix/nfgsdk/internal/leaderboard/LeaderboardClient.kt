/*
 * Implements the leaderboard API by running each request as a coroutine on a background scope and
 * reporting the outcome through the logger and the caller's callback. Every public fetch follows
 * the same order. It logs a start under a fresh request id, launches, checks the name and platform
 * state with validate, and picks one of two fetcher classes by the option. It then publishes the
 * fetcher's status, message and data. The platform sets userAgent asynchronously, so requests made
 * before onReady are answered with ERROR_PLATFORM_NOT_INITIALIZED. A thrown exception is converted
 * to a status, reported through handleError, and still published to the callback with no data.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.impl.leaderboards.LeaderboardsService as LeaderboardApi
import com.netflix.games.impl.leaderboards.LeaderboardPageData as LeaderboardEntries
import com.netflix.games.impl.leaderboards.LeaderboardEntryData as LeaderboardEntry
import com.netflix.games.impl.leaderboards.LeaderboardInfoData as LeaderboardInfo
import com.netflix.games.impl.leaderboards.Status as LeaderboardStatus
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.PlatformInitListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.leaderboard.logging.LeaderboardEvents as LeaderboardLogger
import com.netflix.nfgsdk.internal.leaderboard.requests.AroundUserRequest
import com.netflix.nfgsdk.internal.leaderboard.request.StatefulMetricsFetcher as CurrentAroundUserRequest
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardMetricsFetcher as CurrentInfoRequest
import com.netflix.nfgsdk.internal.leaderboard.requests.LeaderboardInfoFetcher as CurrentMoreRequest
import com.netflix.nfgsdk.internal.leaderboard.fetcher.LeaderboardPageFetcher as CurrentTopRequest
import com.netflix.nfgsdk.internal.leaderboard.fetcher.CurrentPlayerEntryFetcher as CurrentUserRequest
import com.netflix.nfgsdk.internal.leaderboard.request.InfoRequest
import com.netflix.nfgsdk.internal.leaderboard.request.LeaderboardErrors
import com.netflix.nfgsdk.internal.leaderboard.fetch.LeaderboardFetcher as MoreRequest
import com.netflix.nfgsdk.internal.leaderboard.request.MetricsCollector as TopRequest
import com.netflix.nfgsdk.internal.leaderboard.fetcher.PlayerRankFetcher as UserRequest

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaderboardClient(private val logger: LeaderboardLogger, platform: NetflixPlatform?) :
    LeaderboardApi {
    /**
     * Assigned only by the platform's onReady callback. Requests made before then fail in
     * validate with ERROR_PLATFORM_NOT_INITIALIZED instead of throwing on access.
     */
    lateinit var userAgent: UserAgent
    /**
     * The IO dispatcher keeps the blocking fetch calls off the caller's thread. SupervisorJob
     * means one failed request coroutine does not cancel the scope or the other requests running
     * in it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // If initialization fails, or there is no platform, userAgent is never set, so every later
        // request reports ERROR_PLATFORM_NOT_INITIALIZED.
        platform?.initialize(object : PlatformInitListener {
            override fun onStatus(status: Status?) {
                // Any status reported here is logged as a failure, and userAgent stays unassigned.
                Log.e("nf_leaderboard", "onInitializationFailed $status")
            }

            override fun onReady(agent: UserAgent) {
                userAgent = agent
                Log.d("nf_leaderboard", "onInitialized")
            }
        })
    }

    override fun fetchLeaderboardInfo(
        name: String,
        option: LeaderboardOption,
        callback: LeaderboardApi.InfoCallback
    ) {
        // A new id is made for every call so that the onStarted, onCompleted and onError log
        // entries for one request can be matched.
        val requestId = UUID.randomUUID().toString()
        val service = LeaderboardService.fetchInfo
        // The start is logged on the caller's thread before the coroutine launches. A request
        // rejected by validate still has a start entry and a completion entry.
        this.logger.onStarted(requestId, service, name)
        scope.launch {
            try {
                // Because validate runs inside the try, an exception from reading the profile guid
                // is caught below and still produces a callback.
                val status = validate(name)
                if (status != LeaderboardStatus.OK) {
                    // A rejected request still reaches the callback, with the validation status, a
                    // null message and no info.
                    publishInfoResult(requestId, null, service, callback, name, status)
                    return@launch
                }
                // LeaderboardOption.CURRENT selects CurrentInfoRequest, and every other option
                // selects InfoRequest. Both take the same arguments, so adding an option value
                // needs no change here unless it should get its own fetcher.
                val result: LeaderboardApi.InfoResponse = if (option == LeaderboardOption.CURRENT) {
                    CurrentInfoRequest(
                        requestId,
                        name,
                        userAgent
                    ).fetch()
                } else {
                    InfoRequest(
                        requestId,
                        name,
                        userAgent
                    ).fetch()
                }
                // The fetcher's status is passed on unchanged, so the callback can receive a
                // non-OK status together with the fetcher's message even though no exception was
                // thrown.
                publishInfoResult(requestId, result.message, service, callback, name, result.status, result.info)
            } catch (e: Exception) {
                // The status from LeaderboardErrors.toStatus is used for both the error log and
                // the callback, so the two always agree.
                val status = LeaderboardErrors.toStatus(e)
                // Inside launch, this refers to the coroutine scope, so the client is named
                // explicitly. handleError lives in the companion object and needs the client to
                // reach its logger.
                handleError(this@LeaderboardClient, requestId, status, "$service $name", e)
                publishInfoResult(requestId, null, service, callback, name, status)
            }
        }
    }

    /**
     * Only name is checked by validate. Cursor, count and direction go to the fetcher exactly as
     * given, so a zero or negative count is left for the fetcher to handle.
     */
    override fun fetchMoreEntries(
        name: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
        callback: LeaderboardApi.EntriesCallback
    ) {
        val requestId = UUID.randomUUID().toString()
        val service = LeaderboardService.fetchMore
        this.logger.onStarted(requestId, service, name)
        scope.launch {
            try {
                val status = validate(name)
                if (status != LeaderboardStatus.OK) {
                    publishEntriesResult(requestId, null, service, name, callback, status)
                    return@launch
                }
                // CURRENT selects CurrentMoreRequest, and any other option selects MoreRequest,
                // each with the same six arguments.
                val result: LeaderboardApi.EntriesResponse = if (option == LeaderboardOption.CURRENT) {
                    CurrentMoreRequest(
                        requestId,
                        name,
                        cursor,
                        count,
                        direction,
                        userAgent
                    ).fetch()
                } else {
                    MoreRequest(
                        requestId,
                        name,
                        cursor,
                        count,
                        direction,
                        userAgent
                    ).fetch()
                }
                publishEntriesResult(requestId, result.message, service, name, callback, result.status, result.data)
            } catch (e: Exception) {
                val status = LeaderboardErrors.toStatus(e)
                handleError(this@LeaderboardClient, requestId, status, "$service $name", e)
                publishEntriesResult(requestId, null, service, name, callback, status)
            }
        }
    }

    // Logging and callback delivery finish even if the calling coroutine is cancelled.
    private suspend fun publishEntriesResult(
        requestId: String,
        errorMessage: String?,
        service: LeaderboardService,
        name: String,
        callback: LeaderboardApi.EntriesCallback,
        status: LeaderboardStatus,
        entries: LeaderboardEntries? = null
    ) {
        withContext(NonCancellable) {
            // The completion is logged on the IO thread before the switch to the main thread, so
            // the log entry is written before the callback runs. status.name is the enum
            // constant's name.
            logger.onCompleted(requestId, errorMessage, service, name, status.name)

            // Callbacks are always invoked on the main dispatcher, whichever thread ran the fetch.
            withContext(Dispatchers.Main) {
                callback.onResult(
                    LeaderboardApi.EntriesResponse(entries, status, errorMessage)
                )
            }
        }
    }

    // Logging and callback delivery finish even if the calling coroutine is cancelled.
    private suspend fun publishEntryResult(
        requestId: String,
        errorMessage: String?,
        service: LeaderboardService,
        name: String,
        callback: LeaderboardApi.EntryCallback,
        status: LeaderboardStatus,
        entry: LeaderboardEntry? = null
    ) {
        withContext(NonCancellable) {
            logger.onCompleted(requestId, errorMessage, service, name, status.name)

            // Callers get the single-entry response on the main dispatcher, built from entry,
            // status and message.
            withContext(Dispatchers.Main) {
                callback.onResult(
                    LeaderboardApi.EntryResponse(entry, status, errorMessage)
                )
            }
        }
    }

    // Logging and callback delivery finish even if the calling coroutine is cancelled.
    private suspend fun publishInfoResult(
        requestId: String,
        errorMessage: String?,
        service: LeaderboardService,
        callback: LeaderboardApi.InfoCallback,
        name: String,
        status: LeaderboardStatus,
        info: LeaderboardInfo? = null
    ) {
        withContext(NonCancellable) {
            logger.onCompleted(requestId, errorMessage, service, name, status.name)

            // Callers get the info response on the main dispatcher, built from info, status and
            // message.
            withContext(Dispatchers.Main) {
                callback.onResult(
                    LeaderboardApi.InfoResponse(info, status, errorMessage)
                )
            }
        }
    }

    override fun fetchTopEntries(
        name: String,
        count: Int,
        option: LeaderboardOption,
        callback: LeaderboardApi.EntriesCallback
    ) {
        val service = LeaderboardService.fetchTop
        val requestId = UUID.randomUUID().toString()
        this.logger.onStarted(requestId, service, name)
        scope.launch {
            try {
                val status = validate(name)
                if (status != LeaderboardStatus.OK) {
                    publishEntriesResult(requestId, null, service, name, callback, status)
                    return@launch
                }
                // CURRENT selects CurrentTopRequest, and any other option selects TopRequest.
                // count is forwarded unchecked.
                val result: LeaderboardApi.EntriesResponse = if (option == LeaderboardOption.CURRENT) {
                    CurrentTopRequest(
                        requestId,
                        name,
                        count,
                        userAgent
                    ).fetch()
                } else {
                    TopRequest(
                        requestId,
                        name,
                        count,
                        userAgent
                    ).fetch()
                }
                publishEntriesResult(requestId, result.message, service, name, callback, result.status, result.data)
            } catch (e: Exception) {
                val status = LeaderboardErrors.toStatus(e)
                handleError(this@LeaderboardClient, requestId, status, "$service $name", e)
                publishEntriesResult(requestId, null, service, name, callback, status)
            }
        }
    }

    /**
     * This method follows the same steps as the list fetches, but the result carries one entry and
     * is delivered through publishEntryResult to an EntryCallback.
     */
    override fun fetchPlayerEntry(
        name: String,
        option: LeaderboardOption,
        callback: LeaderboardApi.EntryCallback
    ) {
        val service = LeaderboardService.fetchUser
        val requestId = UUID.randomUUID().toString()
        this.logger.onStarted(requestId, service, name)
        scope.launch {
            try {
                val status = validate(name)
                if (status != LeaderboardStatus.OK) {
                    publishEntryResult(requestId, null, service, name, callback, status)
                    return@launch
                }
                // CURRENT selects CurrentUserRequest, and any other option selects UserRequest.
                val result: LeaderboardApi.EntryResponse = if (option == LeaderboardOption.CURRENT) {
                    CurrentUserRequest(
                        requestId,
                        name,
                        userAgent
                    ).fetch()
                } else {
                    UserRequest(
                        requestId,
                        name,
                        userAgent
                    ).fetch()
                }
                publishEntryResult(requestId, result.message, service, name, callback, result.status, result.entry)
            } catch (e: Exception) {
                val status = LeaderboardErrors.toStatus(e)
                handleError(this@LeaderboardClient, requestId, status, "$service $name", e)
                publishEntryResult(requestId, null, service, name, callback, status)
            }
        }
    }

    override fun fetchPlayerCentricEntries(
        name: String,
        count: Int,
        option: LeaderboardOption,
        callback: LeaderboardApi.EntriesCallback
    ) {
        val service = LeaderboardService.fetchAroundUser
        val requestId = UUID.randomUUID().toString()
        this.logger.onStarted(requestId, service, name)

        scope.launch {
            // Here validate runs before the try, so only exceptions thrown while building or
            // running the fetcher reach the catch below.
            val status = validate(name)
            if (status != LeaderboardStatus.OK) {
                publishEntriesResult(requestId, null, service, name, callback, status)
                return@launch
            }
            try {
                // CURRENT selects CurrentAroundUserRequest, and any other option selects
                // AroundUserRequest, both with count forwarded unchecked.
                val result: LeaderboardApi.EntriesResponse = if (option == LeaderboardOption.CURRENT) {
                    CurrentAroundUserRequest(
                        requestId,
                        name,
                        count,
                        userAgent
                    ).fetch()
                } else {
                    AroundUserRequest(
                        requestId,
                        name,
                        count,
                        userAgent
                    ).fetch()
                }

                publishEntriesResult(requestId, result.message, service, name, callback, result.status, result.data)
            } catch (e: Exception) {
                val errorStatus = LeaderboardErrors.toStatus(e)
                handleError(this@LeaderboardClient, requestId, errorStatus, "$service $name", e)
                publishEntriesResult(requestId, null, service, name, callback, errorStatus)
            }
        }
    }

    /**
     * The checks run in a fixed order, and the first failure wins. For example, an empty name on
     * an uninitialized platform returns ERROR_VALIDATION, not ERROR_PLATFORM_NOT_INITIALIZED.
     */
    private fun validate(name: String): LeaderboardStatus {
        if (StringUtils.isEmpty(name)) {
            return LeaderboardStatus.ERROR_VALIDATION
        }
        // This check must come before any read of userAgent. Reading an unassigned lateinit
        // property throws UninitializedPropertyAccessException.
        if (!::userAgent.isInitialized) {
            return LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
        }
        // The platform can be ready while no profile is selected, and a null guid is reported as a
        // distinct status.
        if (userAgent.getCurrentProfileGuid() == null) {
            return LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
        }
        return LeaderboardStatus.OK
    }

    companion object {
        /**
         * This wraps the failure in a LeaderboardException whose message combines the service and
         * leaderboard name, then passes it to the logger's onError with the request id and status.
         * It does not deliver the callback; the caller publishes the result after this returns.
         */
        private fun handleError(
            client: LeaderboardClient,
            requestId: String,
            status: LeaderboardStatus,
            message: String,
            e: Throwable
        ) {
            // Only a cancellation whose message is exactly "user signed out" is left unreported.
            // Any other cancellation, or a differently worded one, is logged as an error, and the
            // callback is published in every case.
            if (e is CancellationException && e.message == "user signed out") {
                return
            }

            val error = LeaderboardException(message, e)
            // The stack trace is printed only in debug builds, but onError below is called in
            // every build.
            if (DebugUtils.isDebugBuild()) {
                error.printStackTrace()
            }
            client.logger.onError(requestId, status, error)
        }
    }
}
