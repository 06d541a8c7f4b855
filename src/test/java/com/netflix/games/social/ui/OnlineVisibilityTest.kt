/*
 * Tests OnlineVisibilityViewModel, the composable OnlineVisibilityScreen driven by it, and
 * ErrorDialog under Robolectric. The view model reads and writes through a proxy SocialRepo whose
 * answers come from the mutable fields stored and updateAnswer, and whose writes are recorded in
 * updates. The ClLogger stub keeps each discrete event in logged. Tests that act through UI or
 * connectivity events poll with awaitUntil before asserting, while load is called directly inside
 * runBlocking.
 */
package com.netflix.games.social.ui

import android.os.Looper
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.games.NetflixResult
import com.netflix.games.cl.ClLogger
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.screen.events.SettingEvent
import com.netflix.games.social.ui.screen.events.VisibilityEvent
import com.netflix.games.social.ui.components.common.ErrorDialog
import com.netflix.games.social.ui.onlinevisibility.OnlineVisibilityScreen
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import org.robolectric.shadows.ShadowDialog
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel
import com.netflix.mediaclient.ui.auth.ComposedScreen
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Online visibility: the screen, the view model's load and selection rules and the CL event of a choice; the social
 * error dialog's texts per error code.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineVisibilityTest {
    /**
     * Each setting passed to setOnlineVisibility, in call order.
     */
    private val updates = mutableListOf<OnlineVisibilitySetting>()
    /**
     * What fetchOnlineVisibility returns; a test replaces it with an error result to make the next
     * load fail.
     */
    private var stored: NetflixResult<OnlineVisibilitySetting?> = NetflixResult.withData(OnlineVisibilitySetting.ONLY_FRIENDS)
    /**
     * What setOnlineVisibility returns once the setting is recorded; a test swaps in an error to
     * simulate a refusal.
     */
    private var updateAnswer: NetflixResult<SocialOperationResult> = NetflixResult.withData(SocialOperationResult("p1"))
    private val logged = mutableListOf<DiscreteEvent>()

    /** The repository the screen's view model reads and writes the setting through (other members unused here). */
    private val repo = Proxy.newProxyInstance(SocialRepo::class.java.classLoader, arrayOf(SocialRepo::class.java)) { _, method, args ->
        when (method.name) {
            "fetchOnlineVisibility" -> stored
            "setOnlineVisibility" -> { updates += args[0] as OnlineVisibilitySetting; updateAnswer }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as SocialRepo

    /**
     * Session and error calls do nothing; only logEvent is recorded.
     */
    private val logger = object : ClLogger {
        override fun startSession(session: Session): Long? = null
        override fun endSession(ended: SessionEnded) = true
        override fun logEvent(event: DiscreteEvent) { logged += event }
        override fun logError(e: Throwable) = Unit
    }

    /**
     * The view model gets the screen's app view, which the logged selection event carries.
     */
    private val viewModel = OnlineVisibilityViewModel(repo, AppView.gameSocialOnlineVisibility, logger)

    /** Runs the main looper until [done] (the view model's work runs on the IO dispatcher). */
    private fun awaitUntil(done: () -> Boolean = { !viewModel.isLoading.value }) {
        // Polling gives up after 5 seconds even if done never holds, so a broken case ends in an
        // assertion failure rather than a hang.
        val deadline = System.currentTimeMillis() + 5000
        do {
            // Idling the main looper runs the posted state updates; the 10 ms sleep leaves time
            // for the background work between checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    @Test
    fun theScreenShowsTheLoadedSettingAndSendsTheOtherChoice() {
        // load runs before composing, so the screen starts with the stored ONLY_FRIENDS; the busy
        // state is cleared before the screen is built.
        runBlocking { viewModel.load() }
        viewModel.setBusyState(false)
        val screen = ComposedScreen { OnlineVisibilityScreen(viewModel) }
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Online Visibility", "Friends", "Only You")))
        val options = screen.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "test_tag_online_visibility_options" }
        // Both options share one test tag. The first is selected because ONLY_FRIENDS was loaded,
        // so it is the Friends option.
        assertEquals(listOf(true, false), options.map { it.config.getOrNull(SemanticsProperties.Selected) })
        // The selected option again sends nothing; the other one is sent and logged.
        options[0].config[SemanticsActions.OnClick].action!!.invoke()
        options[1].config[SemanticsActions.OnClick].action!!.invoke()
        // The wait ends only once the flow shows ONLY_YOU and loading is over, which happens after
        // the repository has answered.
        awaitUntil { viewModel.settingFlow.value == OnlineVisibilitySetting.ONLY_YOU && !viewModel.isLoading.value }
        screen.settle()
        assertEquals(listOf(OnlineVisibilitySetting.ONLY_YOU), updates)
        assertEquals(1, logged.size)
        val shown = screen.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "test_tag_online_visibility_options" }
        // After settle the selection has moved from the first option to the second.
        assertEquals(listOf(false, true), shown.map { it.config.getOrNull(SemanticsProperties.Selected) })
    }

    @Test
    fun loadKeepsTheSettingAndAnErrorKeepsThePreviousOne() = runBlocking {
        // load returns true on success and copies the stored setting into settingFlow.
        assertTrue(viewModel.load())
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, viewModel.settingFlow.value)
        stored = NetflixResult.withError(-6301)
        // An error result makes load return false and leaves settingFlow at the value loaded
        // before.
        assertFalse(viewModel.load())
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, viewModel.settingFlow.value)
    }

    @Test
    fun choosingASettingStoresItOnlyWhenTheServerTakesIt() {
        // onUiEvent returns before the repository call finishes, hence awaitUntil with its default
        // condition that loading has ended.
        viewModel.uiEventHandler.onUiEvent(SettingEvent.Setting(OnlineVisibilitySetting.ONLY_YOU))
        awaitUntil()
        assertEquals(listOf(OnlineVisibilitySetting.ONLY_YOU), updates)
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, viewModel.settingFlow.value)
        assertFalse(viewModel.error.value.visible)

        updateAnswer = NetflixResult.withError(-6301)
        viewModel.uiEventHandler.onUiEvent(SettingEvent.Setting(OnlineVisibilitySetting.ONLY_FRIENDS))
        awaitUntil()
        // With the server refusing, settingFlow keeps ONLY_YOU and the error state turns visible.
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, viewModel.settingFlow.value)
        assertTrue(viewModel.error.value.visible)
        // Closing the dialog hides it again.
        viewModel.uiEventHandler.onUiEvent(BaseUiEvent.CloseErrorDialog())
        assertFalse(viewModel.error.value.visible)
    }

    @Test
    fun aChoiceLogsTheButtonSelectedOnTheScreen() {
        // onClEvent logs without waiting, so the event can be read at once. The ONLY_YOU choice
        // becomes a Selected event whose JSON names both the self-only button and the screen's app
        // view.
        viewModel.clEventHandler.onClEvent(VisibilityEvent.Visibility(OnlineVisibilitySetting.ONLY_YOU, AppView.gameSocialOnlineVisibility))
        val event = logged.single() as Selected
        val json = event.toJSONObject().toString()
        assertTrue(json, json.contains(AppView.socialOnlineVisibilitySelfOnlyButton.name))
        assertTrue(json, json.contains(AppView.gameSocialOnlineVisibility.name))
    }

    @Test
    fun goingOnlineLoadsAndAFailedLoadShowsAnErrorThatLeavesTheScreen() {
        // Going offline sets isOffline; coming back online while the store fails starts a load
        // that fails.
        viewModel.onConnectivityChanged(false)
        assertTrue(viewModel.isOffline.value)
        stored = NetflixResult.withError(-6301)
        viewModel.onConnectivityChanged(true)
        awaitUntil { viewModel.error.value.visible }
        assertFalse(viewModel.isOffline.value)
        val error = viewModel.error.value
        assertTrue(error.visible)
        // The error carries NavigationBack, so dismissing it leaves the screen.
        assertEquals(BaseUiEvent.NavigationBack, error.event)
    }

    /** The texts of the dialog window shown last, and a click on its OK button. */
    private fun dialogTexts(code: Int?, dismissed: () -> Unit = {}): Pair<List<String>, () -> Unit> {
        // ErrorDialog shows in its own dialog window rather than under the screen's root, so its
        // semantics are reached through the decor view of the latest ShadowDialog.
        val screen = ComposedScreen { ErrorDialog(onDismiss = dismissed, errorCode = code) }
        // find walks the view tree depth first and returns the first view that is a
        // ViewRootForTest, whose semanticsOwner holds the dialog's nodes.
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // all flattens the unmerged semantics tree, each parent before its children, so the texts
        // come back in tree order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val nodes = all(find(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        val ok = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "test_tag_error_dialog_ok" }
        // The node tagged as OK need not carry the click action itself, so the walk climbs its
        // parents to the first one that does. settle then lets the dismissal recompose.
        return texts to { generateSequence(ok) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke(); screen.settle() }
    }

    @Test
    fun theErrorDialogNamesWhoseFriendLimitWasReachedAndAnUnknownCode() {
        // -6113 gives a title and a message about the player's own friend limit; -6114 gives one
        // about the other player's limit.
        assertEquals(listOf("Friend limit reached", "You have reached the maximum number of friends."), dialogTexts(-6113).first.take(2))
        assertTrue(dialogTexts(-6114).first.contains("This player has reached the maximum number of friends."))
        var closed = 0
        // A code without its own texts, here 500, falls back to the generic title, and one text
        // ends with the code.
        val (texts, ok) = dialogTexts(500) { closed++ }
        assertTrue(texts.toString(), texts.contains("Something went wrong"))
        assertTrue(texts.toString(), texts.any { it.endsWith("Error code: 500") })
        ok()
        // One click on OK calls onDismiss exactly once.
        assertEquals(1, closed)
    }
}
