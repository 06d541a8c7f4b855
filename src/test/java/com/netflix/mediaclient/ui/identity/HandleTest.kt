/*
 * Runs IdentityActivity against a scripted platform: a validated network from AgentTests and a
 * profile that already has a handle, with length limits of 3 to 16. The GraphQL client answers
 * every availability query as available and records the checked handle. UserAgent.setHandle
 * records the saved value and reports Ok. The test types a too-short handle, then a valid one,
 * advancing 500 ms of main-looper time after each. It then saves and expects the activity to
 * finish with RESULT_OK.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.AgentTests
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.AuthPlatform
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.CheckHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.playeridentity.SetHandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game handle screen checks a typed handle as it is typed and sets an available one. */
@RunWith(RobolectricTestRunner::class)
class HandleTest {
    /** Written on the IO dispatcher's threads. */
    private val checked = CopyOnWriteArrayList<String>()
    /**
     * Collects the first argument of each setHandle call.
     */
    private val set = CopyOnWriteArrayList<Any?>()

    @Before
    fun platform() {
        // The save needs a validated network.
        AgentTests.network()
        // The configuration's minimum of 3 is the value that the short-handle message is formatted
        // with below.
        val profile = AuthPlatform.proxy(UserProfile::class.java, mapOf(
            "getProfileGuid" to { _ -> "ann" },
            "getProfileName" to { _ -> "Ann" },
            "getFullHandle" to { _ -> "Ann123" },
            "getHandleConfiguration" to { _ -> HandleConfiguration(3, 16, "^[A-Za-z0-9]{3,16}$") },
        ))
        // The query handler casts its first argument, so any other query type sent through this
        // client would throw ClassCastException.
        val graphql = AuthPlatform.proxy(GraphQLClient::class.java, mapOf(
            "query" to { args ->
                val check = args[0] as CheckHandleAvailabilityQuery
                checked += check.handle
                // The cast is unchecked because the response's type is tied to the operation's
                // data type.
                @Suppress("UNCHECKED_CAST")
                ApolloResponse(check as Operation<CheckHandleAvailabilityQuery.Data>, CheckHandleAvailabilityQuery.Data(CheckHandleAvailabilityQuery.Node("UPIHandleAvailable", null)), null)
            },
        ))
        // GameUserManager serves profile lookups, and UserAgent serves the GraphQL client and the
        // save.
        AuthPlatform.install(
            AuthPlatform.agent(GameUserManager::class.java, "GameUserManager", mapOf(
                "getProfiles" to { _ -> arrayOf<UserProfile?>(profile) },
                "getUserProfile" to { _ -> profile },
            )),
            AuthPlatform.agent(UserAgent::class.java, "UserAgent", mapOf(
                "getGraphQLClient" to { _ -> graphql },
                "setHandle" to { args -> set += args[0]; SetHandleRequest.Result(SetHandleStatus.Ok, null, null) },
            )),
        )
    }

    /**
     * Removes the scripted agents after each test.
     */
    @After
    fun noPlatform() = AuthPlatform.remove()

    /**
     * Advances the main looper's clock by millis, which runs posts delayed within that span, then
     * idles AuthPlatform's work.
     */
    private fun waitFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        AuthPlatform.idle()
    }

    @Test
    fun aTooShortHandleIsRefusedAtOnceAndAnAvailableOneIsSet() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The screen is started for result from a host, and the recorded intent then builds the
        // real activity.
        IdentityActivity.startIdentityCreationActivity(host, false, AppView.profilesGate, "handle")
        val screen = Robolectric.buildActivity(IdentityActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        AuthPlatform.idle()
        val input = screen.requireViewById<EditText>(R.id.handle_input_field)
        val save = screen.requireViewById<Button>(R.id.handle_creation_button)
        // The field is prefilled from getFullHandle, and this profile with a handle gets the
        // manage title. SuggestedHandleTest's profile without one gets the create title.
        assertEquals("Ann123", input.text.toString())
        assertEquals(screen.getString(R.string.manage_game_handle_title), screen.requireViewById<TextView>(R.id.handle_title).text.toString())

        // "ab" has 2 characters, below the minimum of 3, so the helper shows the short message,
        // save stays disabled and no server check is made.
        input.setText("ab")
        waitFor(500)
        assertEquals(screen.getString(R.string.handle_error_dialog_message_short, 3), screen.requireViewById<TextView>(R.id.handle_helper_text).text.toString())
        assertFalse(save.isEnabled)
        assertTrue(checked.isEmpty())

        // Eight alphanumeric characters pass the local rules, so exactly one availability check
        // follows.
        input.setText("NewName1")
        waitFor(500)
        assertEquals(listOf("NewName1"), checked)
        assertEquals(screen.getString(R.string.handle_available_text), screen.requireViewById<TextView>(R.id.handle_helper_text).text.toString())
        assertTrue(save.isEnabled)

        // Waiting after the click lets the save and the finish run before the assertions.
        save.performClick()
        waitFor(500)
        assertEquals(listOf<Any?>("NewName1"), set)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }
}
