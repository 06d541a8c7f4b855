package com.netflix.mediaclient.util.l10n

import java.util.Locale

/** A language with an optional region, as the SDK's screens are localized. */
data class UserLocale(val language: String, val region: String?) {
    fun toLocale(): Locale = if (region.isNullOrEmpty()) Locale(language) else Locale(language, region)

    companion object {
        fun from(locale: Locale): UserLocale = UserLocale(locale.language, locale.country.ifEmpty { null })
    }
}
