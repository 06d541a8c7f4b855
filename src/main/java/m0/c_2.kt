package m0

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The placeholder of an image's error slot: fills the space it is given with one solid [color].
 */
@Composable
fun c_2(color: Color, modifier: Modifier? = null) {
    Box((modifier ?: Modifier).fillMaxSize().background(color))
}
