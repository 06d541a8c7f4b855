package com.netflix.mediaclient.service.deviceauth.drm

import android.media.MediaDrm
import com.netflix.mediaclient.android.app.Status

/**
 * The MSL crypto over a Widevine session that CryptoManagerFactory opened for the device.
 */
class CryptoManager internal constructor(private val drm: MediaDrm, val sessionId: ByteArray) {

    /** What the factory tells the agent: the crypto is ready, failed, or its DRM resource was reclaimed. */
    interface Callback {
        fun onReady()

        fun onError(status: Status)

        fun onResourceReclaimed()
    }
}
