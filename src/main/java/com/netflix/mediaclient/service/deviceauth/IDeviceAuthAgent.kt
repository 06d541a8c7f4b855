package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider

/**
 * What the device-authentication agent offers the platform: the device's ESN and the device id
 * token, and the MSL answers' device-id and SSO tokens handed back to it.
 */
interface IDeviceAuthAgent {
    fun isEsnMigrationNeeded(): Boolean

    fun getVerifyMode(): VerifyMode

    fun getEsnProvider(): EsnProvider

    fun getDeviceId(): String?

    fun onDeviceIdReceived(newDeviceId: String)

    fun onSsoTokenReceived(ssoToken: String)
}
