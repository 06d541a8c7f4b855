// Stand-in for the minified AndroidX helper that turns a length in device pixels into CSS pixels
// (density-independent pixels), as the social web view's inset script calls it; hands on to
// androidx.core's TypedValueCompat, which is served.
package c2

import android.util.DisplayMetrics
import androidx.core.util.TypedValueCompat

object k_2 {
    fun b(px: Int, metrics: DisplayMetrics): Float = TypedValueCompat.pxToDp(px.toFloat(), metrics)
}
