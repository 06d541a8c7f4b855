/*
 * Sets up a separately named Firebase app from caller-supplied credentials, checks the package's
 * declared messaging services, and fetches the FCM registration token as a suspend call.
 * initialize sets the shared initialized flag, and fetchToken returns a failure without touching
 * Firebase while that flag is false. fetchToken turns Firebase's callback-based token task into a
 * coroutine result by handing its continuation to TokenCompleteListener. checkConfiguration is
 * independent of the other two calls.
 */
package com.netflix.fcm

import android.content.Context
import android.content.pm.PackageManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.netflix.games.internal.GamesResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class FirebaseServiceImpl : FirebaseService {
    /**
     * Set only after initializeApp returns without throwing, and never reset here.
     */
    private var initialized = false

    override fun initialize(context: Context, credentials: FirebaseCredentials?): GamesResult<Unit> {
        return if (credentials == null) {
            GamesResult.failure(StatusCode.NOTIFICATION_FIREBASE_CREDENTIALS_NOT_FOUND)
        } else {
            Log.info(LOG_TAG, "Starting Firebase initialization...")

            try {
                val firebaseOptions = FirebaseOptions.Builder()
                    .setApiKey(credentials.apiKey)
                    .setApplicationId(credentials.applicationId)
                    .setProjectId(credentials.projectId)
                    .setGcmSenderId(credentials.gcmSenderId)
                    .build()

                // Registering under FIREBASE_APP_NAME keeps this app apart from the default
                // FirebaseApp. Firebase throws IllegalStateException when an app with that name
                // already exists, so calling initialize again lands in the catch below and returns
                // a failure, while initialized stays true from the first call.
                FirebaseApp.initializeApp(
                    context,
                    firebaseOptions,
                    FIREBASE_APP_NAME
                )
                initialized = true

                Log.info(LOG_TAG, "Firebase initialized")
                GamesResult.success(Unit)
            } catch (exception: IllegalStateException) {
                GamesResult.failure(
                    StatusCode.NOTIFICATION_FIREBASE_INITIALIZATION_FAILED, null, exception)
            }
        }
    }

    // Succeeds only when the app declares exactly one FirebaseMessagingService
    // subclass and that subclass is an NgpMessagingService.
    @Throws(PackageManager.NameNotFoundException::class, ClassNotFoundException::class)
    override fun checkConfiguration(context: Context): GamesResult<Unit> {
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(
            packageName, PackageManager.GET_SERVICES)

        // Class.forName loads each declared service, so a manifest entry whose class is absent
        // throws ClassNotFoundException out of this method; the base FirebaseMessagingService
        // itself is dropped before only its subclasses are kept.
        val messagingServices = packageInfo?.services?.map {
            Class.forName(it.name)
        }?.filter {
            it.name != FirebaseMessagingService::class.java.name
        }?.filter {
            FirebaseMessagingService::class.java.isAssignableFrom(it)
        } ?: emptyList()

        val ngpMessagingServices = messagingServices.filter {
            NgpMessagingService::class.java.isAssignableFrom(it)
        }

        // For example, one NgpMessagingService subclass plus one other messaging service gives
        // counts 1 and 2, so this fails and culprits names the other class. With none declared,
        // both counts are 0 and the message lists no culprits.
        return if (ngpMessagingServices.size == 1 && messagingServices.size == 1) {
            Log.info(LOG_TAG, "NGP Messaging service properly configured.")

            GamesResult.success(Unit)
        } else {
            val culprits = messagingServices.filterNot {
                NgpMessagingService::class.java.isAssignableFrom(it)
            }.joinToString(",") { it.name }

            GamesResult.failure(
                StatusCode.NOTIFICATION_DUPLICATE_FIREBASE_MESSAGING_SERVICE,
                "Conflicting FirebaseMessagingService setup(s) detected ($culprits). " +
                "Remove the conflicts to allow proper messaging onboarding."
            )
        }
    }

    override fun isInitialized() = initialized

    override suspend fun fetchToken(): GamesResult<String> {
        return if (!initialized) {
            Log.info(LOG_TAG, "Token refresh disabled.")
            GamesResult.failure(StatusCode.NOTIFICATION_FIREBASE_INITIALIZATION_FAILED)
        } else {
            // Suspends until TokenCompleteListener resumes from the task callback, or until the
            // catch below resumes with a failure.
            suspendCancellableCoroutine { continuation ->
                try {
                    // getInstance throws IllegalStateException when no app of that name exists;
                    // the catch turns that into a token error.
                    FirebaseApp
                        .getInstance(FIREBASE_APP_NAME)
                        .get(FirebaseMessaging::class.java)
                        .token
                        .addOnCompleteListener(TokenCompleteListener(continuation))
                } catch (e: IllegalStateException) {
                    Log.error(LOG_TAG, e, "Error fetching FCM token")
                    continuation.resume(
                        GamesResult.failure(
                            StatusCode.NOTIFICATION_FIREBASE_GET_TOKEN_ERROR, null, e
                        )
                    )
                }
            }
        }
    }

    companion object {
        internal const val LOG_TAG = "nf_FirebaseServiceImpl"
        private const val FIREBASE_APP_NAME = "NetflixGamesFirebase"
    }
}
