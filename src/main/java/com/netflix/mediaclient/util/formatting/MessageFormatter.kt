package com.netflix.mediaclient.util.formatting

import android.icu.text.MessageFormat

/**
 * Fills a string's named placeholders, e.g. "{first_item} and {count} more" (ICU MessageFormat, so a
 * plural form can depend on the count).
 */
class MessageFormatter private constructor(private val pattern: String) {
    private val args = mutableMapOf<String, Any?>()

    fun arg(name: String, value: Any?): MessageFormatter = apply { args[name] = value }

    /** The {count} placeholder. */
    fun count(count: Int): MessageFormatter = arg("count", count)

    fun format(): String = MessageFormat.format(pattern, args)

    companion object {
        fun from(pattern: String): MessageFormatter = MessageFormatter(pattern)
    }
}
