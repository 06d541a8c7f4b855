/*
 * Notch sides and positions that notchPath maps to a drawn triangle.
 */
package com.netflix.mediaclient.ui.widget.tooltip

enum class HawkinsTooltipNotchPlacement {
    BottomStart,
    BottomEnd,
    BottomCenter,
    TopCenter,
    TopEnd,
    TopStart,
    EndCenter,
    StartCenter,
}
