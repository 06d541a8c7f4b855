/*
 * Holds an account's data: the owner id, an optional non-member flag, the profiles and an optional
 * membership status. Each profile pairs a type name with its ProfileFields. Equality and hashing
 * compare every field by value, so two instances built from the same data are equal and hash
 * alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus

class AccountFields(
  val ownerGuid: String,
  val isNonMember: Boolean?,
  val profiles: List<Profile>,
  val membershipStatus: MembershipStatus?,
) : w_2 {
  class Profile(
    val __typename: String,
    val profileFields: ProfileFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Profile) return false
      if (__typename != other.__typename) return false
      if (profileFields != other.profileFields) return false
      return true
    }

    /**
     * Uses the same two fields as equals, so equal profiles always share a hash.
     */
    override fun hashCode(): Int = 31 * __typename.hashCode() + profileFields.hashCode()

    override fun toString(): String = "putMetric(diff=$__typename, set=$profileFields)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountFields) return false
    if (ownerGuid != other.ownerGuid) return false
    if (isNonMember != other.isNonMember) return false
    // List equality is element-wise and depends on order, so the same profiles in another order
    // make the accounts unequal.
    if (profiles != other.profiles) return false
    if (membershipStatus != other.membershipStatus) return false
    return true
  }

  override fun hashCode(): Int {
    var result = ownerGuid.hashCode()
    result = 31 * result + (isNonMember?.hashCode() ?: 0)
    result = 31 * result + profiles.hashCode()
    result = 31 * result + (membershipStatus?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "AccountFields(ownerGuid=$ownerGuid, isNonMember=$isNonMember, profiles=$profiles, membershipStatus=$membershipStatus)"
}
