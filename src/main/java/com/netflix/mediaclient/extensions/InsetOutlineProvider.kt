/*
 * Gives a view a rounded-rectangle outline that sits inside its padding and uses the inset as the
 * corner radius. It can push the top edge up and the bottom edge down by that inset.
 */
package com.netflix.mediaclient.extensions

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

internal class InsetOutlineProvider(
    private val expandTop: Boolean,
    private val inset: Int,
    private val expandBottom: Boolean
) : ViewOutlineProvider() {
    private val rect = Rect()
    override fun getOutline(
        view: View,
        outline: Outline
    ) {
        val bottom = view.measuredHeight - view.paddingBottom
        rect.top = if (expandTop) {
            view.paddingTop - inset
        } else {
            view.paddingTop
        }
        rect.left = view.paddingLeft
        rect.right = view.measuredWidth - view.paddingRight
        // With height 100, no padding, inset 8 and expandBottom set, bottom becomes 108. The lower
        // rounded corners then fall below the view, so only the top corners look rounded.
        rect.bottom = if (expandBottom) {
            bottom + inset
        } else {
            bottom
        }
        outline.setRoundRect(rect, inset.toFloat())
    }
}
