/*
 * Pairs a required GraphQL __typename string with an optional HawkinsButton record, imported under
 * an alias.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.HawkinsButton as logReflectionException

data class PinotButton(
    val __typename: String,
    val pinotHawkinsButton: logReflectionException?
) : w_2
