package com.netflix.mediaclient.util.l10n

import android.content.res.Configuration
import java.util.Locale

object LocaleConfig {
    /** A copy of [config] that uses [locale]; with no locale the copy keeps the config's own. */
    fun withLocale(config: Configuration, locale: Locale?): Configuration {
        val updated = Configuration(config)
        if (locale != null) {
            updated.setLocale(locale)
        }
        return updated
    }
}
