/*
 * Holds stateless helpers for WebViews, so they may be called in any order. One turns on remote
 * content debugging only in debuggable builds. One sets a WebSettings object to allow JavaScript
 * and block file, content, zoom, extra windows and form or password saving. buildUrl appends
 * optional query parameters to a base URL.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView

import com.netflix.mediaclient.service.logging.ExceptionLogger

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object WebViewUtils {
    fun enableWebDebugging(context: Context) {
        val appFlags = context.applicationInfo.flags
        // FLAG_DEBUGGABLE is one bit of the flags field, so it is tested with a mask; in
        // non-debuggable builds the debugging setting is left unchanged.
        if ((appFlags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    fun applySecureSettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.allowFileAccess = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.setSupportMultipleWindows(false)
        settings.allowContentAccess = false
        settings.saveFormData = false
        settings.savePassword = false
    }

    fun buildUrl(
        url: String,
        nfToken: String? = null,
        esn: String? = null,
        inApp: Boolean = false,
        netflixSource: Boolean = true,
        gameId: String? = null,
        appVersion: String? = null,
        clientLogData: String? = null,
        gameplaySessionId: String? = null
    ): String {
        // buildUpon keeps the query already in url, and appendQueryParameter adds to it without
        // replacing, so a key already present appears twice.
        val uriBuilder = Uri.parse(url).buildUpon()
        try {
            if (netflixSource) {
                uriBuilder.appendQueryParameter("netflixsource", "android")
            }
            if (inApp) {
                uriBuilder.appendQueryParameter("inapp", "true")
            }
            if (nfToken != null) {
                // The token is decoded first because appendQueryParameter encodes the value again.
                // For example, "a%2Bb" is appended as "a+b" and comes out as "a%2Bb", not as
                // "a%252Bb".
                uriBuilder.appendQueryParameter(
                    "nftoken",
                    URLDecoder.decode(nfToken, "UTF-8")
                )
            }
            if (gameplaySessionId != null) {
                uriBuilder.appendQueryParameter("gameplaySessionId", gameplaySessionId)
            }
            // Null optional values are skipped, so no empty key is added for them.
            esn?.let {
                uriBuilder.appendQueryParameter("esn", it)
            }
            gameId?.let {
                uriBuilder.appendQueryParameter("gameid", it)
            }
            appVersion?.let {
                uriBuilder.appendQueryParameter("appversion", it)
            }
            uriBuilder.appendQueryParameter("sdkversion", "1.8.1+37.6882f940")
        } catch (e: UnsupportedEncodingException) {
            // Should not happen
            ExceptionLogger.log(Throwable("should not happen", e))
        }
        // If decoding the token throws, the parameters after it, including the fixed SDK version,
        // are skipped, but the URL built up to that point is still returned.
        return uriBuilder.build().toString()
    }
}
