package com.netflix.mediaclient.util.network

import java.net.CookieHandler
import java.net.CookieManager

/** The device cookies that the SDK's HTTP requests received (the process's cookie store). */
object DeviceCookies {
    /** The visitor device id cookie, when the cookie store holds one. */
    @JvmStatic
    fun getNfvdid(): String? =
        (CookieHandler.getDefault() as? CookieManager)?.cookieStore?.cookies?.firstOrNull { it.name == "nfvdid" }?.value
}
