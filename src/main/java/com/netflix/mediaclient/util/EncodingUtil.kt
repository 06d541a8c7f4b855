package com.netflix.mediaclient.util

import android.util.Base64

/** Names that must be safe as file names are stored URL-safe Base64 encoded. */
object EncodingUtil {
    @JvmStatic
    fun decode(encoded: String): ByteArray = Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP)

    /** The same encoding, the other way: bytes to URL-safe Base64 text (a new database key). */
    @JvmStatic
    fun encodeToString(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP)
}
