/*
 * Runs AchievementNotificationsImpl from start to finish under Robolectric with a database shadow.
 * An entry in state UNLOCKED_NOTIFY_USER is stored, the backend is started offline, and the impl
 * is built with a visibility observer whose getActivity returns a live activity. The test then
 * polls the main looper until a popup is showing and until the stored state becomes
 * UNLOCKED_AWAIT_SERVER_NOTIFY. Finally it clicks the card and reads the activity start that the
 * click requested. The file-level Suppress lets the test reach members that are not otherwise
 * visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.nfgsdk.internal.achievements.notifications.impl

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.netflix.games.AppHolder
import com.netflix.games.progression.achievements.AchievementsBackend
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.mediaclient.android.app.AppVisibilityObserver
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.R
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Once the SDK's UI starts the achievement popups (AchievementNotificationsImpl, as SdkUiImpl
 * does), an unlock the player has not seen pops up over the game's activity with its title, is then
 * marked seen, and a tap opens the achievements screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlainDatabaseShadow::class], instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"])
class AchievementNotificationsTest {
    private val backend = AchievementsBackend()

    /**
     * Creates a java.lang.reflect.Proxy for interface T whose every method returns answer(method
     * name) and ignores the arguments. A method with a primitive return type would fail if it were
     * answered with null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Drops the features platform after each test so its state does not carry into the next one.
     */
    @After
    fun noPlatform() = FeaturesPlatform.drop()

    /**
     * Reads the entry for player p1 by id; single() throws unless exactly one row matches.
     */
    private fun stored(name: String) = runBlocking { backend.store.getAchievementsByIds("p1", listOf(name)).single() }

    /**
     * Polls up to 300 times. Each round moves the main looper clock 100 ms ahead and sleeps 10 ms
     * of real time for work on other threads. A check therefore gets 30 s of looper time and at
     * least 3 s of wall time before the AssertionError.
     */
    private fun until(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun anUnseenUnlockPopsUpOverTheGameIsMarkedSeenAndATapOpensTheList() {
        AppHolder.initialize(backend.context)
        backend.online = false
        runBlocking {
            // One GOAL_BASED entry for player p1 with id second and title "Title of second",
            // stored as UNLOCKED_NOTIFY_USER.
            backend.store.insertAchievements(
                listOf(
                    AchievementEntry(
                        "p1", "second", "Title of second", null, null, null, null, 10L, null, null,
                        AchievementType.GOAL_BASED, null, 0L, AchievementState.UNLOCKED_NOTIFY_USER, 0, 0, 1,
                    )
                )
            )
        }
        backend.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The instance is not kept: creating it is enough to start the popups, and the test
        // watches only their effects through the backend's context.
        AchievementNotificationsImpl(proxy<AppVisibilityObserver> { name -> if (name == "getActivity") activity else null }, "session-1", backend.context)

        // The popup window is looked up through the shadow of the backend's context, and the check
        // repeats until it is showing.
        until("the popup to show") { shadowOf(backend.context).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(backend.context).latestPopupWindow!!
        // With a single achievement, the body holds the stored title, not a general line.
        val body = popup.contentView.requireViewById<TextView>(R.id.body)
        assertEquals("Title of second", body.text.toString())
        // Polled separately because the write that marks the unlock as seen can land after the
        // popup has appeared.
        until("the unlock to be marked seen") { stored("second").state == AchievementState.UNLOCKED_AWAIT_SERVER_NOTIFY }

        (body.parent.parent as View).performClick()
        // The started intent is read from the context's shadow, which records activity starts
        // instead of performing them.
        assertEquals(AchievementsActivity::class.java.name, shadowOf(backend.context).nextStartedActivity.component?.className)
    }
}
