package com.netflix.mediaclient.media.drm

import android.media.MediaDrm
import java.util.UUID

/**
 * A MediaDrm on the Widevine scheme, with the calls the DRM utilities make.
 */
class MediaDrmWrapper(private val drm: MediaDrm) {
    fun setPropertyString(name: String, value: String) = drm.setPropertyString(name, value)

    companion object {
        /** Widevine's scheme UUID (the one Android's MediaDrm names it by). */
        @JvmField
        val DRM_SCHEME_UUID: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    }
}
