package com.netflix.mediaclient.loader

import com.netflix.mediaclient.runtime.MethodCache

/**
 * The method lookup that the hidden-string decoder of the player-profile selections calls, under
 * the names it uses. It hands on to the one stand-in, [MethodCache], so no hidden string is decoded.
 */
object MethodLoader {
    @JvmStatic
    fun getCachedMethod(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun loadMethod(
        key: Char,
        nameStart: Int,
        nameLength: Int,
        id: Int,
        isStatic: Boolean,
        name: String,
        parameterTypes: Array<out Class<*>?>,
    ): Any = MethodCache.loadMethod(key, nameStart, nameLength, id, isStatic, name, parameterTypes)
}
