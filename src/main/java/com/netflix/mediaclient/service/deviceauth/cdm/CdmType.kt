package com.netflix.mediaclient.service.deviceauth.cdm

/**
 * The content decryption module the device's keys come from.
 */
enum class CdmType {
    WIDEVINE_L3
}
