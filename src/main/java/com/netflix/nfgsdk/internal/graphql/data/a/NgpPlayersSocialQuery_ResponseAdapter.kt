/*
 * Converts the JSON response of NgpPlayersSocialQuery into its Kotlin data classes and back.
 * DataAdapter is the entry point: it reads the optional ngpPlayers list and passes each element to
 * NgpPlayerAdapter. NgpPlayerAdapter reads __typename first. It then rewinds the buffered object
 * and, for each of three type conditions that passes the f_2.a check, lets OnNGPPlayerAdapter,
 * OnNGPPlayerNotFoundErrorAdapter or OnNGPPlayerLookupErrorAdapter parse the same object from its
 * start. OnNGPPlayerAdapter in turn rewinds once per player fragment adapter, and the two error
 * adapters use ValueAdapter and LookupErrorLocalizedDescriptionAdapter for their nested
 * descriptions.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.LookupErrorLocalizedDescription
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.NgpPlayer
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.NotFoundLocalizedDescription
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.OnNGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.OnNGPPlayerLookupError
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayersSocialQuery.OnNGPPlayerNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerAvatarFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerHandleFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerIdentityFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragmentImpl_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerStatusFragmentImpl_ResponseAdapter

public object NgpPlayersSocialQuery_ResponseAdapter {

  /**
   * Reads the localizedDescription object of a not-found error into NotFoundLocalizedDescription;
   * the lookup-error case uses the next adapter instead.
   */
  public object ValueAdapter : Adapter<NotFoundLocalizedDescription> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NotFoundLocalizedDescription {
      var value: String? = null
      // selectName gives 0 only for the key "value", and the loop ends when it returns anything
      // else, so a missing key leaves value null: {} yields NotFoundLocalizedDescription(null).
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return NotFoundLocalizedDescription(value)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NotFoundLocalizedDescription,
    ) {
      writer.name("value")
      // A null value is written as JSON null rather than omitted, so the "value" key is always
      // present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  public object LookupErrorLocalizedDescriptionAdapter : Adapter<LookupErrorLocalizedDescription> {
    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LookupErrorLocalizedDescription {
      var value: String? = null
      // As in ValueAdapter, a repeated "value" key overwrites the earlier one, so the last
      // occurrence wins.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
      }
      return LookupErrorLocalizedDescription(value)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LookupErrorLocalizedDescription,
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Parses one element of ngpPlayers, whose concrete shape depends on __typename; it needs a
   * reader that supports rewind, which DataAdapter provides by wrapping it with obj(true).
   */
  public object NgpPlayerAdapter : Adapter<NgpPlayer> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayer {
      var typename: String? = null
      // Only __typename is in RESPONSE_NAMES, so this first pass reads just that key; the other
      // keys are read later, after rewinding.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Without a type name none of the three checks below can run, so parsing stops here with an
      // exception.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Check for conditional fragments
      reader.rewind()
      // Each of the three checks is made on its own, so the result can carry anywhere from none to
      // all three inline fragments; if no check passes, only __typename is set.
      val ngpPlayer: OnNGPPlayer? = if (f_2.a(f_2.c("NGPPlayer"), customScalarAdapters.c(),
          typename)) {
        OnNGPPlayerAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Rewinding before every branch is needed because the previous branch may have consumed the
      // object's keys, which would leave a later branch reading an exhausted object.
      reader.rewind()
      val notFound: OnNGPPlayerNotFoundError? = if (f_2.a(f_2.c("NGPPlayerNotFoundError"),
          customScalarAdapters.c(), typename)) {
        OnNGPPlayerNotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.rewind()
      val lookupError: OnNGPPlayerLookupError? = if (f_2.a(f_2.c("NGPPlayerLookupError"),
          customScalarAdapters.c(), typename)) {
        OnNGPPlayerLookupErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      return NgpPlayer(
        __typename = typename,
        ngpPlayer = ngpPlayer,
        notFound = notFound,
        lookupError = lookupError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: NgpPlayer) {
      // Writes __typename first and then the fields of each non-null fragment into the same JSON
      // object, so the output stays flat rather than nesting each fragment.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      value.ngpPlayer?.let { OnNGPPlayerAdapter.toJson(writer, customScalarAdapters, it) }
      value.notFound?.let { OnNGPPlayerNotFoundErrorAdapter.toJson(writer, customScalarAdapters, it) }
      value.lookupError?.let { OnNGPPlayerLookupErrorAdapter.toJson(writer, customScalarAdapters,
          it) }
    }
  }

  public object OnNGPPlayerAdapter : Adapter<OnNGPPlayer> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPPlayer {
      var typename: String? = null
      // A missing __typename throws here, before any of the five fragment adapters runs.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Each fragment reads the same object again from the start
      reader.rewind()
      val playerIdentityFragment =
        PlayerIdentityFragmentImpl_ResponseAdapter.PlayerIdentityFragment.fromJson(reader,
            customScalarAdapters)
      reader.rewind()
      val playerProfileFragment =
        PlayerProfileFragmentImpl_ResponseAdapter.PlayerProfileFragment.fromJson(reader,
            customScalarAdapters)
      reader.rewind()
      val playerAvatarFragment =
        PlayerAvatarFragmentImpl_ResponseAdapter.PlayerAvatarFragment.fromJson(reader,
            customScalarAdapters)
      reader.rewind()
      val playerHandleFragment =
        PlayerHandleFragmentImpl_ResponseAdapter.PlayerHandleFragment.fromJson(reader,
            customScalarAdapters)
      reader.rewind()
      val playerStatusFragment =
        PlayerStatusFragmentImpl_ResponseAdapter.PlayerStatusFragment.fromJson(reader,
            customScalarAdapters)

      // The arguments are positional, so their order must match the OnNGPPlayer constructor:
      // typename first, then identity, profile, avatar, handle and status.
      return OnNGPPlayer(typename, playerIdentityFragment, playerProfileFragment,
          playerAvatarFragment, playerHandleFragment, playerStatusFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnNGPPlayer,
    ) {
      // No object is opened here; __typename and every fragment's fields go into whatever object
      // the caller already has open.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PlayerIdentityFragmentImpl_ResponseAdapter.PlayerIdentityFragment.toJson(writer,
          customScalarAdapters, value.playerIdentityFragment)
      PlayerProfileFragmentImpl_ResponseAdapter.PlayerProfileFragment.toJson(writer,
          customScalarAdapters, value.playerProfileFragment)
      PlayerAvatarFragmentImpl_ResponseAdapter.PlayerAvatarFragment.toJson(writer,
          customScalarAdapters, value.playerAvatarFragment)
      PlayerHandleFragmentImpl_ResponseAdapter.PlayerHandleFragment.toJson(writer,
          customScalarAdapters, value.playerHandleFragment)
      PlayerStatusFragmentImpl_ResponseAdapter.PlayerStatusFragment.toJson(writer,
          customScalarAdapters, value.playerStatusFragment)
    }
  }

  public object OnNGPPlayerLookupErrorAdapter : Adapter<OnNGPPlayerLookupError> {
    /**
     * The index in this list is what selectName returns and what the when branches below switch
     * on: 0 for __typename, 1 for playerId and 2 for localizedDescription.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "playerId", "localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnNGPPlayerLookupError {
      var typename: String? = null
      var playerId: String? = null
      var localizedDescription: LookupErrorLocalizedDescription? = null
      // Example: {"__typename":"NGPPlayerLookupError","playerId":"p1"} yields 0, then 1, then a
      // result outside the list that breaks the loop, leaving localizedDescription null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedDescription =
            LookupErrorLocalizedDescriptionAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }
      // typename and playerId are required, and if either key was absent, !! throws
      // NullPointerException; localizedDescription may stay null.
      return OnNGPPlayerLookupError(typename!!, playerId!!, localizedDescription)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnNGPPlayerLookupError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("playerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
      writer.name("localizedDescription")
      // obj().nullable() writes JSON null for a missing description and otherwise a nested object
      // holding its "value" key.
      LookupErrorLocalizedDescriptionAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.localizedDescription)
    }
  }

  /**
   * Same layout as the lookup-error adapter, except that the description is parsed by ValueAdapter
   * into NotFoundLocalizedDescription.
   */
  public object OnNGPPlayerNotFoundErrorAdapter : Adapter<OnNGPPlayerNotFoundError> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "playerId", "localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnNGPPlayerNotFoundError {
      var typename: String? = null
      var playerId: String? = null
      var localizedDescription: NotFoundLocalizedDescription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedDescription =
            ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As above, a missing __typename or playerId throws here, while a missing description is
      // allowed.
      return OnNGPPlayerNotFoundError(typename!!, playerId!!, localizedDescription)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnNGPPlayerNotFoundError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("playerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
      writer.name("localizedDescription")
      ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }
  }

  /**
   * Root of the response data; the whole query result is built from the single ngpPlayers field.
   */
  public object DataAdapter : Adapter<Data> {
    public val RESPONSE_NAMES: List<String> = listOf("ngpPlayers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var ngpPlayers: List<NgpPlayer>? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // obj(true) buffers each player object so NgpPlayerAdapter can rewind it. A JSON null list
        // gives null, but elements are not wrapped in nullable(), so each one must be an object.
        ngpPlayers = NgpPlayerAdapter.obj(true).list().nullable().fromJson(reader,
            customScalarAdapters)
      }
      return Data(ngpPlayers)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data,
    ) {
      writer.name("ngpPlayers")
      // Writing uses the same adapter chain, so a null list is written as JSON null and each
      // player as its own object.
      NgpPlayerAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.ngpPlayers)
    }
  }
}
