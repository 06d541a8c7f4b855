/*
 * Attaches applyWindowInsets to a padded FrameLayout and dispatches the same system-bar insets
 * twice. It checks that each pass starts again from the view's padding before any insets and never
 * stacks on the last result.
 */
package com.netflix.mediaclient.util

import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How an SDK screen keeps clear of the system bars: the insets go on top of the view's own padding. */
@RunWith(RobolectricTestRunner::class)
class WindowInsetsHelperTest {
    private val bars = WindowInsetsCompat.Builder()
        .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 24, 20, 30))
        .build()

    private fun paddings(view: View) = listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)

    @Test
    fun eachPassAddsTheInsetsToTheViewsOriginalPaddingOnTheChosenSidesOnly() {
        val ltr = FrameLayout(RuntimeEnvironment.getApplication()).apply { setPadding(8, 8, 8, 8) }
        applyWindowInsets(ltr, applyStart = true, applyTop = true, applyBottom = true)
        ViewCompat.dispatchApplyWindowInsets(ltr, bars)
        // If insets stacked on the current padding, the second dispatch would give top 8+24+24 =
        // 56 instead of 32.
        ViewCompat.dispatchApplyWindowInsets(ltr, bars)
        // In left-to-right layout the start side is the left: 8+10 = 18, top 8+24 = 32, bottom
        // 8+30 = 38, and right stays 8 because the end side was not chosen.
        assertEquals(listOf(18, 32, 8, 38), paddings(ltr))
    }
}
