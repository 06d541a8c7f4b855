package com.netflix.mediaclient.service

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The platform's services, registered as they are made (EndpointProvider registers the device's
 * ESN) and looked up by type.
 */
object ServiceRegistry {
    private val services = CopyOnWriteArrayList<Any>()

    @JvmStatic
    fun register(service: Any) {
        services.add(service)
    }

    /** The first registered service of this type, or null. */
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T? = services.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
}
