package com.netflix.mediaclient.runtime

/**
 * Lookup of the reflectively loaded round functions that the hidden-string decoders call. Those
 * functions are not part of this program: nothing is cached, and loading one fails, so no hidden
 * string is decoded.
 */
object MethodCache {
    @JvmStatic
    fun lookup(id: Int): Any? = null

    @JvmStatic
    fun cachedMethod(id: Int): Any? = null

    @JvmStatic
    fun getCached(id: Int): Any? = null

    @JvmStatic
    fun findCached(id: Int): Any? = null

    @JvmStatic
    fun resolve(
        key: Char,
        nameStart: Int,
        nameLength: Int,
        id: Int,
        isStatic: Boolean,
        name: String?,
        parameterTypes: Array<out Class<*>?>,
    ): Any = unavailable(id)

    @JvmStatic
    fun loadMethod(
        key: Char,
        nameStart: Int,
        nameLength: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<out Class<*>?>,
    ): Any = unavailable(id)

    @JvmStatic
    fun load(
        key: Char,
        nameStart: Int,
        nameLength: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<out Class<*>?>,
    ): Any = unavailable(id)

    @JvmStatic
    fun resolveMethod(
        key: Char,
        nameStart: Int,
        nameLength: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<out Class<*>?>,
    ): Any = unavailable(id)

    private fun unavailable(id: Int): Nothing =
        throw UnsupportedOperationException("hidden string round function $id is not available")
}
