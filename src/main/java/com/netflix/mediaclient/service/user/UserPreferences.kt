package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.l10n.UserLocale
import java.util.Locale

/**
 * The user's language settings: the current profile's language, stored when a profile is activated
 * (UserManager) and cleared on logout (UserAgentImpl); without one the user's locale is the device's.
 */
class UserPreferences private constructor(private val context: Context) {
    fun userLocale(): UserLocale =
        PreferenceUtils.getString(context, KEY_LANGUAGE, null)?.takeIf { it.isNotEmpty() }
            ?.let { UserLocale.from(Locale.forLanguageTag(it)) }
            ?: UserLocale.from(getDeviceLocale())

    fun getDeviceLocale(): Locale = context.resources.configuration.locales[0]

    /** Stores the profile's language (a language tag); null or empty removes it. */
    fun setLanguage(language: String?) {
        PreferenceUtils.putString(context, KEY_LANGUAGE, language?.takeIf { it.isNotEmpty() })
    }

    fun clear() {
        PreferenceUtils.remove(context, KEY_LANGUAGE)
    }

    companion object {
        private const val KEY_LANGUAGE = "user_profile_language"

        fun from(context: Context): UserPreferences = UserPreferences(context)

        fun getInstance(context: Context): UserPreferences = from(context)
    }
}
