/*
 * Immutable player model with a required id and an optional public identity and profile icon. Each
 * of those wraps nested value holders whose fields may also be null. The nested classes replace
 * the data-class toString with fixed labels that differ from their property names.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class PlayerFields(
    val id: String,
    val publicIdentity: PublicIdentity?,
    val profileIcon: ProfileIcon?
) : w_2 {
    data class PublicIdentity(
        val identity: Identity?
    ) {
        override fun toString(): String = "diff(CompositeMetrics=$identity)"
    }

    data class Identity(
        val value: String?
    ) {
        override fun toString(): String = "getMetric(putMetric=$value)"
    }

    /**
     * Only name is required here; tag holds an untyped value and icon holds a string, and both may
     * be absent.
     */
    data class ProfileIcon(
        val name: String,
        val tag: Tag?,
        val icon: Icon?
    ) {
        override fun toString(): String = "putMetric(putMetric=$name, getMetric=$tag, set=$icon)"

        companion object {
            const val VERSION = 8
        }
    }

    data class Icon(
        val value: String
    ) {
        override fun toString(): String = "set(CompositeMetrics=$value)"
    }

    data class Tag(
        val value: Any
    ) {
        override fun toString(): String = "CompositeMetrics(getMetric=$value)"

        companion object {
            const val VERSION = 8
        }
    }
}
