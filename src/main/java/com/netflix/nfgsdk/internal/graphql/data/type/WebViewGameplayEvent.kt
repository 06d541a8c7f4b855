/*
 * Wraps one star-projected e0_2 called text, so any value type fits, defaulting to e0_2.a_2;
 * equality and hashing depend only on text.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class WebViewGameplayEvent(
    val text: e0_2<*> = e0_2.a_2,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewGameplayEvent) return false
        return text == other.text
    }

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = "WebViewGameplayEvent(set=$text)"
}
