/*
 * Drives FindFriendsActivity under Robolectric against a SocialBackend that suggests Carol and
 * knows Dave with no relationship. The search goes through Compose semantics: SetText types the
 * handle into the first node that accepts text, and OnImeAction on the first node offering it
 * submits the search as the keyboard's action key would. The backend's handle lookup finds Dave
 * with friendship status NONE, and his card then offers a friend request.
 */
package com.netflix.games.social

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.mediaclient.ui.auth.ComposedScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * FindFriendsActivity.start opens the find-friends screen with the players the server suggests, read through
 * the platform's social data; searching a game handle looks the player up on the server and opens their card,
 * offering a friend request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class FindFriendsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = SocialBackend().apply {
        suggested += SocialBackend.Player("carol", "Carol")
        // Dave is only among the others, so he can be reached through the handle lookup but never
        // appears in the suggestions.
        others += SocialBackend.Player("dave", "Dave")
    }

    @After
    fun noPlatform() = backend.stop()

    @Test
    fun theSuggestionsShowAndSearchingAHandleOpensThatPlayersCard() {
        backend.start()
        FindFriendsActivity.start(app, newTask = true)
        val activity = Robolectric.buildActivity(FindFriendsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposedScreen(activity)
        // Waits for Carol because the suggestions arrive from the server after setup; the fixed
        // headings alone do not show that loading finished.
        SocialPlatform.awaitUntil(screen) { "Carol" in SocialPlatform.texts(screen) }
        val texts = SocialPlatform.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Add Friends", "Find by game handle", "Suggested Friends", "Carol")))

        val field = SocialPlatform.nodes(screen).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Dave"))
        // Lets the text change recompose before the IME action reads the field.
        screen.settle()
        SocialPlatform.nodes(screen).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        SocialPlatform.awaitUntil(screen) { "Send Friend Request" in SocialPlatform.texts(screen) }
        // Confirms that the lookup reached the server by name, so the card was not filled from
        // data already on screen.
        assertTrue(backend.asked.toString(), "NgpPlayerByHandle" in backend.asked)
        assertTrue(SocialPlatform.texts(screen).toString(), SocialPlatform.texts(screen).containsAll(listOf("Add Friend", "Dave", "Send Friend Request")))
    }
}
