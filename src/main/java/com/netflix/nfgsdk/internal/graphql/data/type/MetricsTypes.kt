/*
 * Gathers the schema's enum adapters behind one object so that response adapters can reach them
 * under one set of names. Four entries point to adapters declared elsewhere, one is cast from an
 * adapter that works untyped, and two are defined here, each reading a JSON string into its enum
 * and writing the enum's string back.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Adapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ApiEndAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.DeviceBatteryMetrics
import com.netflix.nfgsdk.internal.graphql.data.type.c.MembershipStatusAdapter as MembershipStatusEnumAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.AppStartTypeAdapter as AppStartTypeEnumAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ServerError
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The enum adapters of the schema under the names the response adapters call them by. */
object MetricsTypes {
  val AppStartTypeAdapter: Adapter<EntitlementNamespace> = AppStartTypeEnumAdapter
  val PostLoginNavigationAdapter: Adapter<NGPPostLoginNavigation> = ApiEndAdapter
  val GuestTransferAdapter: Adapter<GuestTransferExperience> = DeviceBatteryMetrics
  val MembershipStatusAdapter: Adapter<MembershipStatus> = MembershipStatusEnumAdapter

  /** "NGPSocialExperience": type/c/ServerError reads and writes it untyped. */
  @Suppress("UNCHECKED_CAST")
  val SocialExperienceAdapter: Adapter<NGPSocialExperience> = ServerError as Adapter<NGPSocialExperience>

  /** "NGPPlayerGateLocation". */
  object GateLocationAdapter : Adapter<PlayerGateLocationType> {
    // The !! makes a JSON null throw before safeValueOf is reached.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerGateLocationType =
      PlayerGateLocationType.safeValueOf(reader.nextString()!!)

    // Writes rawValue(), the counterpart of the string fromJson reads.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerGateLocationType) {
      writer.value(value.rawValue())
    }
  }

  /** "NGPHomeExperience". */
  object HomeExperienceAdapter : Adapter<NGPHomeExperience> {
    /**
     * As above, a JSON null throws here instead of reaching fromValue.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPHomeExperience =
      NGPHomeExperience.fromValue(reader.nextString()!!)

    /**
     * Writes the enum's value string, the counterpart of the string fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGPHomeExperience) {
      writer.value(value.value)
    }
  }
}
