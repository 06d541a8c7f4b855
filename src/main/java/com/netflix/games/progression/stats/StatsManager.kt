/*
 * Queues stat records in a local repository and uploads them in batches per profile, on one
 * single-threaded coroutine scope, and reports results through callbacks on the main thread and
 * through metrics. submitStat and submitStatNow insert a row and call scheduleFlush, which
 * replaces any waiting flush job for that profile with one that runs sendStats. sendStats pulls
 * batches until the queue is empty or the profile changes, and hands each outcome to
 * finishSubmitStat, which deletes the row, settles any pending callback and logs. currentUser is
 * set only once the platform reports ready; the user listener and the network callback then drive
 * cleanup and extra flushes.
 */
package com.netflix.games.progression.stats

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.VisibleForTesting
import com.netflix.games.Callback
import com.netflix.games.RequestResult as MetricsResult
import com.netflix.games.NetflixResult
import com.netflix.games.performance.crashreporting.MetricsHolder
import com.netflix.games.progression.stats.StatsHelper.Companion.toStat
import com.netflix.games.progression.stats.request.SubmitStatsBatchRequestFactory as StatsRequest
import com.netflix.games.progression.stats.request.StatRecordSubmitter as UserStats
import com.netflix.games.progression.stats.db.Stat
import com.netflix.games.progression.stats.db.StatsDatabase
import com.netflix.games.progression.stats.db.StatsRepository
import com.netflix.games.progression.stats.logging.StatsEventLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.PlatformInitListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.UserStatusListenerAdapter
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.internal.storage.db.DatabaseProvider
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.schedule
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * StatsManager handles processing and storing stats.
 *
 * @property timeoutMs Default callback timeout.
 *
 */
internal class StatsManager(
	private val metrics: StatsEventLogger,
	context: Context,
	platform: NetflixPlatform?,
	private val timeoutMs: Long = 30_000, // 30 second callback timeout
	/** Optional factory for the underlying [StatsDatabase]. */
	databaseFactory: ((DatabaseProvider, String) -> StatsDatabase)? = null,
	/**
	 * Factory to create a [UserStats] for a given [UserAgent].
	 */
	private val userAgentToStats: (UserAgent) -> UserStats = { UserStats(it) },
) : StatsSubmitter {
	// Links a submitStatNow caller to its stat and timeout task, so whichever path finishes the
	// stat can cancel the timer and deliver to the right callback.
	private data class PendingCallback(
		val callback: Callback<SubmitStatRecordResult>,
		val stat: Stat,
		val timerTask: TimerTask,
	)

	// Keyed by Stat.uniqueKey and filled only by submitStatNow; finishSubmitStat, and
	// cleanupPendingCallbacks, which fails all entries at once, remove entries from it.
	private val pendingCallbacks = ConcurrentHashMap<String, PendingCallback>()
	// One timer thread is shared by all submitStatNow timeouts; each task is cancelled when its
	// stat finishes first.
	private val callbackTimer = Timer("callbackTimer")

	// Catches exceptions thrown inside coroutines launched on scope and reports them with code -1
	// and no request id.
	private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
		override fun handleException(context: CoroutineContext, exception: Throwable) {
			reportError(-1, exception as Exception)
		}
	}
	// With one thread and no suspension points in the launched blocks, coroutines on scope run one
	// after another in launch order, so a write launched before a flush completes before that
	// flush starts.
	private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

	// SupervisorJob keeps one failing coroutine from cancelling the scope or the other jobs on it.
	private val scope = CoroutineScope(dispatcher + SupervisorJob() + exceptionHandler)
	// Holds at most one flush job per profile guid; scheduleFlush replaces the entry and sendStats
	// removes it when it ends.
	private val activeFlushJobs = ConcurrentHashMap<String, Job>()

	// Use injected factory if provided, otherwise the default.
	@VisibleForTesting
	internal val database: StatsRepository = if (databaseFactory != null) {
		StatsRepository(context, metrics, databaseFactory)
	} else {
		StatsRepository(context, metrics)
	}

	// Stays null until the platform calls onReady; while null, validateProfile returns -2 and no
	// stat is stored.
	@VisibleForTesting
	internal var currentUser: UserAgent? = null
	lateinit var userStatusListener: UserStatusListener

	// Runs on the network handler thread, not on the scope's thread; a network becoming available
	// triggers a flush for the current profile only.
	private val networkCallback = object : ConnectivityManager.NetworkCallback() {
		override fun onAvailable(network: Network) {
			Log.d(TAG, "NetworkCallback onAvailable")
			currentUser?.getCurrentProfileGuid()?.let { scheduleFlush(it) }
		}
	}

	// The platform listener sets currentUser and registers the user listener once the platform is
	// ready; a failure status is only logged.
	init {
		val builder = object : PlatformInitListener {
			override fun onStatus(status: Status?) {
				Log.e(TAG, "onInitializationFailed $status")
			}

			override fun onReady(user: UserAgent) {
				currentUser = user
				Log.d(TAG, "onInitialized")
				registerUserStatusListener()
			}
		}
		// With no platform (none could be created) the stats fail as for a platform that failed to start.
		platform?.initialize(builder) ?: builder.onStatus(CommonStatus.INIT_FAILURE)

		// The request matches networks with internet over Wi-Fi or cellular, and its callbacks run
		// on this dedicated thread.
		val networkThread = HandlerThread("nf_StatsNetworkHandler").apply { start() }
		val request = NetworkRequest.Builder()
			.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
			.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
			.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
			.build()
		// If the ConnectivityManager service is missing, nothing is registered and flushes happen
		// only on submits and aggregate fetches.
		context.getSystemService(ConnectivityManager::class.java)
			?.registerNetworkCallback(request, networkCallback, Handler(networkThread.looper))
	}

	/**
	 * Submit a stat result asynchronously.
	 * @param record the stat record to process and store
	 */
	override fun submitStat(record: StatRecord) {
		Log.d(TAG, "submitStat(\"${record.name}\", ${record.value})")
		// Without a guid the stat is built with the profile string "null" so it can still be
		// logged; it is then failed with the validateProfile code and never written.
		val guid = currentUser?.getCurrentProfileGuid()
		val stat = record.toStat(guid ?: "null")
		metrics.logStatStarted(stat, false)

		if (guid == null) {
			logSubmitResult(validateProfile(), stat, false)
			return
		}
		// Writing and scheduling run in one coroutine, so the row exists before the flush job that
		// should send it is launched.
		scope.launch {
			writeStatToDb(stat)
			scheduleFlush(guid)
		}
	}

	override fun getAggregatedStat(name: String, callback: Callback<AggregatedStat>) {
		val requestUuid = StatsHelper.newId()
		// The timeout and the fetch both take the callback with getAndSet(null), so exactly one of
		// them delivers a result.
		val callbackRef = AtomicReference(callback)

		metrics.logStarted(name, requestUuid)

		validateProfile()?.let { error ->
			deliverResult(callback, NetflixResult.withError(error))
			metrics.logCompleted(name, error, requestUuid, null)
			return
		}

		// -6: the callback timed out
		val timer = Timer()
		// A separate Timer thread per call fires the -6 result if the fetch has not delivered
		// within timeoutMs.
		timer.schedule(timeoutMs) {
			callbackRef.getAndSet(null)?.let { currCallback ->
				deliverResult(currCallback, NetflixResult.withError(-6))
				metrics.logCompleted(name, -6, requestUuid, null)
			}
		}

		try {
			// The flush job is launched on the single-threaded scope before the fetch below, so
			// queued stats for this profile are sent before the aggregate is requested. The !!
			// throws if the profile disappeared after validation; that is only logged.
			scheduleFlush(currentUser?.getCurrentProfileGuid()!!)
		} catch (e: Exception) {
			Log.w(TAG, "Failed to flush stats queue before fetching aggregated stat $name", e)
		}
		scope.launch {
			Log.d(TAG, "getAggregatedStat start")
			// Any exception becomes a -1 result that still reaches the callback, unless the
			// timeout already took it.
			val result: MetricsResult<AggregatedStat> = try {
				userAgentToStats(currentUser!!).submitStatRecord(name, requestUuid)
			} catch (e: Exception) {
				Log.w(TAG, "Failed to fetch aggregated Stat $name", e as Any)
				reportError(-1, e, requestUuid)
				MetricsResult(NetflixResult.withError(-1), null)
			}

			callbackRef.getAndSet(null)?.let {
				deliverResult(it, result.netflixResult)
				metrics.logCompleted(name, result.netflixResult.error?.code ?: 0, requestUuid, result.parentMetricsId)
			}
			timer.cancel()
			Log.d(TAG, "getAggregatedStat end")
		}
	}

	override fun submitStatNow(
		record: StatRecord,
		callback: Callback<SubmitStatRecordResult>,
	) {
		Log.d(TAG, "submitStatNow(\"${record.name}\", ${record.value})")
		// Build the stat
		val guid = currentUser?.getCurrentProfileGuid()
		val stat = record.toStat(guid ?: "null")
		metrics.logStatStarted(stat, true)

		// A null guid means either no user or no profile, so validateProfile returns -2 or -3 here
		// and the callback gets that error without anything being stored.
		if (guid == null) {
			logAndInvokeCallbacks(
				MetricsResult(NetflixResult.withError(validateProfile()!!), null),
				stat,
				true,
				callback,
			)
			return
		}

		val requestUuid = stat.uniqueKey

		// On timeout the stat is finished with -6, which also deletes its row, so a timed-out stat
		// is never sent later.
		val timerTask = object : TimerTask() {
			override fun run() {
				Log.d(TAG, "Callback timer timed out ")
				pendingCallbacks[requestUuid]?.let {
					finishSubmitStat(
						MetricsResult(
							NetflixResult.withError(
								-6,
								"Callback timer timed out ",
							),
							null,
						),
						it.stat,
					)
				}
			}
		}
		callbackTimer.schedule(timerTask, timeoutMs)

		pendingCallbacks[stat.uniqueKey] = PendingCallback(
			callback,
			stat,
			timerTask,
		)
		Log.d(
			TAG,
			"Adding queued callback for requestUuid ${stat.uniqueKey}",
		)

		// Same write-then-flush order as submitStat; the callback fires when sendStats, the timer
		// or a cleanup finishes this stat.
		scope.launch {
			writeStatToDb(stat)
			scheduleFlush(guid)
		}
	}

	/**
	 * Canceling a pending job on repeated calls avoids over-scheduling sendStats when submitStat()
	 * is invoked in a short amount of time (i.e. batch submission). This effectively adds the notion
	 * of a debounce timer with the added benefit of clearly indicating via [activeFlushJobs] whether
	 * a sendStats execution is in process or not.
	 */
	private fun scheduleFlush(callerGuid: String) {
		// Because the dispatcher has one thread and sendStats never suspends, cancel only stops a
		// job that has not started yet; a running sendStats finishes its loop. Example: three
		// quick submitStat calls run write1, write2, write3, each cancelling the previous flush,
		// so flush1 and flush2 exit at ensureActive and flush3 sends all three rows.
		activeFlushJobs[callerGuid]?.cancel()

		val newFlushJob = scope.launch {
			ensureActive()
			sendStats(callerGuid)
		}
		activeFlushJobs[callerGuid] = newFlushJob
	}

	/**
	 * Processes items in the stats queue by sending them to the
	 * service backend. Reads the queue from the DB in batches and
	 * sends them in a loop until the db has no more queued records
	 * for the caller's profile.
	 */
	private fun sendStats(callerGuid: String) {
		Log.d(TAG, "sendStats start callerGuid=$callerGuid, currentProfileGuid=${currentUser?.getCurrentProfileGuid()}")
		var batch = database.getBatch(callerGuid)

		// Checking the guid each pass stops the loop as soon as the user switches profile, leaving
		// the remaining rows queued for that profile.
		while (currentUser?.getCurrentProfileGuid() == callerGuid && batch.isNotEmpty()) {
			try {
				Log.d(TAG, "sendStats loop batch size: ${batch.size}")
				val results = StatsRequest.create(currentUser!!, batch, callerGuid).execute()
				// Results are matched to the batch by index, so result i belongs to batch[i].
				results.forEachIndexed { i, r -> finishSubmitStat(r, batch[i]) }
			} catch (e: Exception) {
				Log.d(TAG, "StatsException $e")

				// Non-StatsException failures are treated as code -1.
				val errorCode = (e as? StatsException)?.errorCode ?: -1
				batch.forEach { item ->
					if (pendingCallbacks[item.uniqueKey] != null) {
						finishSubmitStat(
							MetricsResult(NetflixResult.withError(errorCode), null),
							item,
						)
					} else {
						// Stats with a waiting callback always fail at once. Other stats are
						// requeued on -8 if StatsHelper.isStillValid allows it. On -7 they are left in
						// the database untouched, so a later flush (for example after the network
						// comes back) sends them again.
						if (errorCode == -8 && StatsHelper.isStillValid(item)) {
							database.requeue(item)
						} else if (errorCode != -7) {
							finishSubmitStat(
								MetricsResult(NetflixResult.withError(errorCode), null),
								item,
							)
						}
					}
				}
				// A -7 failure is not reported as an error; for every other code the error is tied
				// to the first stat of the batch.
				if (errorCode != -7) {
					reportError(errorCode, e, batch.first().uniqueKey)
				}
				// Any batches after the failing one stay in the database until the next flush.
				break
			}
			batch = database.getBatch(callerGuid)
		}
		activeFlushJobs.remove(callerGuid)
		Log.d(TAG, "sendStats end")
	}

	private fun finishSubmitStat(result: MetricsResult<SubmitStatRecordResult>, stat: Stat) {
		// A zero delete count means another path already finished this stat, so returning here
		// prevents a second callback and a second log entry.
		if (database.delete(stat) == 0) {
			Log.d(TAG, "finishSubmitStat done. $stat entry not found. ")
			return
		} else {
			Log.d(TAG, "finishSubmitStat: $stat deleted")
		}
		val pending = pendingCallbacks.remove(stat.uniqueKey)
		pending?.timerTask?.cancel()

		// If the active profile is no longer the stat's profile, the result is replaced by -2, -3
		// or -4 while keeping the parent metrics id.
		val finalResult: MetricsResult<SubmitStatRecordResult> = validateProfile(stat.profileGuid)
			?.let { error -> MetricsResult(NetflixResult.withError(error), result.parentMetricsId) } ?: result
		logAndInvokeCallbacks(finalResult, stat, pending != null, pending?.callback)
	}

	private fun logAndInvokeCallbacks(
		result: MetricsResult<SubmitStatRecordResult>,
		stat: Stat,
		isPending: Boolean,
		callback: Callback<SubmitStatRecordResult>?,
	) {
		Log.d(TAG, "logAndInvokeCallbacks $stat")
		callback?.let {
			val finalResult = result.netflixResult
			// A new MainScope per call runs the callback on the main thread, never on the scope's
			// worker thread.
			MainScope().launch {
				Log.d(
					TAG,
					"Callback result for statItem(${finalResult.data?.submittedStat?.name}, ${finalResult.data?.submittedStat?.value}) is ${finalResult.error?.code ?: 0}",
				)
				callback.onResult(finalResult)
			}
		} ?: run {
			Log.d(TAG, "Callback is null for stat $stat")
		}
		// The metrics entry is written whether or not a callback exists.
		logSubmitResult(result.netflixResult.error?.code, stat, isPending, result.parentMetricsId)
	}

	private fun logSubmitResult(statusCode: Int?, stat: Stat, isPending: Boolean, parentMetricsId: String? = null) {
		Log.d(TAG, "logSubmitStatResult $stat")
		// A null code means success and is logged to metrics as 0.
		statusCode?.let {
			// Log an error but don't halt operation
			Log.e(
				TAG,
				"submitStat(\"${stat.name}\", ${stat.value.toInt()}) failed with error code $statusCode",
			)
		}
		metrics.logStatCompleted(
			stat,
			statusCode ?: 0,
			isPending,
			parentMetricsId,
		)
	}

	private fun writeStatToDb(stat: Stat) {
		database.insert(stat)
		Log.d(TAG, "writeStatToDb $stat")
	}

	private fun deliverResult(
		callback: Callback<AggregatedStat>,
		result: NetflixResult<AggregatedStat>,
	) {
		// Aggregated results are delivered on the main thread like submit results.
		MainScope().launch {
			callback.onResult(result)
		}
	}

	/**
	 * Validates that the current profile GUID is available and matches the expected value
	 * (if provided). Returns -2 without a user agent, -3 without a current profile, -4 if the
	 * current profile differs from [expectedGuid], and null otherwise.
	 */
	private fun validateProfile(expectedGuid: String? = null): Int? {
		val user = currentUser ?: return -2
		val current = user.getCurrentProfileGuid() ?: return -3
		return when {
			expectedGuid != null && current != expectedGuid -> -4
			else -> null
		}
	}

	private fun reportError(errorCode: Int, e: Exception, requestUuid: String? = null) {
		Log.e(TAG, "handleException $errorCode, $e")
		if (DebugUtils.isDebugBuild()) {
			e.printStackTrace()
		}

		// Each reported error goes both to the crash reporter as a handled exception and to the
		// stats event logger.
		MetricsHolder.crashReporter.logHandledException(e)
		metrics.logError(errorCode, e, requestUuid)
	}

	private fun cleanupPendingCallbacks(errorCode: Int) {
		// Fail all pending callbacks with the given error code
		Log.d(TAG, "cleanupPendingCallbacks start")
		val statsToDelete = mutableListOf<Stat>()
		pendingCallbacks.values.forEach {
			// Removing by key and value fails if another path already took this entry, so each
			// callback is invoked at most once.
			if (!pendingCallbacks.remove(it.stat.uniqueKey, it)) return@forEach
			with(it) {
				Log.d(TAG, "Early return callback for ${stat}")
				timerTask.cancel()
				logAndInvokeCallbacks(
					MetricsResult(NetflixResult.withError(errorCode), null),
					stat,
					true,
					callback,
				)
				statsToDelete.add(stat)
			}
		}
		pendingCallbacks.clear()
		// Delete any pending stats from DB
		scope.launch {
			statsToDelete.forEach {
				Log.d(TAG, "cleanupPendingCallbacks: $it deleted")
				database.delete(it)
			}
		}
		Log.d(TAG, "cleanupPendingCallbacks end")
	}

	private fun cleanupStatsFromOldAccount() {
		Log.d(TAG, "cleanupStatsFromOldAccount")
		val user = currentUser ?: return
		val profiles = user.getAllProfiles() ?: return
		// Holds the guids of every profile on the current account; stored rows for any other guid
		// are treated as left over from an earlier account.
		val profileGuids = profiles.mapTo(mutableSetOf()) { it.profileGuid }

		scope.launch {
			val statsToDelete = mutableListOf<Stat>()
			for (guid in database.getProfileGuids()) {
				if (guid !in profileGuids) {
					val orphaned = database.getStatsForProfile(guid)
					Log.d(TAG, "Deleting ${orphaned.size} stat entries for profile $guid")
					statsToDelete.addAll(orphaned)
				}
			}
			if (statsToDelete.isNotEmpty()) {
				database.deleteAll(statsToDelete)
				Log.d(TAG, "cleanupStatsFromOldAccount: deleted ${statsToDelete.size} stats")
			} else {
				Log.d(TAG, "cleanupStatsFromOldAccount: nothing to delete")
			}
			// Log a failed result for each deleted stat.
			for (stat in statsToDelete) {
				// Each removed stat is logged with -3 and no pending callback, as no caller is
				// waiting for it.
				metrics.logStatCompleted(stat, -3, false, null)
			}
		}
	}

	private fun registerUserStatusListener() {
		// Login clears stats from other accounts, logout fails pending callbacks with -3, and a
		// profile change fails them with -4 only when newProfile is true.
		userStatusListener =
			object : UserStatusListenerAdapter() {
				override fun onLogin() {
					Log.d(TAG, "onLogin")
					cleanupStatsFromOldAccount()
				}

				override fun onLogout(reason: UserAgent.LogoutReason) {
					Log.d(TAG, "onLogout")
					cleanupPendingCallbacks(-3)
				}
				override fun onProfileChange(newProfile: Boolean) {
					Log.d(TAG, "onProfileChange $newProfile")
					if (newProfile) {
						cleanupPendingCallbacks(
							-4,
						)
					}
				}
			}
		// This runs from onReady right after currentUser is set, so the non-null assertion holds
		// there.
		currentUser!!.addListener(userStatusListener)
	}

	companion object {
		private const val TAG = "nf_stats"
	}
}
