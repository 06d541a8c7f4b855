package com.netflix.mediaclient.ui.widget

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.netflix.cl.ExtLogger
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The SDK's dialog screens (welcome, registration, trial and account dialogs): a DialogFragment
 * whose window width the screen sets as a share of the display, capped in dp.
 */
open class NetflixDialogFragment : DialogFragment() {

    /** Sets [fragment]'s window to [percentage] of the display width, at most [maxWidthDp] wide. */
    protected fun setWidthPercent(fragment: DialogFragment, percentage: Int, maxWidthDp: Int) {
        val metrics = fragment.resources.displayMetrics
        val width = min(metrics.widthPixels * percentage / 100f, maxWidthDp * metrics.density).roundToInt()
        fragment.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Ends the Navigate session of the tap that opened this dialog, if one is open. */
    protected fun endNavigateSession() {
        ExtLogger.endExclusiveAction("Navigate")
    }
}
