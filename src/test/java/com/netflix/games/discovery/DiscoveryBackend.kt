package com.netflix.games.discovery

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.AppHolder
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SdkScreens
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment

/**
 * The platform as the discovery jobs see it: the project's game features agent on a member's user agent (profile
 * "profile-1") whose GraphQL server answers each operation by its name with the JSON in [answers] (a null answer
 * has no data; an operation with no answer fails as offline), on a validated network. NetflixPlatformProvider
 * holds the platform once [start] starts it.
 */
internal class DiscoveryBackend {
    val context = RuntimeEnvironment.getApplication()

    /** The server's answers, by operation name. */
    val answers = mutableMapOf<String, String?>()

    /** Each operation sent and the profile it was sent for (written on the IO dispatcher's threads). */
    val requests = CopyOnWriteArrayList<Pair<Operation<*>, String?>>()

    private val client = object : GraphQLClient {
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> =
            execute(operation, null as String?)

        override suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileGuid: String?): ApolloResponse<D> {
            requests += operation to profileGuid
            if (operation.name() !in answers) throw ApolloNetworkException(operation.name())
            val data = answers[operation.name()]?.let { operation.adapter().fromJson(jsonReader(it), CustomScalarAdapters.Empty) }
            return ApolloResponse(operation, data, null, emptyMap())
        }
    }

    private val profile = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, m, _ ->
        if (m.name == "getProfileGuid") "profile-1" else SdkScreens.nothing(m.returnType)
    } as UserProfile

    val user: UserAgent = FeaturesPlatform.agent(UserAgent::class.java, "UserAgent") { name, _ ->
        when (name) {
            "getGraphQLClient" -> client
            "getPlatformClientContext" -> AgentTests.clientContext(context)
            "getCurrentProfile" -> profile
            "getCurrentProfileGuid" -> "profile-1"
            "getUserType" -> UserType.MEMBER
            else -> null
        }
    }

    /** The SDK started (AppHolder) on a validated network, and the platform started with the features agent and [others]. */
    fun start(vararg others: Agent) {
        AppHolder.initialize(context)
        AgentTests.network(app = context)
        FeaturesPlatform.give(user, *others)
    }

    /** The server's answer to [operation] carrying [data], as the operation's response adapter writes it. */
    fun <D : Operation.Data> answer(operation: Operation<D>, data: D) {
        answers[operation.name()] = buildJsonString { operation.adapter().toJson(this, CustomScalarAdapters.Empty, data) }
    }
}
