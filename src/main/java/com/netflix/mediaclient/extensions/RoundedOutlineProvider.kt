package com.netflix.mediaclient.extensions

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundedOutlineProvider : ViewOutlineProvider() {
    /**
     * Reused on every call to avoid allocation; a shared instance overwrites it for each view.
     */
    private val rect = Rect()
    override fun getOutline(view: View, outline: Outline) {
        // Bounds exclude padding and use the measured size, not the laid-out size.
        rect.top = view.paddingTop
        rect.left = view.paddingLeft
        rect.right = view.measuredWidth - view.paddingRight
        rect.bottom = view.measuredHeight - view.paddingBottom
        // The corner radius is half of the height, so the short sides are fully rounded.
        outline.setRoundRect(
            rect,
            (rect.height() + rect.height()) / 4f
        )
    }

}
