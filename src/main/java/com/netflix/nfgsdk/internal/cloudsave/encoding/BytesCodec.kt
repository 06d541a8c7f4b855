package com.netflix.nfgsdk.internal.cloudsave.encoding

import android.util.Base64

/** A blob's bytes as the cloud-save server keeps them: Base64 text, and back. */
object BytesCodec {
    /** No bytes encode to an empty text. */
    @JvmStatic
    fun encode(bytes: ByteArray?): String = bytes?.let { Base64.encodeToString(it, Base64.NO_WRAP) }.orEmpty()

    /** No text decodes to no bytes; text that is not Base64 throws IllegalArgumentException. */
    @JvmStatic
    fun decode(text: String?): ByteArray? = text?.let { Base64.decode(it, Base64.NO_WRAP) }
}
