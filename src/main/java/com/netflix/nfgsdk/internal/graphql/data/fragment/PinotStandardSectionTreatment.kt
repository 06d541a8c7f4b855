/*
 * Holds one required id string, which toString prints under the id label.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class PinotStandardSectionTreatment(
    val id: String,
) : w_2 {
    override fun toString(): String = "PinotStandardSectionTreatment(id=$id)"
}
