package com.netflix.mediaclient.tracking

import android.app.Dialog
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.ui.widget.UpdateDialog

/** A screen that shows the SDK's dialogs and names its tracking info for logging. */
interface TrackedScreen {
    fun displayDialog(builder: UpdateDialog.Builder?): Dialog?

    fun trackingInfo(): TrackingInfo?
}
