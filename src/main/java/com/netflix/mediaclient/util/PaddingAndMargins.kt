/*
 * Holds one snapshot of a view's four paddings and four margins, built by the fromView extension.
 */
package com.netflix.mediaclient.util

import android.view.View
import android.view.ViewGroup

data class PaddingAndMargins(
    val paddingTop: Int,
    val paddingBottom: Int,
    val paddingLeft: Int,
    val paddingRight: Int,
    val topMargin: Int,
    val bottomMargin: Int,
    val leftMargin: Int,
    val rightMargin: Int
) {
    /**
     * fromView is a member extension of the companion, so callers need the companion in scope, for
     * example by importing PaddingAndMargins.Companion.fromView.
     */
    companion object {
        // Margins fall back to 0 when the layout params carry no margins.
        fun View.fromView(): PaddingAndMargins {
            // Each margin casts layoutParams on its own; plain ViewGroup.LayoutParams gives 0 for
            // all four margins.
            return PaddingAndMargins(
                paddingTop,
                paddingBottom,
                paddingLeft,
                paddingRight,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            )
        }
    }
}
