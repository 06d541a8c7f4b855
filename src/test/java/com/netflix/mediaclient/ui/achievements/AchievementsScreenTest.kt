/*
 * Suppressing the invisible-member checks lets the test reach internal members.
 * AchievementsBackend starts a platform before each test and FeaturesPlatform.drop removes it
 * afterwards. The test starts the activity through its static start method, builds it from the
 * intent Robolectric recorded, and waits in idleUntil for the loaded count and cards before
 * asserting. A later unlock goes through an achievements API built on the same backend, and the
 * updated count is waited for the same way. The Config sets a wide screen and replaces the
 * database with a shadow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.netflix.mediaclient.ui.achievements

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.games.logging.Metrics
import com.netflix.games.progression.achievements.AchievementsApiFactory
import com.netflix.games.progression.achievements.AchievementsBackend
import com.netflix.games.progression.achievements.PlainDatabaseShadow
import com.netflix.mediaclient.service.FeaturesPlatform
import com.netflix.nfgsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The achievements screen as SdkUiImpl opens it (AchievementsActivity.startAchievementsActivity),
 * on the profile's achievements as the server lists them, read through the UI agent of the platform's
 * game features agent: the count, one card per achievement in an unlocked and a locked run, hidden ones
 * without their text; an unlock the game makes updates it, and Back closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w900dp-h480dp",
    shadows = [PlainDatabaseShadow::class],
    instrumentedPackages = ["com.netflix.nfgsdk.internal.storage.database"],
)
class AchievementsScreenTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own backend and
     * unlock record.
     */
    private val backend = AchievementsBackend()

    @Before
    fun platformWithAchievements() = backend.start()

    @After
    fun noPlatform() = FeaturesPlatform.drop()

    /**
     * Runs up to 300 rounds, each idling the looper and then sleeping 10 ms. When time runs out it
     * returns without failing, and the assertions that follow report the problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Reads only the cards that are laid out as children, skipping any child without a title view.
     */
    private fun cardTitles(list: RecyclerView) = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.achievement_card_title)?.text?.toString()
    }

    @Test
    fun theScreenShowsTheCountAndTheCardsFollowsAnUnlockAndBackClosesIt() {
        AchievementsActivity.startAchievementsActivity(backend.context, listOf("first"), true, "achievementsPanel-1")
        // Robolectric records the started intent instead of launching it, and the activity is then
        // built from that intent.
        val intent: Intent = shadowOf(backend.context).nextStartedActivity
        val controller = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup()
        val activity = controller.get()
        val count = activity.requireViewById<TextView>(R.id.achievement_count)
        val list = activity.requireViewById<RecyclerView>(R.id.all_achievements_recycler_view)
        // "1/3" with three cards means one of the three achievements is unlocked once loading
        // finishes.
        idleUntil { count.text.toString() == "1/3" && list.childCount == 3 }

        assertEquals("1/3", count.text.toString())
        // The hidden achievement shows a generic title instead of its own text.
        assertEquals(listOf("Title of first", "Title of second", "Hidden achievement"), cardTitles(list))
        val titles = activity.requireViewById<android.view.ViewGroup>(R.id.sublist_titles_container)
        // Compared as a set, so the order of the sublist headers is not checked.
        assertEquals(setOf("Unlocked", "Locked"), (0 until titles.childCount).map { (titles.getChildAt(it) as TextView).text.toString() }.toSet())

        AchievementsApiFactory.create(backend.platform, backend.metricSource, object : Metrics {}).unlockAchievement("second") {}
        idleUntil { count.text.toString() == "2/3" }
        assertEquals("2/3", count.text.toString())
        // The backend got exactly one unlock request, and only for "second".
        assertEquals(listOf("second"), backend.unlockRequests)
        assertEquals(View.VISIBLE, list.visibility)

        // The click finishes the activity once the main looper runs.
        activity.requireViewById<View>(R.id.back_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
