package com.netflix.mediaclient.dispatch

/** The lookups of the one method-cache stand-in, MethodCache, under the member names these callers use; it decodes nothing. */
object MethodResolver {
    @JvmStatic
    fun cached(id: Int): Any? = com.netflix.mediaclient.runtime.MethodCache.lookup(id)

    @JvmStatic
    fun resolve(
        key: Char,
        nameStart: Int,
        nameLength: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<out Class<*>?>,
    ): Any = com.netflix.mediaclient.runtime.MethodCache.resolve(key, nameStart, nameLength, id, isStatic, name, parameterTypes)
}
