package units

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A design dimension in density-independent pixels. */
object DimensionValue {
    @JvmStatic
    fun of(value: Float): Dp = value.dp
}
