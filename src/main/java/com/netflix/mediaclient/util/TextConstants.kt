package com.netflix.mediaclient.util

/** Text pieces that several dialogs join their lines with. */
object TextConstants {
    /** Between a dialog's message and its detail line (e.g. the error code). */
    const val DETAIL_SEPARATOR = "\n\n"
}
