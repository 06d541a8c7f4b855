/*
 * Checks that the given DRM scheme is supported, then reads the device unique id and the system id
 * from a MediaDrm instance it closes afterwards; both properties stay null until load succeeds.
 */
package com.netflix.mediaclient.service.deviceauth.drm

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import java.util.UUID

/**
 * Reads the device's Widevine identifiers (device unique id, system id) once; the ESN is built
 * from them.
 */
class WidevineIdLoader(private val scheme: UUID) {
    var deviceUniqueId: ByteArray? = null
        private set

    var systemId: String? = null
        private set

    @Throws(UnsupportedSchemeException::class, WidevineNotSupportedException::class, WidevinePluginBadStateException::class)
    fun load() {
        // Checked before any MediaDrm is built, so an unsupported scheme leaves no instance to
        // close.
        if (!MediaDrm.isCryptoSchemeSupported(scheme)) {
            throw WidevineNotSupportedException("Widevine is not supported on this device")
        }
        val drm = MediaDrm(scheme)
        try {
            val id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            // A null or empty id throws before either property is set.
            if (id == null || id.isEmpty()) {
                throw WidevinePluginBadStateException("Widevine gave no device unique id")
            }
            deviceUniqueId = id
            systemId = drm.getPropertyString("systemId")
        } finally {
            // Runs on success and on every exception thrown inside the try.
            drm.close()
        }
    }
}
