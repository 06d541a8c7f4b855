package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.l10n.UserLocale

/**
 * The user's language settings. Nothing in the SDK stores a language choice of its own, so the user's
 * locale is the device's.
 */
class UserPreferences private constructor(private val context: Context) {
    fun userLocale(): UserLocale = UserLocale.from(context.resources.configuration.locales[0])

    companion object {
        fun from(context: Context): UserPreferences = UserPreferences(context)
    }
}
