package com.netflix.mediaclient.service.deviceauth.drm

import android.content.Context
import android.media.MediaDrm
import android.media.ResourceBusyException
import android.media.UnsupportedSchemeException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.deviceauth.DeviceAuthSettings
import com.netflix.mediaclient.service.deviceauth.IDeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorHandler as DrmErrorReporter
import com.netflix.mediaclient.service.error.category.ErrorCategory
import com.netflix.mediaclient.util.MediaDrmUtils as DrmUtils

/**
 * Opens the device's Widevine session for MSL's crypto and tells the callback how it went. An
 * unsupported scheme is thrown to the caller; a session the DRM plugin cannot give now (busy) counts
 * as reclaimed; any other failure is reported and ends in onError.
 */
object CryptoManagerFactory {
    private const val TAG = "nf_cryptoManager"

    @JvmStatic
    @Throws(UnsupportedSchemeException::class)
    fun create(
        context: Context,
        reporter: DrmErrorReporter,
        agent: IDeviceAuthAgent,
        params: DeviceAuthSettings,
        callback: CryptoManager.Callback
    ): CryptoManager? {
        val drm = MediaDrm(DrmUtils.getDrmScheme())
        return try {
            val manager = CryptoManager(drm, drm.openSession())
            if (params.isLogEnabled()) {
                Log.i(TAG, "crypto session opened for %s", agent.getEsnProvider().getSecureEsn())
            }
            callback.onReady()
            manager
        } catch (e: ResourceBusyException) {
            drm.close()
            callback.onResourceReclaimed()
            null
        } catch (e: Exception) {
            drm.close()
            reporter.onError(ErrorCategory.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, e)
            callback.onError(CommonStatus.GENERIC_CRYPTO_FAILURE)
            null
        }
    }
}
