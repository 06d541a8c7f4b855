/*
 * Stores a Status in a Bundle under three keys and rebuilds it from a Bundle or from an Intent's
 * extras.
 */
package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusConstants as StatusDefaults
import com.netflix.mediaclient.android.app.StatusImpl

object StatusBundles {

    @JvmStatic
    fun fromBundle(args: Bundle, statusCodeNone: Int): Status {
        // A missing key yields statusCodeNone.
        val intValue = args.getInt("status_code_int_value", statusCodeNone)
        // A value that fromValue can't map returns the shared UNKNOWN status, and the message
        // fields are skipped.
        val statusCode = StatusCode.fromValue(intValue)
            ?: return StatusDefaults.UNKNOWN!!
        val status = StatusImpl(statusCode)
        status.setShouldShowMessage(args.getBoolean("status_code_should_show_message", false))
        status.displayMessage = args.getString("status_code_should_display_message")
        return status
    }

    @JvmStatic
    fun fromIntent(intent: Intent, statusCodeNone: Int): Status {
        // Null extras count as an empty bundle, so the result depends only on statusCodeNone.
        return fromBundle(intent.extras ?: Bundle(), statusCodeNone)
    }

    @JvmStatic
    fun writeToBundle(status: Status, bundle: Bundle) {
        bundle.putInt("status_code_int_value", status.statusCode.value)
        bundle.putBoolean("status_code_should_show_message", status.shouldShowMessage)
        bundle.putString("status_code_should_display_message", status.displayMessage)
    }

    /**
     * Writes into a fresh Bundle, so no earlier keys are carried over.
     */
    fun toBundle(status: Status): Bundle {
        return Bundle().also { writeToBundle(status, it) }
    }
}
