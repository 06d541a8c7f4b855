package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import java.util.Locale
import splitinstall.SplitInstallManagerFactory
import splitinstall.SplitInstallRequest

/**
 * The languages of the account's profiles (FlowBase, after a login): their language splits are asked for,
 * so that the screens can show each profile's language.
 */
internal class ProfileLanguages private constructor(private val context: Context) {
    fun setLanguages(languages: Set<String>) {
        if (languages.isEmpty()) return
        val request = SplitInstallRequest.newBuilder()
            .apply { languages.forEach { addLanguage(Locale.forLanguageTag(it)) } }
            .build()
        Log.d("nf_userAgent_languages", "requesting profile languages $request")
        SplitInstallManagerFactory.create(context).startInstall(request)
    }

    companion object {
        fun forSession(context: Context): ProfileLanguages = ProfileLanguages(context)
    }
}
