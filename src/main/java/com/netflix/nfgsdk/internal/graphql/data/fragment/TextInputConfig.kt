/*
 * Holds a text input's settings, each nullable, plus an optional label whose toString prints its
 * text inside a fixed prefix.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class TextInputConfig(
    val label: Label?,
    val validationPattern: String?,
    val masked: Boolean?,
    val minLength: Int?,
    val maxLength: Int?,
    val value: String?
) : w_2 {
    data class Label(
        val text: String?
    ) {
        override fun toString(): String = "getMetric(diff=" + text + ")"
    }
}
