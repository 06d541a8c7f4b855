/*
 * Sets up push messaging behind a feature flag and then keeps a listener told of token, permission
 * and login changes. initAgent toggles two manifest components to match the flag, checks the
 * Firebase configuration synchronously, and then fetches credentials and initializes Firebase on a
 * coroutine before reporting completion. listenForTokenChanges should run only after that
 * initialization has succeeded. It starts three coroutines that share two state flows. The
 * foreground and consent collectors write into those flows, and a combined, deduplicated and
 * debounced stream reads them and reports to the listener. fetchToken is used by both the startup
 * and foreground paths and logs every request outcome.
 */
package com.netflix.fcm

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.PushServiceInitialized
import com.netflix.cl.model.event.discrete.PushTokenRequested
import com.netflix.fcm.FirebaseService as FirebaseInitializer
import com.netflix.fcm.FirebaseServiceImpl as DefaultFirebaseInitializer
import com.netflix.games.cl.ClLogger
import com.netflix.games.messaging.push.MessagingStateListener
import com.netflix.games.messaging.push.NotificationPermissionProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent as BaseMessagingOnboardingAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.loginStateFlow
import com.netflix.mediaclient.util.DebugUtils as BuildUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Shared log tag for every class in this package.
 */
internal const val kTag = "nf_MessagingOnboardingAgent"

/**
 * The context passed to the base agent runs work on the IO dispatcher under a SupervisorJob, so a
 * failing child coroutine does not cancel its siblings.
 */
class MessagingOnboardingAgent(
    context: PlatformClientContext,
    depPriority: List<String>,
    logger: ClLogger,
    private val initializer: FirebaseInitializer = DefaultFirebaseInitializer(),
) : BaseMessagingOnboardingAgent(
    context,
    depPriority,
    logger,
    Dispatchers.IO + SupervisorJob(null) + CoroutineName("NgpMessagingInitializer")
), CoroutineScope {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance in the process; it is never
         * cleared here, so token listening can start at most once.
         */
        private val observingTokenState = AtomicBoolean(false)
    }

    /**
     * Assigned only inside initAgent's launched coroutine; reading it before that assignment
     * throws.
     */
    private lateinit var firebaseCredentialProvider: CredentialsProvider
    /**
     * Read once on first access and then cached, so initAgent and listenForTokenChanges always see
     * the same flag value.
     */
    private val onboardingEnabled: Boolean by lazy(this::readOnboardingFlag)
    private val appContext: Context = context.appContext
    // The base agent's logger and GraphQL client, under the names this agent uses.
    private val clLogger: ClLogger get() = getLogger()
    private val config get() = getGraphQLClient()

    private fun readOnboardingFlag(): Boolean {
        return MessagingFlags.isEasyModeEnabled()
    }

    override fun initAgent() {
        Log.d(kTag, "Firebase onboarding enabled? = $onboardingEnabled")
        val packageManager: PackageManager = appContext.packageManager
        ComponentName(appContext, NgpMessagingService::class.java).also {
            // Both components are set on every init, so turning the flag off also disables them;
            // DONT_KILL_APP avoids restarting the process for the change.
            packageManager.setComponentEnabledSetting(
                it,
                if (onboardingEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
        ComponentName(appContext, NotificationDismissActionReceiver::class.java).also {
            packageManager.setComponentEnabledSetting(
                it,
                if (onboardingEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
        if (onboardingEnabled) {
            // A bad configuration is detected here, before any coroutine is launched.
            val init = initializer.checkConfiguration(appContext)
            if (init.status.isError) {
                reportInitFailure(init.status.statusCode, null)
                // Debug builds throw the failure message. Other builds still complete init with
                // OK, so agent startup is not held up.
                if (BuildUtils.isDebugBuild()) {
                    throw IllegalStateException(init.status.message)
                }
                onInitComplete(CommonStatus.OK)
                return
            }
            // Credentials are fetched and applied off the caller's thread. onInitComplete runs
            // only after initialize returns, whatever its outcome.
            launch {
                firebaseCredentialProvider = CredentialsProvider(
                    appContext,
                    config,
                    clLogger,
                )
                val credentials = firebaseCredentialProvider.fetchCredentials()
                Log.d(kTag, "Got FirebaseCredentials ${credentials != null}")
                // credentials may be null here; it is passed to initialize unchanged.
                val credentialsInit =
                    initializer.initialize(appContext, credentials)
                if (credentialsInit.status.isSuccess) {
                    clLogger.logEvent(PushServiceInitialized(true, null))
                } else {
                    reportInitFailure(credentialsInit.status.statusCode)
                }
                onInitComplete(CommonStatus.OK)
            }
        } else {
            onInitComplete(CommonStatus.OK)
        }
    }

    override fun getAgentName(): String = "MessagingOnboardingAgent"

    /**
     * Returns early unless the flag is on and Firebase has initialized, and it starts the
     * listeners at most once.
     */
    fun listenForTokenChanges(
        userAgent: UserAgent,
        messagingUserAgent: MessagingStateListener,
        messagingUtils: NotificationPermissionProvider,
        appVisibilityFlow: Flow<Boolean>,
        backgroundFlow: Flow<Boolean>,
    ) {
        Log.d(kTag, "Listen for messaging token changes?")
        if (!onboardingEnabled) {
            Log.d(kTag, "... no. Firebase auto-onboarding disabled.")
            return
        }

        if (!initializer.isInitialized()) {
            Log.d(kTag, "... no. Firebase did not successfully initialize.")
            return
        }

        // getAndSet is atomic: only the first caller reads false and proceeds, and every later or
        // concurrent caller returns here.
        if (observingTokenState.getAndSet(true)) {
            Log.d(kTag, "... no. Token listening already started.")
            return
        }

        Log.d(kTag, "... yes. Start listening to messaging token changes.")
        // Permission is seeded with its current value so that combine has a starting value. The
        // token starts as null and is filtered out below.
        val notificationPermission = MutableStateFlow(messagingUtils.hasNotificationPermission())
        val fcmToken = MutableStateFlow<String?>(null)

        // Report token, notification permission and login state to the listener as they change
        launch {
                    // The fetched token is emitted before the flow's own null, which filterNotNull
                    // drops, so nothing is reported until a non-null token exists. Repeated
                    // identical triples are dropped, and debounce reports only the last triple
                    // after 2 s of quiet. For example, a permission change at 0 s and a login
                    // change at 1 s produce one report at 3 s carrying both.
                    combineTransform(
                        fcmToken.onStart(CredentialsSource(this@MessagingOnboardingAgent)).filterNotNull(),
                        notificationPermission,
                        loginStateFlow(userAgent).onStart(LoginStateSource(userAgent)),
                        CredentialsCombiner(),
                    )
                .distinctUntilChanged()
                .debounce(2000L)
            .collect(CredentialsLogger(messagingUserAgent))
        }

        // Each time the app comes to the foreground, request a fresh token and re-read the notification permission
        launch {
            // Only foreground (true) events reach the handler, which refreshes the token and the
            // permission.
            appVisibilityFlow.collect(
                VisibilityFilter(
                    VisibilityHandler(
                        this@MessagingOnboardingAgent,
                        fcmToken,
                        notificationPermission,
                        messagingUtils,
                    )
                )
            )
        }

        // Forward notification consent changes into the permission state
        launch {
            // Each consent value overwrites the permission state that the combined stream reads.
            backgroundFlow.collect(
                ConsentEmitter(notificationPermission)
            )
        }
    }

    /**
     * Requests the push token and returns it if successful, or null on failure.
     */
    suspend fun fetchToken(): String? {
        // On error, a failed PushTokenRequested is logged with the code name, the code's numeric
        // value and the cause's stack trace if present, and the method returns null. On success it
        // logs a successful request and returns the value.
        val result = initializer.fetchToken()
        if (result.status.isError) {
            val code: StatusCode = result.status.statusCode
            val cause = result.status.cause
            Log.e(kTag, "Push token request failed $code")
            clLogger.logEvent(
                PushTokenRequested(
                    false,
                    ErrorDetails(
                        code.name,
                        code.value.toString(),
                        false,
                        cause?.stackTraceToString(),
                        null,
                    )
                )
            )
            return null
        }
        clLogger.logEvent(PushTokenRequested(true, null))
        return result.value
    }

    /**
     * The logged ErrorDetails carries the status name and numeric value but no stack trace.
     */
    private fun reportInitFailure(status: StatusCode, cause: Throwable? = null) {
        Log.e(kTag, "Push service initialization failed $status")
        clLogger.logEvent(
            PushServiceInitialized(
                false,
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    false,
                    null,
                    null,
                )
            )
        )
    }
}
