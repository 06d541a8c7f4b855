/*
 * A Throwable for device authentication failures that carries a message and, optionally, a cause.
 */
package com.netflix.mediaclient.service.deviceauth.crypto

class DeviceAuthException : Throwable {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
