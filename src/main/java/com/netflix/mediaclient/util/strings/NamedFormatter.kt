package com.netflix.mediaclient.util.strings

import android.content.Context
import android.icu.text.MessageFormat

/** Formats a string resource whose placeholders are named, e.g. "Profile {current} of {total}". */
object NamedFormatter {
    fun format(resId: Int, context: Context, vararg args: Pair<String, String?>): String =
        MessageFormat.format(context.getString(resId), mapOf(*args))
}
