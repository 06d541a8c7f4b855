package com.netflix.mediaclient.service.deviceauth.esn

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.drm.WidevineIdLoader
import java.security.MessageDigest

/**
 * Builds the device's ESN from the loaded Widevine identifiers and the app's device identity:
 * "<device type>-<SHA-256 of both, hex>". The loader must have loaded (the agent's start does it
 * first).
 */
class EsnFactory(private val context: Context, private val uniqueId: String, private val loader: WidevineIdLoader) {

    fun create(): EsnProvider {
        val widevineId = loader.deviceUniqueId
            ?: throw IllegalStateException("Widevine ids are not loaded")
        val deviceType = EsnHelper.getDevice().replace(' ', '_')
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(widevineId)
        val bytes = digest.digest(uniqueId.toByteArray())
        val esn = deviceType + "-" + hex(bytes)
        val secureEsn = deviceType + "-" + hex(MessageDigest.getInstance("SHA-256").digest(esn.toByteArray()))
        return object : EsnProvider {
            override fun getEsn(): String = esn

            override fun getSecureEsn(): String = secureEsn

            override fun getBytes(): ByteArray = bytes

            override fun getDeviceId(): String = uniqueId

            override fun getDeviceType(): String = deviceType
        }
    }

    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }
}
