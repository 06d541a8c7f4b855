// Stand-in for Compose's Dp under the minified name the code calls (i1.e_2): each member hands on to androidx.compose.ui.unit.Dp.
package i1

import androidx.compose.ui.unit.Dp

@Suppress("ClassName")
object e_2 {
    /** Dp(value). */
    operator fun invoke(value: Float): Dp = Dp(value)

    /** Dp(value). */
    fun g(value: Float): Dp = Dp(value)

    /** Whether two dp values are equal. */
    fun i(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    /** The hash of a dp value. */
    fun j(value: Float): Int = Dp(value).hashCode()

    /** A dp value as text, such as "4.0.dp". */
    fun k(value: Float): String = Dp(value).toString()
}
