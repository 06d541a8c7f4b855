/*
 * Models an alert as five optional parts: entry and info each hold a name with a
 * LocalizedStringFields value, which is imported under the alias ContentFields, text is a plain
 * string, and owner and wrapper each add one more optional level before reaching a leaf of the
 * same name-plus-fields shape. Each nested class has its own fixed toString labels, which do not
 * follow the property names.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields as ContentFields

data class AlertFields (
    val entry: Entry?,
    val info: Info?,
    val text: String?,
    val owner: Owner?,
    val wrapper: Wrapper?
) : Fragment.Data {
    override fun toString(): String =
        "AlertFields(set=$entry, CompositeMetrics=$info, getMetric=$text, diff=$owner, putMetric=$wrapper)"

    data class Entry(
        val name: String, val fields: ContentFields
    ) {
        override fun toString(): String = "toString(putMetric=$name, getMetric=$fields)"
    }
    
    data class Info(
        val name: String, val fields: ContentFields
    ) {
        override fun toString(): String = "getMetric(CompositeMetrics=$name, diff=$fields)"
    }
    
    /**
     * Owner holds no name of its own, so reaching the localized fields takes two null checks:
     * owner, then summary.
     */
    data class Owner(
        val summary: Summary?
    ) {
        override fun toString(): String = "diff(CompositeMetrics=$summary)"
    }
    
    data class Summary(
        val name: String, val fields: ContentFields
    ) {
        override fun toString(): String = "CompositeMetrics(putMetric=$name, CompositeMetrics=$fields)"
    }
    
    /**
     * Wrapper, like Owner, only wraps an optional Detail leaf, so wrapper?.detail?.fields is the
     * path to its localized text.
     */
    data class Wrapper(
        val detail: Detail?
    ) {
        override fun toString(): String = "set(getMetric=$detail)"
    }
    
    data class Detail(
        val name: String, val fields: ContentFields
    ) {
        override fun toString(): String = "putMetric(CompositeMetrics=$name, set=$fields)"
    }
    
}
