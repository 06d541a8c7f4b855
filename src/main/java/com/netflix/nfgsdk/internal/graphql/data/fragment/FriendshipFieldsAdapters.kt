/*
 * Converts the friendship fragment between Apollo JSON and Kotlin objects on two nested levels.
 * The outer adapter reads the "friendship" key and hands its object to the inner adapter through
 * obj(). The inner adapter reads the "status" key with the generated enum adapter. Writing mirrors
 * reading, emitting each key name before handing its value to the same adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_FriendshipStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NGPFriendship_FriendshipStatusAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendshipFields as FriendshipFragment

/**
 * JSON response adapters for [FriendshipFragment].
 */
public object FriendshipFieldsAdapters {
  public object FriendshipAdapter : Adapter<FriendshipFragment.Friendship> {
    /**
     * A name's position in this list is the index selectName returns, so index 0 in the when below
     * stands for "status".
     */
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FriendshipFragment.Friendship {
      var status: NGPFriendship_FriendshipStatus? = null
      // Reads field names until selectName gives anything other than 0; a repeated "status" key
      // overwrites the earlier value.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> status = NGPFriendship_FriendshipStatusAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Status is required: if no "status" key was read, status!! throws NullPointerException
      // instead of building a Friendship.
      return FriendshipFragment.Friendship(
        dataAccessEventArgs = status!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FriendshipFragment.Friendship
    ) {
      writer.name("status")
      NGPFriendship_FriendshipStatusAdapter.toJson(writer, customScalarAdapters, value.dataAccessEventArgs)
    }
  }

  public object FriendshipFragmentAdapter : Adapter<FriendshipFragment> {
    public val RESPONSE_NAMES: List<kotlin.String> = listOf("friendship")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FriendshipFragment {
      var friendship: FriendshipFragment.Friendship? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter read the inner JSON object's braces, so
          // FriendshipAdapter handles only that object's fields.
          0 -> friendship = FriendshipAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return FriendshipFragment(
        friendship = friendship!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FriendshipFragment
    ) {
      writer.name("friendship")
      FriendshipAdapter.obj().toJson(writer, customScalarAdapters, value.friendship)
    }
  }
}
