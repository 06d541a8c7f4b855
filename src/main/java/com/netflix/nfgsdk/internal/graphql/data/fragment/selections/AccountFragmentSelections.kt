/*
 * Builds the selection tree for an account. The top level holds the owner's fields and a profiles
 * list, and each profile item selects __typename plus the Profile fragment, whose fields come from
 * ProfileFields.selections. The selections property and root() both return the same ownerFields
 * list, so callers under either name share one instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.AccountAttribute
import com.netflix.nfgsdk.internal.graphql.data.type.GuidScalar
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.AccountProfile
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar

object AccountFragmentSelections {
    /**
     * Each profile item selects __typename ahead of the Profile fragment, so the fragment's fields
     * are read only when the item's type is Profile.
     */
    private val profileFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("__typename", CompiledGraphQL.b(StringScalar.type)).c(),
        CompiledFragment.a_2("Profile", listOf("Profile")).b(ProfileFields.selections).a()
    )
    /**
     * Declared after profileFields because the profiles entry nests that list, and object
     * properties initialise in declaration order.
     */
    private val ownerFields: List<CompiledSelection> = listOf(
        CompiledField.a_2("ownerGuid", CompiledGraphQL.b(GuidScalar.type)).c(),
        CompiledField.a_2("", AccountAttribute.type).c(),
        CompiledField.a_2("profiles", CompiledGraphQL.b(CompiledGraphQL.a(CompiledGraphQL.b(AccountProfile.type)))).d(profileFields).c(),
        CompiledField.a_2("membershipStatus", MembershipStatus.putMetric()).c()
    )

    /** The same selections, under the name most callers use. */
    val selections: List<CompiledSelection>
        get() = ownerFields

    /**
     * Returns the same list as selections, and is static so Java callers can reach it without the
     * instance.
     */
    @JvmStatic
    fun root(): List<CompiledSelection> {
        return ownerFields
    }
}
