package com.netflix.mediaclient.util.l10n

import android.content.Context
import java.util.Locale

/**
 * Example: an ar-EG primary locale becomes ar-EG-u-nu-latn, a Unicode extension that selects Latin
 * numbering.
 */
fun Context.appLocale(): Locale {
    val ctx = LocaleContext.wrap(this)
    val locale = ctx.resources.configuration.locales[0] // Only the primary locale is used
    if (locale.language.startsWith("ar", ignoreCase = true)) {
        // Arabic locales are switched to Latin digits
        return Locale.forLanguageTag("${locale.toLanguageTag()}-u-nu-latn")
    }
    return locale
}

fun Context.appContext(): Context = LocaleContext.wrap(this)
