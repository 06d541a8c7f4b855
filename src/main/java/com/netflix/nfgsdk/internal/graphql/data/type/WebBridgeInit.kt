/*
 * Wraps one e0_2<Any?> urlObject defaulting to e0_2.a_2; two instances compare equal exactly when
 * their urlObject values are equal, and hash the same way.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class WebBridgeInit(
    val urlObject: e0_2<Any?> = e0_2.a_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebBridgeInit) return false
        return urlObject == other.urlObject
    }

    override fun hashCode(): Int = urlObject.hashCode()

    override fun toString(): String = "WebBridgeInit(set=$urlObject)"
}
