package com.netflix.mediaclient.dispatch

/**
 * Lookup of the reflectively loaded round functions that the hidden-string decoders call. Those
 * functions are not part of this program: nothing is cached, and loading one fails, so no hidden
 * string is decoded.
 */
object MethodResolver {
    @JvmStatic
    fun cached(id: Int): Any? = null

    @JvmStatic
    fun resolve(
        key: Char,
        nameStart: Int,
        nameLength: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<out Class<*>?>,
    ): Any = throw UnsupportedOperationException("hidden string round function  is not available")
}
