package com.netflix.mediaclient.util.l10n

import android.content.Context
import com.netflix.mediaclient.service.user.UserPreferences

object LocaleContext {
    /** The context with its configuration switched to the user's locale. */
    fun wrap(context: Context): Context {
        val locale = UserPreferences.from(context).userLocale().toLocale()
        return context.createConfigurationContext(LocaleConfig.withLocale(context.resources.configuration, locale))
    }
}
