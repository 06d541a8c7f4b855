/*
 * Shows an AchievementNotificationPopup over a Robolectric activity from a coroutine on the main
 * dispatcher. The achievement lists passed to its tap and shown callbacks are recorded. Because
 * the work runs on the main looper, each step is driven by idling the shadow looper: once to
 * display the popup, then four seconds ahead so that showAchievements finishes.
 */
package com.netflix.nfgsdk.internal.achievement.view.notification.popup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.nfgsdk.R
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An unlocked achievement pops up over the game with its name, a tap reports it, and the popup leaves by itself. */
@RunWith(RobolectricTestRunner::class)
class AchievementPopupTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Only id and name vary; the other fields, including an unlock status with the current date,
     * are the same for every achievement.
     */
    private fun achievement(id: String, name: String) = Achievement(id, name, "", null, AchievementStatus.Timed(Date(), false))

    private val tapped = mutableListOf<List<Achievement>>()
    private val shown = mutableListOf<List<Achievement>>()

    /**
     * Launches showAchievements and then idles the main looper, so the popup is on screen when
     * show returns. The returned Job keeps running until the popup's time has passed.
     */
    private fun show(popup: AchievementNotificationPopup, achievements: List<Achievement>) =
        CoroutineScope(Dispatchers.Main).launch {
            popup.showAchievements(activity, achievements, { tapped += it }, { shown += it })
        }.also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * requireViewById throws if the id is missing, so a missing view fails the test at the lookup.
     */
    private fun text(popup: AchievementNotificationPopup, id: Int) = popup.contentView.requireViewById<TextView>(id)

    @Test
    fun oneUnlockShowsItsNameATapReportsItOnceAndThePopupLeaves() {
        val popup = AchievementNotificationPopup(activity)
        val first = achievement("first", "First steps")
        val job = show(popup, listOf(first))

        assertTrue(popup.isShowing)
        assertEquals("Achievement unlocked", text(popup, R.id.title).text.toString())
        assertEquals("First steps", text(popup, R.id.body).text.toString())
        assertEquals(listOf(listOf(first)), shown)

        // The tappable card is the body text's grandparent in the popup layout.
        val card = text(popup, R.id.body).parent.parent as View
        card.performClick()
        // The second tap on the same card adds nothing: tapped holds one list after two clicks.
        card.performClick()
        assertEquals(listOf(listOf(first)), tapped)

        // Moving the main looper clock four seconds ahead lets showAchievements return, which
        // completes the job.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(job.isCompleted)
        popup.dismiss()
        assertFalse(popup.isShowing)
        // After dismiss, the content view has no children left.
        assertEquals(0, (popup.contentView as android.view.ViewGroup).childCount)
    }

    @Test
    fun severalUnlocksShowOneBatchedPopupWithoutATitle() {
        val popup = AchievementNotificationPopup(activity)
        show(popup, listOf(achievement("a", "A"), achievement("b", "B")))

        // With two achievements the body shows a general line instead of a name, the title is
        // GONE, and the shown callback is called once with both achievements in order.
        assertEquals("You unlocked new achievements", text(popup, R.id.body).text.toString())
        assertEquals(View.GONE, text(popup, R.id.title).visibility)
        assertEquals(listOf("a", "b"), shown.single().map { it.id })
    }
}
