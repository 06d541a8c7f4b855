/*
 * Renders Hawkins components in a Compose activity and checks the colours they use against the
 * dark theme's tokens. show sets the content, runs main-looper tasks until the composition settles
 * and returns the composed root view; buttonCenter draws that view into a bitmap and samples its
 * middle pixel. The text input test reads supporting-text colours from textInputColors while
 * composing and compares them once show returns. Native graphics mode lets view.draw produce real
 * pixels to sample.
 */
package com.netflix.hawkins.consumer.component

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.input.InputValidation
import com.netflix.hawkins.consumer.component.input.TextInput
import com.netflix.hawkins.consumer.component.input.textInputColors
import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.Theme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The design system's components draw their tokens: a button's states, a text input's error state. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HawkinsComponentsTest {
    private fun show(content: @Composable () -> Unit): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { content() }
        // Bounded, so a component that never settles fails the test instead of hanging the run.
        val looper = shadowOf(Looper.getMainLooper())
        // Runs at most 2000 tasks one by one; if the looper still has work after that, the
        // assertion below fails the test.
        var tasks = 0
        while (!looper.isIdle && tasks++ < 2000) looper.runOneTask()
        assertTrue("the composition settles", looper.isIdle)
        // setContent adds a ComposeView under android.R.id.content, so its first child is the
        // composed root.
        return activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    }

    /** The colour drawn at the middle of a 100dp button. */
    private fun buttonCenter(type: HawkinsButtonType, enabled: Boolean): Int {
        // The 100dp box fixes the drawn size; the button fills it with an empty label, so its
        // middle shows the container colour, not text.
        val view = show {
            Box(Modifier.size(100.dp)) {
                HawkinsButton(type, "", {}, Modifier.fillMaxSize(), enabled = enabled)
            }
        }
        // The bitmap matches the view's size in pixels, so drawing fills it exactly.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // 50dp in pixels: at density 1 the sample is pixel (50, 50), at density 2 pixel (100,
        // 100), each the centre of the 100dp box.
        val middle = (50 * view.resources.displayMetrics.density).toInt()
        return bitmap.getPixel(middle, middle)
    }

    /**
     * Converts a dark-theme token to an ARGB int so it compares directly with a sampled pixel.
     */
    private fun dark(role: ColorRole) = Theme.Dark.color(role).toArgb()

    @Test
    fun buttonDrawsTheContainerOfItsTypeAndState() {
        // Each button type has its own enabled and disabled container: primary uses SurfaceInverse
        // and SurfaceDisabled, brand uses Brand and BrandDisabled.
        assertEquals(dark(ColorRole.SurfaceInverse), buttonCenter(HawkinsButtonType.Primary, enabled = true))
        assertEquals(dark(ColorRole.SurfaceDisabled), buttonCenter(HawkinsButtonType.Primary, enabled = false))
        assertEquals(dark(ColorRole.Brand), buttonCenter(HawkinsButtonType.Brand, enabled = true))
        assertEquals(dark(ColorRole.BrandDisabled), buttonCenter(HawkinsButtonType.Brand, enabled = false))
    }

    @Test
    fun textInputInErrorStateUsesTheErrorTokens() {
        // Both stay Unspecified until the content composes; show returns only after the
        // composition settles, so the assertions see the composed values.
        var error = Color.Unspecified
        var plain = Color.Unspecified
        show {
            val source = remember { MutableInteractionSource() }
            // The colours come from State objects that must be read inside the composition, which
            // is why they are captured here and asserted outside.
            error = textInputColors(Theme.Dark, InputValidation.Error("Wrong code")).supportingTextColor(true, true, source).value
            plain = textInputColors(Theme.Dark, InputValidation.None("Hint")).supportingTextColor(true, false, source).value
            // The text input itself is composed in its error state too, so the composition holds
            // the component and not only its colour lookups.
            TextInput(label = "Code", value = "12", onValueChange = {}, validation = InputValidation.Error("Wrong code"))
        }
        assertEquals(Theme.Dark.color(ColorRole.Error), error)
        assertEquals(Theme.Dark.color(ColorRole.TextSecondary), plain)
    }
}
