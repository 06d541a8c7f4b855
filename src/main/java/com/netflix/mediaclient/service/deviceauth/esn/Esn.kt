package com.netflix.mediaclient.service.deviceauth.esn

/**
 * The device's ESN as a platform service (EndpointProvider registers one with ServiceRegistry).
 * Its identifiers come from EsnManager's EsnProvider; nothing reads them through this object yet.
 */
class Esn private constructor() {
    companion object {
        @JvmStatic
        fun create(): Esn = Esn()
    }
}
