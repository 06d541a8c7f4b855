package com.netflix.mediaclient.extensions

import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

/**
 * Replaces every [URLSpan] of the [Spannable] with one for the same URL that is drawn
 * without an underline, then sets the text on the [TextView].
 *
 * @param textView [TextView] to set [Spannable] text.
 * @param spannable [Spannable] text to be normalized.
 */
fun setLinkText(
    textView: TextView,
    spannable: Spannable
) {
    // Spans are collected up front, so replacements added inside the loop are not visited again.
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    for (span in spans) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        // Start and end are read before removal, because a removed span no longer has a position.
        spannable.removeSpan(span)
        val callback = span.url
        // The replacement keeps the same URL and click behavior; only the underline is dropped.
        spannable.setSpan(object : URLSpan(callback) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, end, 0)
    }
    textView.text = spannable
}
