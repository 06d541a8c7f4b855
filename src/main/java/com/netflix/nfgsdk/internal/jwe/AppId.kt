/*
 * Immutable value holding an app id, its integer version and key.
 */
package com.netflix.nfgsdk.internal.jwe

internal data class AppId(
    val id: String,
    val version: Int,
    val key: String
)
