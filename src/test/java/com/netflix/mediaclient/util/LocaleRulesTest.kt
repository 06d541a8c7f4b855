/*
 * Checks two locale extension functions under Robolectric, with the device locale set through
 * @Config qualifiers: appLocale, which gives the locale the SDK works in, and appContext, a
 * context whose configuration keeps the device locale.
 */
package com.netflix.mediaclient.util

import com.netflix.mediaclient.util.l10n.appContext
import com.netflix.mediaclient.util.l10n.appLocale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The locale the SDK's screens and requests use. */
@RunWith(RobolectricTestRunner::class)
class LocaleRulesTest {
    @Test
    @Config(qualifiers = "ar-rEG")
    fun arabicKeepsItsLanguageButUsesLatinDigits() {
        val context = RuntimeEnvironment.getApplication()
        // For ar-EG, appLocale adds the Unicode extension u-nu-latn, which selects Latin digits,
        // while the context from appContext still reports plain ar-EG as its first locale.
        assertEquals("ar-EG-u-nu-latn", context.appLocale().toLanguageTag())
        assertEquals("ar-EG", context.appContext().resources.configuration.locales[0].toLanguageTag())
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    fun otherLanguagesAreTheUsersLocale() {
        assertEquals("fr-CA", RuntimeEnvironment.getApplication().appLocale().toLanguageTag())
    }
}
