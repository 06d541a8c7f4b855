/*
 * createDialog only configures a builder; the caller still has to create and show the dialog. The
 * positive button is always set. The negative button is set only for a
 * TwoButtonAlertDialogDescriptor. Every button tap goes through run, which posts the action to the
 * handler when one is given and otherwise runs it inline.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.service.error.AlertDialogDescriptor

/** Builds the dialog that an [AlertDialogDescriptor] describes. */
object AlertDialogFactory {
    /** An alert with a second (negative) button. */
    class TwoButtonAlertDialogDescriptor(
        title: String?,
        message: String?,
        buttonLabel: String?,
        buttonHandler: Runnable?,
        val negativeButtonLabel: String,
        val negativeButtonHandler: Runnable?
    ) : AlertDialogDescriptor(title, message, buttonLabel, buttonHandler)

    /**
     * A button's handler runs on [handler] when one is given, else at once.
     */
    fun createDialog(context: Context, handler: Handler?, descriptor: AlertDialogDescriptor): UpdateDialog.Builder {
        val builder = UpdateDialog.Builder(context)
        builder.setTitle(descriptor.title)
        builder.setMessage(descriptor.message)
        builder.setPositiveButton(descriptor.buttonLabel) { _, _ -> run(handler, descriptor.buttonHandler) }
        if (descriptor is TwoButtonAlertDialogDescriptor) {
            builder.setNegativeButton(descriptor.negativeButtonLabel) { _, _ ->
                run(handler, descriptor.negativeButtonHandler)
            }
        }
        /**
         * Returned unbuilt, so the caller can change it further before create or show.
         */
        return builder
    }

    private fun run(handler: Handler?, action: Runnable?) {
        // With no action, the tap does nothing beyond the dialog's own button behaviour.
        if (action == null) return
        // Posting defers the action to the Handler's looper until after the click callback
        // returns, which keeps it off the click's call stack.
        if (handler != null) handler.post(action) else action.run()
    }
}
