/*
 * Bridges push token registration and revocation, and notification lifecycle events, to the
 * platform's request handlers and to telemetry. register and revoke each open a telemetry session
 * and run the request under a timeout. They then close the session with an ended event that
 * records the token, the permission and enabled state, and the serialized result. The requests get
 * a GraphQL client through awaitClient, which keeps the UserAgent in the shared userAgent field so
 * later calls skip the wait. The handlers' callbacks are turned into suspensions that the callback
 * classes resume, while notifyEvent runs synchronously and maps each event kind to one discrete
 * telemetry event.
 */
package com.netflix.games.messaging.notifications

import android.content.Context
import com.netflix.cl.model.PushNotificationsRegistrationType
import com.netflix.cl.model.event.discrete.DiscreteEvent as DiscreteEventTracked
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.cl.model.event.session.RegisterForPushNotificationsEnded
import com.netflix.cl.model.event.session.action.RegisterForPushNotifications
import com.netflix.games.Outcome
import com.netflix.games.cl.ClLogger
import com.netflix.games.metrics.ApiMetrics
import com.netflix.games.core.Service
import com.netflix.games.Timeouts.timeout as defaultTimeout
import com.netflix.games.messaging.core.NotificationManagerApi as EventMapper
import com.netflix.games.messaging.api.NotificationsApi
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.push.PushRegisterHandler as RegisterPushTokenRequest
import com.netflix.mediaclient.service.push.PushRevokeHandler as RevokePushTokenRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.service.user.graphqlClient
import com.netflix.mediaclient.service.user.isUserLoggedIn
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.notification.Payload
import com.netflix.nfgsdk.internal.notification.ScheduleInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import com.netflix.games.messaging.notifications.NotificationManagerImpl as NotificationEventMapper
import kotlin.time.Duration
import kotlinx.coroutines.withTimeoutOrNull

/**
 * isEnabled is copied into the ended session events and into every notification event except the
 * scheduled one; eventMapper is handed to the register request and also supplies the permission
 * flag and the serialized mapper state for the ended events.
 */
internal class NotificationsServiceImpl(
    private val context: Context,
    private val logger: ClLogger,
    private val metricsStore: ApiMetrics,
    private val serviceName: String = "NotificationsServiceImpl",
    private val isEnabled: Boolean,
    private val eventMapper: EventMapper = NotificationEventMapper(context, metricsStore),
    private val timeout: Duration = defaultTimeout(),
) : Service, NotificationsApi {
    /**
     * Set by the first awaitClient call that gets an agent and reused afterwards; it stays null
     * until then, so an ended event logged after a failed lookup reports the user as not logged
     * in.
     */
    private var userAgent: UserAgent? = null

    override fun metrics(): ApiMetrics = metricsStore

    override fun name(): String = serviceName

    /**
     * Returns the cached agent's client when there is one; otherwise it waits for the platform to
     * provide a UserAgent, stores it and throws when none arrives. Both callers catch that throw
     * and turn it into an Error.Exception outcome.
     */
    private suspend fun awaitClient(): GraphQLClient {
        if (userAgent != null) return userAgent!!.graphqlClient
        userAgent = NetflixPlatformProvider.waitForAgent(
            UserAgent::class.java,
        )
        if (userAgent == null) throw RuntimeException("UserAgent failed to initialize.")
        return userAgent!!.graphqlClient
    }

    /**
     * Resolves to Success or Error.Failure through TokenRegistrationCallback, or to
     * Error.Exception when no client can be obtained; the timeout is applied by register, not
     * here.
     */
    private suspend fun sendRegisterToken(token: String): Outcome<Unit, NotificationsApi.Error> {
        log("registerMessagingToken(notificationToken=$token)")
        val client =
            try {
                awaitClient()
            } catch (error: Throwable) {
                return Outcome.Failure(NotificationsApi.Error.Exception(error))
            }
        // Turns the request's callback into a suspension. The coroutine resumes when
        // TokenRegistrationCallback calls onSuccess or onFailure, or when it is cancelled.
        return suspendCancellableCoroutine { continuation ->
            RegisterPushTokenRequest(
                token,
                context,
                client,
                eventMapper,
                TokenRegistrationCallback(
                    this,
                    continuation,
                ),
            ).execute()
        }
    }

    /**
     * Mirrors sendRegisterToken for revocation, but the revoke request receives only the token,
     * the client and the callback, with no context or eventMapper.
     */
    private suspend fun revokeToken(token: String): Outcome<Unit, NotificationsApi.Error> {
        log("revokeMessagingToken(notificationToken=$token)")
        val client =
            try {
                awaitClient()
            } catch (error: Throwable) {
                return Outcome.Failure(NotificationsApi.Error.Exception(error))
            }
        // Same bridge as in sendRegisterToken, resumed by TokenRevocationCallback.
        return suspendCancellableCoroutine { continuation ->
            RevokePushTokenRequest(token, client, TokenRevocationCallback(this, continuation)).execute()
        }
    }

    /**
     * The same eventData object is passed to startSession and then into the ended event, so the
     * two log calls refer to one session.
     */
    override suspend fun register(token: String): Outcome<Unit, NotificationsApi.Error> {
        val eventData = RegisterForPushNotifications(null, null, null, null)
        logger.startSession(eventData)

        // a null result means the request did not finish before the timeout
        val result = when (val result = withTimeoutOrNull(timeout) { sendRegisterToken(token) }) {
            // If the handler has not called back within timeout, withTimeoutOrNull cancels the
            // suspended request and yields null, which is reported as Error.Unknown rather than as
            // a distinct timeout error.
            null -> Outcome.Failure(NotificationsApi.Error.Unknown)
            else -> result
        }
        // Reached for success, failure, exception and timeout alike, because result is non-null by
        // this point; userAgent can still be null when awaitClient failed, hence the false
        // fallback.
        logger.endSession(
            RegisterForPushNotificationsEnded(
                eventData,
                false,
                token,
                NotificationSerializer.serialize(eventMapper),
                userAgent?.isUserLoggedIn ?: false,
                PushNotificationsRegistrationType.register,
                eventMapper.hasPermission(),
                isEnabled,
                NotificationSerializer.serialize(result),
            ),
        )
        return result
    }

    /**
     * Same flow as register, including the RegisterForPushNotifications session event, but the
     * ended event carries the registration type revoke.
     */
    override suspend fun revoke(token: String): Outcome<Unit, NotificationsApi.Error> {
        val eventData = RegisterForPushNotifications(null, null, null, null)
        logger.startSession(eventData)

        val result =
            when (
                val result =
                    withTimeoutOrNull(
                        timeout,
                    ) { revokeToken(token) }
            ) {
                // A timeout again becomes Error.Unknown.
                null -> Outcome.Failure(NotificationsApi.Error.Unknown)
                else -> result
            }
        logger.endSession(
            RegisterForPushNotificationsEnded(
                eventData,
                false,
                token,
                NotificationSerializer.serialize(eventMapper),
                userAgent?.isUserLoggedIn ?: false,
                PushNotificationsRegistrationType.revoke,
                eventMapper.hasPermission(),
                isEnabled,
                NotificationSerializer.serialize(result),
            ),
        )
        return result
    }

    /**
     * Builds one discrete telemetry event from the event kind and the JSON text, then logs it. Any
     * exception thrown while reading the data, building the event or logging it is caught and
     * returned as EventError.Exception instead of propagating to the caller.
     */
    override fun notifyEvent(
        notificationEvent: NotificationEvent,
        jsonData: String,
    ): Outcome<Unit, NotificationsApi.EventError> {
        log("notifyMessagingEvent(notificationEvent=$notificationEvent, jsonData=$jsonData)")
        return try {
            // One timestamp is taken before the branch, so every event kind records the moment
            // notifyEvent ran.
            val telemetryTimestamp = Clock.currentTimestamp()
            val payload = Payload(jsonData)
            val event: DiscreteEventTracked =
                when (notificationEvent) {
                    // Only the received event takes the extra leading 0L argument.
                    NotificationEvent.RECEIVED ->
                        PushNotificationReceived(
                            0L,
                            isEnabled,
                            telemetryTimestamp,
                            payload,
                        )

                    // Argument order differs between these constructors: presented puts isEnabled
                    // before the timestamp, while acknowledged and dismissed put the timestamp
                    // first, so edits must follow each constructor's parameter order.
                    NotificationEvent.PRESENTED ->
                        PushNotificationPresented(
                            isEnabled,
                            telemetryTimestamp,
                            payload,
                        )

                    NotificationEvent.ACKNOWLEDGED ->
                        PushNotificationAcknowledged(
                            telemetryTimestamp,
                            isEnabled,
                            payload,
                        )

                    NotificationEvent.DISMISSED ->
                        PushNotificationDismissed(
                            telemetryTimestamp,
                            isEnabled,
                            payload,
                        )

                    // IGNORED is logged as a PushNotificationDismissed event, so ignored and
                    // dismissed notifications look the same in this telemetry.
                    NotificationEvent.IGNORED ->
                        PushNotificationDismissed(
                            telemetryTimestamp,
                            isEnabled,
                            payload,
                        )

                    // jsonData is read twice, once as the Payload and once as ScheduleInfo, which
                    // supplies the delay in milliseconds and the tag; this event carries no
                    // isEnabled flag.
                    NotificationEvent.SCHEDULED ->
                        ScheduleInfo(jsonData).let {
                            LocalNotificationScheduled(
                                it.delayMillis(),
                                it.tag(),
                                telemetryTimestamp,
                                payload,
                            )
                        }
                }
            logger.logEvent(event)
            Outcome.Success(Unit)
        } catch (error: Throwable) {
            Outcome.Failure(NotificationsApi.EventError.Exception(error))
        }
    }

    companion object
}
