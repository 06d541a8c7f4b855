package com.netflix.nfgsdk.internal.playeridentity

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesEnd
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesError
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleEnd
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleError
import com.netflix.cl.model.event.discrete.game.mobile.ServePlayerAutoGenHandle
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils as FeatureFlagsStore
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateViewModel.Companion as ProfileHandleUtils
import com.netflix.mediaclient.service.user.SimpleUserStatusListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.allProfiles
import com.netflix.mediaclient.service.user.currentProfileGuid
import com.netflix.mediaclient.service.user.isCurrentProfileActivated
import com.netflix.mediaclient.service.user.isUserLoggedIn
import com.netflix.nfgsdk.internal.playeridentity.AutoHandleStorage as ServedHandleStore
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityStatus as AutoHandleStatus
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.tracking.MetricsContext as LoggingContext
import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.ProfileFeatureFlags
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Implements AutoHandleAgent and is also its own CoroutineScope, so every launch here runs on the
 * IO dispatcher unless a different context is passed in.
 */
internal class AutoHandleAgentImpl(
    private val context: Context,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("AutoHandleAgentImpl"),
) : AutoHandleAgent, CoroutineScope {

    /**
     * Set only by initialize, so calling any agent method before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userAgent: UserAgent
        private set
    private lateinit var handleStore: ServedHandleStore
    /**
     * Non-null once a listener is registered, which stops repeated initialize calls from adding a
     * second listener.
     */
    private var userStatusListener: UserStatusListener? = null
    /**
     * Replaced wholesale by syncProfileFlags when the store returns flags, and extended by
     * markTooltipShown with one entry per profile it sees.
     */
    private var profileFlags = mutableListOf<ProfileFeatureFlags>()
    /**
     * Serializes prefetch runs so that two triggers, such as init and a profile change, cannot
     * both count the same empty slot and fetch extra handles.
     */
    private val prefetchMutex = Mutex()

    /**
     * Logs exceptions that escape launched coroutines, mainly network failures inside
     * prefetchForAgent, which has no try/catch of its own.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, "prefetchAutoHandle Failed exception: $exception")
    }

    override fun onTooltipShown() {
        Log.d(TAG, "suggestHandleTooltipShown:: updating sharedStorage.")
        // Does nothing when there is no current profile; if the shared store is unavailable, the
        // flag changes only in memory.
        userAgent.currentProfileGuid?.let {
            markTooltipShown(it, true)
            NetflixPlatformProvider.netflixPlatformProperty?.platformServices?.ngpStoreApi
                ?.let { sharedStore ->
                    Log.d(TAG, "writing profileFlags: $profileFlags")
                    FeatureFlagsStore.writeProfileFlags(sharedStore, context, profileFlags)
                }
        }
    }

    /**
     * Refreshes the flags first, but whether the refreshed list is visible here depends on when
     * the store's read callback runs.
     */
    override fun shouldShowAutoHandleTooltip(): Boolean {
        syncProfileFlags()
        val profileFlag = profileFlags.firstOrNull {
            it.profileGuid == userAgent.currentProfileGuid
        }
        // This equals "no entry or flag not set", so a profile never recorded gets the tooltip,
        // and one flagged true does not.
        return (profileFlag != null && !profileFlag.autoHandleToolTipShown) || profileFlag == null
    }

    /**
     * Checks the first slot, then the second; the first non-null handle found is taken and its
     * slot is cleared in the same step, so a handle is handed out only once.
     */
    override suspend fun prefetchHandle(): AutoHandleRequest.Response {
        // no need to call checkAndRefreshOnUserAuth here as it would be called as part of user state listener
        // when profile activation completes
        val firstPrefetched = sequenceOf(KEY_AUTO_HANDLE_FIRST, KEY_AUTO_HANDLE_SECOND)
            .firstNotNullOfOrNull { PreferenceUtils.getString(context, it, null)?.also { _ -> PreferenceUtils.putString(context, it, null) } }
        // A slot handle is served right away and returned as Ok with error code 0, with no network
        // call.
        return if (firstPrefetched != null) {
            serveHandle(firstPrefetched)
            AutoHandleRequest.Response(AutoHandleStatus.Ok, firstPrefetched, 0)
        } else {
            Log.d(TAG, "no prefetched handles, fetching directly")
            val requestId = UUID.randomUUID().toString()
            val handleRequest = AutoHandleRequest(userAgent, false, requestId)
            // Bridges the launched request back to the suspended caller, resuming it with either
            // the response or the thrown exception.
            suspendCoroutine {
                launch(exceptionHandler) {
                    try {
                        val response = handleRequest.execute()
                        Log.d(TAG, "getSuggestedHandle Response $response")
                        // With fromPrefetch false, a successful handle is logged and marked served
                        // here rather than stored in a slot.
                        handlePrefetchResponse(response, false, requestId)
                        it.resume(response)
                    } catch (e: Exception) {
                        Log.e(TAG, "prefetchAutoHandle Failed exception: $e")
                        it.resumeWithException(e)
                    }
                }
            }
        }
    }

    /**
     * Always calls the network. It neither reads nor refills the prefetch slots.
     */
    override suspend fun fetchHandle(): AutoHandleRequest.Response {
        Log.d(TAG, "fetching autoHandle")
        val requestId = UUID.randomUUID().toString()
        val handleRequest = AutoHandleRequest(userAgent, false, requestId)
        return suspendCoroutine {
            launch(exceptionHandler) {
                try {
                    val response = handleRequest.execute()
                    Log.d(TAG, "getSuggestedHandle Response $response")
                    handlePrefetchResponse(response, false, requestId)
                    return@launch it.resume(response)
                } catch (e: Exception) {
                    Log.e(TAG, "fetchAutoHandle Failed exception: $e")
                    it.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Sets userAgent, collectorInfo and handleStore before anything launched here can use them,
     * then starts a prefetch if logged in, registers the profile listener once and syncs the
     * tooltip flags.
     */
    suspend fun initialize(
        userAgent: UserAgent,
        collectorInfo: LoggingContext
    ) {
        this.userAgent = userAgent
        this.collectorInfo = collectorInfo
        // Passing false only makes sure the current profile has an entry; it never clears a flag
        // already set to true.
        userAgent.currentProfileGuid?.let { markTooltipShown(it, false) }
        handleStore = ServedHandleStore(context, collectorInfo)

        if (userAgent.isUserLoggedIn) {
            prefetchForAgent(userAgent, "doInit")
        }

        if (userStatusListener == null) {
            Log.d(TAG, "registerForUserStateChanges loggedIn?:${userAgent.isUserLoggedIn}")
            val listener = object : SimpleUserStatusListener {
                override fun onProfileChange(profileActivated: Boolean) {
                    if (profileActivated) {
                        Log.d(TAG, "onProfileChange userStatusListener ")
                        // Reacts only to activations, not deactivations; prefetchForAgent launches
                        // its own coroutine, so this outer launch just moves the call off the
                        // listener's thread.
                        launch {
                            prefetchForAgent(userAgent, "onProfileChange")
                        }
                    }
                }
            }
            userAgent.addListener(listener)
            userStatusListener = listener
        } else {
            Log.d(TAG, "userAgent state listener already registered, ignore.")
        }
        syncProfileFlags()
    }

    /**
     * On Ok, logs the saved handle with every handle served so far, then clears the store so the
     * next report starts fresh; on failure the served handles are kept.
     */
    override fun onHandleResult(setHandleResult: SetHandleRequest.Result) {
        if (setHandleResult.status == SetHandleStatus.Ok) {
            Logger.INSTANCE.logEvent(
                SavePlayerHandleEnd(
                    setHandleResult.playerHandle?.handle ?: "gotNull",
                    handleStore.servedHandles,
                    null,
                    false,
                    0L,
                    setHandleResult.status
                        .ordinal.toString(),
                    setHandleResult.status
                        .name,
                    0L,
                    null,
                    collectorInfo.sessionId,
                    null
                )
            )
            handleStore.clear()
        } else {
            Logger.INSTANCE.logEvent(
                SavePlayerHandleError(
                    0L,
                    null,
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        setHandleResult.errorCode.toString(),
                        setHandleResult.status.name,
                        false,
                        "none",
                        arrayOf()
                    ),
                    collectorInfo.sessionId,
                    null
                )
            )
        }
    }

    /**
     * Skips entirely when no profile needs a handle; otherwise the count and fetch run under the
     * mutex in the background.
     */
    private fun prefetchForAgent(userAgent: UserAgent, source: String) {
        if (!isHandleRequired(userAgent)) {
            Log.d(
                TAG,
                "checkAndRefreshOnUserAuth - skip, isHandleRequired = false"
            )
            return
        }
        launch(exceptionHandler) {
            prefetchMutex.withLock {
                val handlesRequired = countNeeded(userAgent)
                val handlesPrefetched = countPrefetched()
                // Examples: 3 needed and 1 stored gives 2, capped to 1; 1 needed and 2 stored
                // gives -1, then null; for source "onLogin" with 0 needed, 0 fails takeIf and the
                // fallback gives 1.
                val handlesToPrefetch = (handlesRequired - handlesPrefetched)
                    .coerceAtMost(1) // cap to 1
                    .takeIf { it > 0 } // for onLogin, fetch one handle even when none are needed
                    ?: 1.takeIf { source == "onLogin" && handlesRequired == 0 }

                Log.d(
                    TAG,
                    "checkAndRefreshOnUserAuth - source:$source, handlesNeeded: $handlesRequired, handlesPrefetched:$handlesPrefetched, handlesToPrefetch:$handlesToPrefetch"
                )
                // A null count ends the coroutine without fetching; because of the cap, the loop
                // runs at most once per call.
                for (i in 0 until (handlesToPrefetch ?: return@launch)) {
                    val requestId = newRequestId()
                    val handleRequest = AutoHandleRequest(userAgent, true, requestId)
                    val response = handleRequest.execute()
                    Log.d(TAG, "prefetchedHandle source:$source, req:$i, Response $response")
                    // Logged as a prefetch, so it is not marked served until prefetchHandle takes
                    // it from a slot.
                    handlePrefetchResponse(response, true, requestId)
                    response.handle?.let {
                        putPrefetchedHandle(it)
                    }
                }
            }
        }
    }

    /**
     * Finds or creates the entry for the profile; the flag can only be switched on here, never
     * back off.
     */
    private fun markTooltipShown(currentProfileGuid: String, isAutoHandleTooltipShown: Boolean) {
        val profileFlag = profileFlags.firstOrNull {
            it.profileGuid == currentProfileGuid
        } ?: run {
            ProfileFeatureFlags().apply {
                profileGuid = currentProfileGuid
                autoHandleToolTipShown = false
            }.also { profileFlags.add(it) }
        }
        if (isAutoHandleTooltipShown) {
            profileFlag.autoHandleToolTipShown = true
        }
        Log.d(TAG, "setTooltipForProfile mNgpStoreProfileFlags:${profileFlags}")
    }

    /**
     * Logs the fetch outcome; an Ok response with a null handle logs nothing and serves nothing.
     */
    private fun handlePrefetchResponse(
        handleResponse: AutoHandleRequest.Response,
        fromPrefetch: Boolean,
        requestId: String
    ) {
        if (handleResponse.status == AutoHandleStatus.Ok) {
            if (handleResponse.handle != null) {
                Logger.INSTANCE.logEvent(
                    FetchPlayerAutoGenHandlesEnd(
                        arrayOf(handleResponse.handle!!),
                        fromPrefetch,
                        null,
                        false,
                        0L,
                        handleResponse.status
                            .ordinal.toString(),
                        handleResponse.status
                            .name,
                        0L,
                        requestId,
                        collectorInfo.sessionId,
                        null
                    )
                )
            }
            if (fromPrefetch.not() && handleResponse.handle != null) {
                // Handles fetched directly are served at once; prefetched ones are served later in
                // prefetchHandle, so each handle is counted once.
                serveHandle(handleResponse.handle!!) // mark both prefetched and un-prefetched as served
            }
        } else {
            Logger.INSTANCE.logEvent(
                FetchPlayerAutoGenHandlesError(
                    0L,
                    null,
                    null,
                    requestId,
                    ErrorType.identity,
                    ErrorDetails(
                        handleResponse.errorMessage,
                        handleResponse.status.name,
                        false,
                        "none",
                        arrayOf()
                    ),
                    collectorInfo.sessionId,
                    null
                )
            )
        }
    }

    /**
     * Records the handle so the next successful save can report it, and emits a serve event tied
     * to the session.
     */
    private fun serveHandle(handle: String) {
        handleStore.addServedHandle(handle)
        val servePlayerAutoGenHandle = ServePlayerAutoGenHandle(
            handle,
            collectorInfo.sessionId,
            null
        )
        Logger.INSTANCE.logEvent(servePlayerAutoGenHandle)
    }

    /**
     * Writes to the first empty slot; if both slots are taken, the handle is dropped and only a
     * debug line is logged.
     */
    private fun putPrefetchedHandle(handle: String) {
        // make sure we save it to an empty "slot"
        listOf(KEY_AUTO_HANDLE_FIRST, KEY_AUTO_HANDLE_SECOND).find {
            PreferenceUtils.getString(context, it, null) == null
        }?.let {
            PreferenceUtils.putString(context, it, handle)
        } ?: Log.d(
            TAG,
            "putPrefetchedHandle - fetched extra unnecessarily"
        )
    }

    /**
     * Returns true when any profile needs a handle, and also when the profile list is null, so an
     * unknown state still allows a prefetch.
     */
    private fun isHandleRequired(userAgent: UserAgent): Boolean {
        return userAgent.allProfiles?.any {
            ProfileHandleUtils.needsHandle(it)
        } ?: true
    }

    /**
     * Counts non-kids profiles without a full handle, but only when the user is logged in with an
     * activated profile; otherwise returns 0.
     */
    private fun countNeeded(userAgent: UserAgent): Int {
        return if (userAgent.isUserLoggedIn && userAgent.isCurrentProfileActivated) {
            userAgent.allProfiles?.count { !it.isKidsProfile && it.fullHandle == null }
                ?: 0
        } else {
            0
        }
    }

    /**
     * Returns 0, 1 or 2, the number of non-null slots.
     */
    private fun countPrefetched(): Int {
        return sequenceOf(KEY_AUTO_HANDLE_FIRST, KEY_AUTO_HANDLE_SECOND)
            .count { PreferenceUtils.getString(context, it, null) != null }
    }

    private fun newRequestId() = UUID.randomUUID().toString()

    /**
     * Replaces the list only when both the blob and its flags are non-null, then restores the
     * current profile's entry without changing its flag.
     */
    private fun syncProfileFlags() {
        NetflixPlatformProvider.netflixPlatformProperty?.platformServices?.ngpStoreApi?.let {
            FeatureFlagsStore.readFeatureFlags(it, object : FeatureFlagsStore.FeatureFlagsReadCallback {
                override fun onFeatureFlagsRead(featureFlagsBlob: FeatureFlagsBlob?) {
                    Log.d(TAG, "featureFlagsBlob: $featureFlagsBlob")
                    if (featureFlagsBlob != null && featureFlagsBlob.flags != null) {
                        profileFlags = featureFlagsBlob.flags!! as MutableList<ProfileFeatureFlags>
                        userAgent.currentProfileGuid?.let { markTooltipShown(it, false) }
                    }
                }
            })
        }
    }

    /**
     * Set in initialize; its session id is attached to every event logged here.
     */
    lateinit var collectorInfo: LoggingContext

    companion object {
        private const val TAG = "nf_identity_autoHandle"
        /**
         * The two preference keys are the only prefetch slots, which caps stored handles at two.
         */
        private const val KEY_AUTO_HANDLE_FIRST = "firstAutoHandle"
        private const val KEY_AUTO_HANDLE_SECOND = "secondAutoHandle"
    }
}
