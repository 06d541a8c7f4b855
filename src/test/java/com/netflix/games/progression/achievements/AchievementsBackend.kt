/*
 * Builds a test double of the platform for the achievement jobs. A Robolectric shadow hands the
 * Room builder back unchanged, and the backend's GraphQL client, user agent and client context are
 * dynamic proxies that answer from mutable fields. The client reads `online`, `receiptsDown` and
 * `server` on every call, so a test can flip them between steps and the next request sees the
 * change. Unlock and mark-as-read requests are recorded in copy-on-write lists that the test
 * thread reads while background jobs append to them. Properties initialize top to bottom: the
 * features object is built from the proxies, its achievement component yields the store, api and
 * UI agent, and the platform is held before start() hands it all of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.games.progression.achievements

import androidx.room.RoomDatabase
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.metrics.MetricSource
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery
import com.netflix.nfgsdk.internal.graphql.data.MarkAchievementsAsReadMutation as MarkAsReadMutation
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.Achievement as AchievementFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementDefinition
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementState
import com.netflix.nfgsdk.internal.storage.database.SqlCipherOpenHelperConfigurer
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** SQLCipher's native library is not in the test host: the achievement database is plain SQLite there. */
@Implements(SqlCipherOpenHelperConfigurer::class)
class PlainDatabaseShadow {
    /**
     * Returns the builder it was given, so nothing from the configurer is applied and the database
     * opens as plain SQLite.
     */
    @Implementation
    fun <T : RoomDatabase> configure(builder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> = builder

    /**
     * Always true, so the store sees a key whether or not one was written in the test host.
     */
    @Implementation
    fun isKeyPresent(): Boolean = true
}

/**
 * The platform as the achievements jobs see it: the project's game features agent with its achievement
 * pieces, on a user agent with a profile given by the test, and a GraphQL server that lists the game's
 * achievements and answers unlocks the way the operations' own data classes carry them; the device's
 * network is validated while [online]. NetflixPlatformProvider holds the platform once [start] starts it.
 */
internal class AchievementsBackend {
    /**
     * The Robolectric application, shared by the client context, AppHolder and the network state.
     */
    val context = RuntimeEnvironment.getApplication()

    /**
     * Volatile because the GraphQL client and the metric source read it on job threads. Setting it
     * also pushes the new value to AgentTests.network, so the device's network state follows the
     * flag.
     */
    @Volatile var online = true
        set(value) {
            field = value
            AgentTests.network(value, context)
        }
    /** While set, read receipts (mark-as-read) fail as if the network dropped. */
    @Volatile var receiptsDown = false
    /**
     * Returned as is by getCurrentProfileGuid; volatile so a change made by the test reaches agent
     * threads.
     */
    @Volatile var profile: String? = "p1"
    /** The achievements on the server: name to (unlocked at, hidden). */
    val server = linkedMapOf("first" to ("2024-01-02T03:04:05.000Z" to false), "second" to (null to false), "secret" to (null to true))
    /**
     * Achievement ids in the order unlock requests carried them, across all calls. Copy-on-write,
     * because the client appends from coroutine threads while the test reads.
     */
    val unlockRequests = CopyOnWriteArrayList<String>()
    /**
     * Names from mark-as-read calls that got through; a call made while receiptsDown is set throws
     * before adding anything.
     */
    val receipts = CopyOnWriteArrayList<String>()
    /**
     * Only completeShowAchievementsPanelFlow is recorded; every other SdkUiApi call is answered
     * with Unit.
     */
    val panelsShown = CopyOnWriteArrayList<String>()

    /**
     * The casts of each Data to D are unchecked; they hold because each branch builds the Data of
     * the operation it matched.
     */
    @Suppress("UNCHECKED_CAST")
    val client = object : GraphQLClient {
        // The online check comes first, so going offline fails every operation, listing included,
        // with a network exception.
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            if (!online) throw ApolloNetworkException("offline")
            return when (operation) {
                is AchievementsQuery -> ApolloResponse(operation, AchievementsQuery.Data(server.map { (name, state) -> node(name, state) }) as D, null)
                is UnlockAchievementsQuery -> {
                    // One success per input, echoing its requestId so the caller can match each
                    // result to its request.
                    val results = operation.items.map { input ->
                        unlockRequests += input.achievementId
                        // Also marks the achievement unlocked on the server, so a later
                        // AchievementsQuery lists it with this same time.
                        server[input.achievementId] = "2024-05-06T07:08:09.000Z" to false
                        UnlockAchievementsQuery.AchievementUnlockResult(
                            "NGPAchievement_UnlockSuccess",
                            UnlockAchievementsQuery.AchievementUnlockSuccess(input.achievementId, input.requestId, "2024-05-06T07:08:09.000Z"),
                            null,
                            null,
                        )
                    }
                    ApolloResponse(operation, UnlockAchievementsQuery.Data(results) as D, null)
                }
                is MarkAsReadMutation -> {
                    // Thrown before any name is recorded, so a failed batch leaves receipts
                    // unchanged.
                    if (receiptsDown) throw ApolloNetworkException("receipts down")
                    val results = operation.platforms.map { input ->
                        receipts += input.achievementName
                        MarkAsReadMutation.Metric(
                            "NGPAchievement_MarkAsReadSuccess",
                            MarkAsReadMutation.Composite(input.achievementName, input.idempotentKey, "2024-05-06T07:08:10.000Z"),
                            null,
                            null,
                        )
                    }
                    ApolloResponse(operation, MarkAsReadMutation.Data(results) as D, null)
                }
                else -> throw UnsupportedOperationException(operation.name())
            }
        }
    }

    /**
     * A non-null unlock time gives an Unlocked status with that time and no Locked part; otherwise
     * Locked carries the hidden flag. For example, "secret" (null, true) gives Locked(true), which
     * the sync test reads back as LOCKED_HIDDEN.
     */
    private fun node(name: String, state: Pair<String?, Boolean>) = AchievementsQuery.NgpAchievement(
        "NGPAchievement",
        AchievementFragment(
            name,
            AchievementFragment.Definition("NGPAchievement_Definition", AchievementDefinition("Title of $name", "Do $name", null, "Did $name", null, null, 1)),
            AchievementFragment.Status(
                "NGPAchievement_Status",
                AchievementState(
                    "NGPAchievement_Status",
                    state.first?.let { AchievementState.Unlocked(it, null) },
                    if (state.first == null) AchievementState.Locked(state.second) else null,
                ),
            ),
        ),
    )

    val sdkUi = proxy<SdkUiApi> { name, _ -> if (name == "completeShowAchievementsPanelFlow") panelsShown += name; Unit }

    /**
     * Answers the app context under both getter names; any other method returns null, which the
     * proxy turns into a NullPointerException if that method returns a primitive.
     */
    private val clientContext = proxy<PlatformClientContext> { name, _ ->
        when (name) {
            "getSdkUi" -> sdkUi
            "getAppContext", "getContext" -> context
            "getPackageName" -> context.packageName
            else -> null
        }
    }

    /**
     * A signed-in, activated, ready user on `profile`. Unanswered methods throw, so a new call the
     * fake does not handle shows up at once. addReadyListener calls onReady right away, on the
     * caller's thread, with this same proxy.
     */
    val user: UserAgent = proxy { name, args ->
        when (name) {
            "getGraphQLClient" -> client
            "getCurrentProfileGuid" -> profile
            "getPlatformClientContext" -> clientContext
            "isUserLoggedIn", "isCurrentProfileActivated", "isReady" -> true
            "getAllProfiles" -> null
            "addListener", "removeListener" -> Unit
            "getAgentName", "toString" -> "UserAgent"
            // built after the message-security agent, which the test does not start
            "getDependencies" -> listOf("MSLAgent")
            "addReadyListener" -> (args!![0] as AgentReadyListener<UserAgent>).onReady(userAgent())
            "hashCode" -> 1
            "equals" -> args!![0] === userAgent()
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * Lets the proxy's answers hand back the proxy itself: equals compares by identity with it and
     * ready listeners receive it.
     */
    private fun userAgent() = user

    /**
     * Always foreground; connected follows `online`, so the metric source agrees with the client.
     */
    val metricSource = object : MetricSource {
        override fun isForeground() = true
        override fun isConnected() = online
    }

    val gameFeatures = FeaturesPlatform.features(user, clientContext)
    val component = gameFeatures.getAchievementComponent()
    val store = component.store()
    val api = component.api()
    /**
     * The cast throws during construction if the component returns another implementation.
     */
    val uiAgent = component.uiAgent() as AchievementUiAgentImpl

    private val platformImpl = FeaturesPlatform.hold(gameFeatures, user, clientContext = clientContext)
    val platform: NetflixPlatform = platformImpl

    init {
        // A property initializer does not run the setter, so the starting value is pushed here
        // before any test flips it.
        AgentTests.network(online, context)
    }

    /**
     * The SDK started (AppHolder) and its platform started once the user agent is ready: the features agent
     * starts its achievement UI agent on the user agent.
     */
    fun start() {
        // AppHolder is initialized before the platform starts the features agent, which starts the
        // achievement UI agent on the user agent.
        com.netflix.games.AppHolder.initialize(context)
        FeaturesPlatform.start(platformImpl, gameFeatures, user)
    }

    /**
     * Every interface call reaches `answer` with the method name and its arguments; what `answer`
     * returns becomes the call's result.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T
}
