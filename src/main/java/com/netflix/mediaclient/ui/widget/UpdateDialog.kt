package com.netflix.mediaclient.ui.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The SDK's alert dialogs. */
object UpdateDialog {
    /** Builds an alert dialog; see AlertDialogFactory. */
    class Builder(context: Context) : AlertDialog.Builder(context)
}
