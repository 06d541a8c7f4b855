package com.netflix.mediaclient.service.deviceauth.esn

/**
 * The device has no Widevine DRM plugin.
 */
class WidevineNotSupportedException(message: String) : Exception(message)
