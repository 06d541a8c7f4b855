/*
 * Shows dialogs, then walks the window's view tree and sets every descendant to inherit its layout
 * direction from its parent.
 */
package com.netflix.mediaclient.util

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog

object DialogUtils {

    private fun inheritLayoutDirection(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i) ?: continue
            child.layoutDirection = View.LAYOUT_DIRECTION_INHERIT

            if (child is ViewGroup) {
                inheritLayoutDirection(child)
            }
        }
    }

    @JvmStatic
    fun AlertDialog.Builder.showDialog(): Dialog {
        return this.create().showAndInherit()
    }

    // return the Dialog so it can be used for chaining
    @JvmStatic
    fun Dialog.showAndInherit(): Dialog {
        // The dialog is shown before the walk so that its decor view holds the content views to
        // reset.
        show()
        (window?.decorView as? ViewGroup)?.let { inheritLayoutDirection(it) }
        return this
    }
}
