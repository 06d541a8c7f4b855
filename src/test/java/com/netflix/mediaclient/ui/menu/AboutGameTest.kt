/*
 * Composes AboutGame over a LiveData holding one MenuAboutGame and reads the shown texts before
 * and after a long press. At first only the SDK and game version lines appear. Invoking the
 * long-click semantics action adds the build line, the ESN line and the raw fourth line. It also
 * puts all five lines on the clipboard in the same order.
 */
package com.netflix.mediaclient.ui.menu

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.MutableLiveData
import com.netflix.mediaclient.ui.auth.ComposedScreen
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.AboutGame
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The menu's about-game lines show the view model's versions; a long press shows and copies every detail. */
@RunWith(RobolectricTestRunner::class)
class AboutGameTest {
    @Test
    fun theVersionsShowAndALongPressShowsAndCopiesEveryDetail() {
        // The constructor order differs from the display order: as the assertions below map them,
        // the arguments are ESN, SDK version, raw line, game version, then build.
        val aboutGame = MutableLiveData(MenuAboutGame("NFANDROID-ESN", "8.1.0", "messaging:on", "2.4.0", "240"))
        val screen = ComposedScreen { AboutGame(aboutGame) }
        val context = screen.activity
        val sdk = context.getString(R.string.label_help_sdk_version, "8.1.0")
        val game = context.getString(R.string.label_help_game_app_version, "2.4.0")
        assertEquals(listOf(sdk, game), screen.texts())

        // The details toggle is found by semantics as the first node with a long-click action, not
        // by a test tag.
        val longClickable = screen.nodes().first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        longClickable.config[SemanticsActions.OnLongClick].action!!.invoke()
        // settle lets the recomposition triggered by the long press finish before the texts are
        // read again.
        screen.settle()

        val build = context.getString(R.string.label_help_game_build_version, "240")
        val esn = context.getString(R.string.label_help_esn, "NFANDROID-ESN")
        assertEquals(listOf(sdk, game, build, esn, "messaging:on"), screen.texts())
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard text is the five shown lines joined by single newlines, with no trailing
        // newline.
        assertEquals("$sdk\n$game\n$build\n$esn\nmessaging:on", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
