/*
 * Reads and writes an AccountFields object, imported as Membership, through Apollo adapters.
 * MembershipAdapter collects the owner id, the non-member flag, a list of profiles and an optional
 * membership status. It sends each profile element to ProfileAdapter through obj(true).list().
 * ProfileAdapter takes __typename, rewinds the buffered element and lets
 * ProfileResponseAdapter.ProfileAdapter read the profile fields from it. Writing runs the same
 * chain, putting fields into objects the caller opens.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.MembershipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.MetricsTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as Membership

object MembershipAdapters {
  object MembershipAdapter : Adapter<Membership> {
    /**
     * The indices 0 to 3 handled in fromJson follow this order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "ownerGuid",
      "isNonMember",
      "profiles",
      "membershipStatus"
    )

    /**
     * ownerGuid and profiles are required, and a !! throws NullPointerException when either is
     * absent. isNonMember and membershipStatus stay null when absent or JSON null. An empty
     * profiles array gives an empty list, which passes the check.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Membership {
      var ownerGuid: String? = null
      var isNonMember: Boolean? = null
      var profiles: List<Membership.Profile>? = null
      var membershipStatus: MembershipStatus? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> isNonMember = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

          2 -> profiles = ProfileAdapter.obj(true).list().fromJson(reader, customScalarAdapters)

          // The enum value is decoded by MetricsTypes.MembershipStatusAdapter, with nullable()
          // letting a JSON null through.
          3 -> membershipStatus = MetricsTypes.MembershipStatusAdapter.nullable().fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      return Membership(
        ownerGuid = ownerGuid!!,
        isNonMember = isNonMember,
        profiles = profiles!!,
        membershipStatus = membershipStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Membership
    ) {
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
      writer.name("isNonMember")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isNonMember)
      writer.name("profiles")
      // list() writes a JSON array with one object per profile.
      ProfileAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.profiles)
      writer.name("membershipStatus")
      MetricsTypes.MembershipStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.membershipStatus)
    }
  }

  object ProfileAdapter : Adapter<Membership.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Makes two passes over one profile element. The first keeps only __typename, then rewind()
     * returns to the element's start for ProfileResponseAdapter.ProfileAdapter. The obj(true)
     * buffering in MembershipAdapter makes that rewind possible.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Membership.Profile {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Throws IllegalStateException when a profile element has no __typename.
      check(typename != null) {
        "__typename was not found"
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val logger = ProfileResponseAdapter.ProfileAdapter.fromJson(reader, customScalarAdapters)

      return Membership.Profile(
        __typename = typename,
        profileFields = logger
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Membership.Profile
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The profile fields share the element with __typename instead of sitting under their own
      // name.
      ProfileResponseAdapter.ProfileAdapter.toJson(writer, customScalarAdapters, value.profileFields)
    }
  }
}
