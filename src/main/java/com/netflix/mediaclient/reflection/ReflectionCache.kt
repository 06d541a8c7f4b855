// Stand-in for the hidden-string decoders' method cache under the name these callers use; it hands on to the one stand-in, com.netflix.mediaclient.runtime.MethodCache, and decodes nothing.
package com.netflix.mediaclient.reflection

/** The lookups of the one method-cache stand-in under the member names these callers use. */
object ReflectionCache {
    @JvmStatic
    fun get(id: Int): Any? = com.netflix.mediaclient.runtime.MethodCache.lookup(id)

    @JvmStatic
    fun resolve(
        key: Char,
        nameStart: Int,
        nameLength: Int,
        id: Int,
        isStatic: Boolean,
        name: String?,
        parameterTypes: Array<out Class<*>?>,
    ): Any = com.netflix.mediaclient.runtime.MethodCache.resolve(key, nameStart, nameLength, id, isStatic, name, parameterTypes)
}
