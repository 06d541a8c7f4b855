/*
 * Checks PopupWindowLocation.createLocationWithMarginAndCutout, which turns a corner gravity, two
 * margins, an optional cutout and optional system-bar insets into a gravity and x and y offsets.
 * It also checks that a popup dismissed before its activity is visible does not appear later. The
 * at helper fixes the margins and the shared insets, so only the gravity varies.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.DisplayCutoutCompat
import com.netflix.mediaclient.ui.common.NetflixPopupWindow.PopupWindowLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Where an SDK popup goes: clear of the cutout and the system bars, plus the margin, from the corner that its gravity names. */
@RunWith(RobolectricTestRunner::class)
class NetflixPopupWindowTest {
    // Safe insets: left 10, top 30, right 5, bottom 0.
    private val cutout = DisplayCutoutCompat(Rect(10, 30, 5, 0), emptyList())
    // System bars: left 0, top 24, right 20, bottom 48.
    private val bars = Insets.of(0, 24, 20, 48)

    /**
     * From the expected values, the 16 is added to the vertical offset and the 8 to the horizontal
     * one.
     */
    private fun at(gravity: Int) =
        PopupWindowLocation.createLocationWithMarginAndCutout(gravity, 16, 8, cutout, bars)

    @Test
    fun eachCornerTakesTheLargerOfCutoutAndBarOnItsSidesPlusTheMargins() {
        // Top-left: x = max(cutout 10, bar 0) + 8 = 18 and y = max(30, 24) + 16 = 46, so the
        // cutout wins on both sides.
        assertEquals(PopupWindowLocation(Gravity.TOP or Gravity.LEFT, 10 + 8, 30 + 16), at(Gravity.TOP or Gravity.LEFT))
        // Top-right: the right bar of 20 beats the cutout's 5, giving x = 28, while y stays 46.
        assertEquals(PopupWindowLocation(Gravity.TOP or Gravity.RIGHT, 20 + 8, 30 + 16), at(Gravity.TOP or Gravity.RIGHT))
        // Bottom: the cutout's 0 loses to the bar's 48, so y = 48 + 16 = 64.
        assertEquals(PopupWindowLocation(Gravity.BOTTOM or Gravity.LEFT, 10 + 8, 48 + 16), at(Gravity.BOTTOM or Gravity.LEFT))
        assertEquals(PopupWindowLocation(Gravity.BOTTOM or Gravity.RIGHT, 20 + 8, 48 + 16), at(Gravity.BOTTOM or Gravity.RIGHT))
    }

    @Test
    fun withoutCutoutOrBarsOnlyTheMarginsRemainAndOtherGravitiesHaveNoPlace() {
        assertEquals(
            PopupWindowLocation(Gravity.TOP or Gravity.RIGHT, 8, 16),
            PopupWindowLocation.createLocationWithMarginAndCutout(Gravity.TOP or Gravity.RIGHT, 16, 8, null, null),
        )
        // A gravity that names only one edge is not a corner, so it yields NONE.
        assertEquals(PopupWindowLocation.NONE, at(Gravity.TOP))
    }

    @Test
    fun aPopupDismissedBeforeItsActivityAttachesIsNotShownWhenItAttaches() {
        // The activity is only created, not started, so the popup's show happens before the window
        // can be attached.
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        val popup = object : NetflixPopupWindow(activity) {
            // A bare View as content is enough for show to proceed.
            override fun updateContentView(context: Context) {
                contentView = View(context)
            }
        }
        popup.show(activity)
        popup.dismiss()

        // Starting, resuming and making the activity visible is where a deferred show would take
        // effect; the assertion checks that the earlier dismiss cancelled it.
        controller.start().resume().visible()

        assertFalse(popup.isShowing)
    }
}
