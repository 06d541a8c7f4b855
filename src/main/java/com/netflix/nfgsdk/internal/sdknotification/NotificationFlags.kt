/*
 * Exposes a single switch, isEnabled, which is fixed to true.
 */
package com.netflix.nfgsdk.internal.sdknotification

object NotificationFlags {
    val isEnabled = true
}
