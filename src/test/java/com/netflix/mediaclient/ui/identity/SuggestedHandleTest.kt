/*
 * For a profile with no handle, checks that the handle screen fills in a server-suggested handle
 * obtained through the platform's game features. FeaturesPlatform installs a UserAgent and a
 * GameUserManager. The UserAgent hands out a GraphQL client that answers only
 * UpiSuggestHandleQuery, with a fixed JSON suggestion, and fails every other operation as a
 * network error. The test opens IdentityActivity as HandleTest does and idles until the field
 * shows the suggestion, for up to 20 rounds. It then checks the field, the create title and that a
 * suggestion query was recorded.
 */
package com.netflix.mediaclient.ui.identity

import android.widget.EditText
import androidx.activity.ComponentActivity
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.AppView
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.AuthPlatform
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleQuery
import com.netflix.nfgsdk.internal.graphql.data.data
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Suggested handle: for a profile without a handle, the game handle screen fills in a handle that the
 * server suggests, through the auto-handle agent of the platform's game features agent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class SuggestedHandleTest {
    private val app = RuntimeEnvironment.getApplication()
    /** Written on the IO dispatcher's threads. */
    private val suggestions = CopyOnWriteArrayList<Operation<*>>()

    private val client = object : GraphQLClient {
        // execute is the client's single entry point, so every feature's request passes through
        // this check.
        override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> {
            // the server answers the suggestions only (the other features' requests fail as offline)
            if (operation !is UpiSuggestHandleQuery) throw ApolloNetworkException(operation.name())
            suggestions += operation
            // JSON shaped like the query's response: a typed object with the suggested handle and
            // a nextAvailableAfterMillis of 0.
            val json = "{\"ngpPlayer_suggestHandle\":{\"__typename\":\"NGPPlayer_SuggestedHandle\",\"handle\":\"BlueFox7\",\"nextAvailableAfterMillis\":0}}"
            // data parses the JSON against the operation; the null and empty map fill
            // ApolloResponse's remaining parameters.
            return ApolloResponse(operation, data(operation, json), null, emptyMap())
        }
    }

    /**
     * Unlike HandleTest's profile, this one has no getFullHandle entry, so it offers no existing
     * handle.
     */
    private val profile = AuthPlatform.proxy(UserProfile::class.java, mapOf(
        "getProfileGuid" to { _ -> "ann" },
        "getProfileName" to { _ -> "Ann" },
        "getHandleConfiguration" to { _ -> HandleConfiguration(3, 16, "^[A-Za-z0-9]{3,16}$") },
    ))

    @After
    fun noPlatform() = FeaturesPlatform.drop()

    @Test
    fun aProfileWithoutAHandleGetsTheServersSuggestion() {
        AgentTests.network()
        // Every method name not listed returns null.
        val user = FeaturesPlatform.agent(UserAgent::class.java, "UserAgent") { name, _ ->
            when (name) {
                "getGraphQLClient" -> client
                "isUserLoggedIn", "isCurrentProfileActivated" -> true
                "getCurrentProfileGuid" -> "ann"
                "getAllProfiles" -> arrayOf(profile)
                else -> null
            }
        }
        val profiles = FeaturesPlatform.agent(GameUserManager::class.java, "GameUserManager") { name, _ ->
            when (name) {
                "getProfiles" -> arrayOf<UserProfile?>(profile)
                "getUserProfile" -> profile
                else -> null
            }
        }
        // Installs both agents as the platform for this test; the @After drops them.
        FeaturesPlatform.give(user, profiles)

        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        IdentityActivity.startIdentityCreationActivity(host, false, AppView.profilesGate, "handle")
        val screen = Robolectric.buildActivity(IdentityActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        val input = screen.requireViewById<EditText>(R.id.handle_input_field)
        // The suggestion arrives asynchronously, so this idles only while the field lacks it, at
        // most 20 times, then lets the assertions decide.
        repeat(20) { if (input.text.toString() != "BlueFox7") AuthPlatform.idle() }

        assertEquals("BlueFox7", input.text.toString())
        assertEquals(screen.getString(R.string.create_game_handle_title), screen.requireViewById<android.widget.TextView>(R.id.handle_title).text.toString())
        // Confirms that the filled-in text came from the server's suggestion query.
        assertTrue(suggestions.isNotEmpty())
    }
}
