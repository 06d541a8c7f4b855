package com.netflix.games.social

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.SocialDataSource
import com.netflix.games.social.ui.models.CompositeMetrics
import com.netflix.mediaclient.ui.auth.ComposedScreen
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * U23: FindFriendsActivity.start opens the find-friends screen with the players the platform's social data suggests;
 * searching a game handle looks the player up and opens their card, offering a friend request.
 */
@RunWith(RobolectricTestRunner::class)
class FindFriendsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val carol = CompositeMetrics("carol", "Carol", relationship = SocialRelationship.SUGGESTED)
    private val dave = CompositeMetrics("dave", "Dave", relationship = SocialRelationship.NONE)
    private val lookedUp = mutableListOf<String>()

    private val socialData = SocialPlatform.proxy<SocialDataSource> { name, args ->
        when (name) {
            "observeOutgoingRequests" -> MutableStateFlow(listOf(carol))
            "fetchOutgoingRequests" -> NetflixResult.withData(listOf(carol))
            "getCurrentPlayerId" -> "me"
            "lookupProfile" -> {
                lookedUp += args!![0] as String
                NetflixResult.withData(dave)
            }
            "getProfile" -> NetflixResult.withData(dave)
            else -> throw UnsupportedOperationException(name)
        }
    }

    @Before
    fun givePlatform() = SocialPlatform.give(app, socialData)

    @After
    fun dropPlatform() = SocialPlatform.drop()

    @Test
    fun theSuggestionsShowAndSearchingAHandleOpensThatPlayersCard() {
        FindFriendsActivity.start(app, newTask = true)
        val activity = Robolectric.buildActivity(FindFriendsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposedScreen(activity)
        SocialPlatform.awaitUntil(screen) { "Carol" in SocialPlatform.texts(screen) }
        val texts = SocialPlatform.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Add Friends", "Find by game handle", "Suggested Friends", "Carol")))

        val field = SocialPlatform.nodes(screen).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("dave"))
        screen.settle()
        SocialPlatform.nodes(screen).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        SocialPlatform.awaitUntil(screen) { "Send Friend Request" in SocialPlatform.texts(screen) }
        assertEquals(listOf("dave"), lookedUp)
        assertTrue(SocialPlatform.texts(screen).toString(), SocialPlatform.texts(screen).containsAll(listOf("Add Friend", "Dave", "Send Friend Request")))
    }
}
