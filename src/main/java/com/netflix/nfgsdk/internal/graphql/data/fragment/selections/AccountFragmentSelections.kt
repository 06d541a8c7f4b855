package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.j_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.o_2
import com.netflix.nfgsdk.internal.graphql.data.type.AccountAttribute
import com.netflix.nfgsdk.internal.graphql.data.type.GuidScalar
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.AccountProfile
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

object AccountFragmentSelections {
    private val profileFields: List<o_2> = listOf(
        i_2.a_2("__typename", k_2.b(StringScalar.type)).c(),
        j_2.a_2("Profile", listOf("Profile")).b(ProfileFields.selections).a()
    )
    private val ownerFields: List<o_2> = listOf(
        i_2.a_2("ownerGuid", k_2.b(GuidScalar.type)).c(),
        i_2.a_2("", AccountAttribute.type).c(),
        i_2.a_2("profiles", k_2.b(k_2.a(k_2.b(AccountProfile.type)))).d(profileFields).c(),
        i_2.a_2("membershipStatus", MembershipStatus.putMetric()).c()
    )

    /** The same selections, under the name most callers use. */
    val selections: List<o_2>
        get() = ownerFields

    @JvmStatic
    fun root(): List<o_2> {
        return ownerFields
    }
}
