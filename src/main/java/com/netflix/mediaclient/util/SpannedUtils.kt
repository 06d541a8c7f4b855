package com.netflix.mediaclient.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Text with simple HTML markup (links, bold) as styled text. */
object SpannedUtils {
    fun toSpanned(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
