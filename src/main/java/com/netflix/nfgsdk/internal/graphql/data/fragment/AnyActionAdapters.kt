/*
 * Converts a polymorphic action object between JSON and the AnyAction model, imported here as
 * PinotAction, through Apollo's Adapter interface. PinotActionAdapter reads __typename first. For
 * each of six action kinds, it then decides from a check on the kind name, the custom scalar
 * adapters and __typename whether to pass the same reader on to that kind's nested adapter. Kinds
 * that are not picked stay null. Each nested adapter reads only the names in its RESPONSE_NAMES
 * and builds one PinotAction subtype. On output the outer adapter writes __typename, and each
 * non-null subtype adapter then appends its fields to that same flat object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AnyAction as PinotAction

public object AnyActionAdapters {
  public object PinotActionAdapter : Adapter<PinotAction> {
    /**
     * Only __typename is looked up at this level, and an entry's position in this list is the
     * index that the when-branches below match on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAction {
      // The variable stays null until the field is seen. The loop stores it when the selector
      // yields 0 and leaves on any other result, so if __typename is absent the variable is still
      // null here and the exception below is thrown.
      var __typename: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Reading fails when __typename is missing, because every kind check below needs it, and the
      // result would otherwise come back with all six kinds null.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Rewind before each type-conditioned read so every matching fragment sees the whole object
      reader.b()
      // The six checks run in a fixed order and each one stands alone, so a failed check leaves
      // only that property null. For example, if only the PinotStartGameAction check passes,
      // onPinotStartGameAction is filled from the reader and the other five properties are null.
      val onPinotStartGameAction = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("PinotStartGameAction"),
              customScalarAdapters.c(), __typename)) {
        OnPinotStartGameActionAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val onPinotResumeGameAction = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("PinotResumeGameAction"),
              customScalarAdapters.c(), __typename)) {
        OnPinotResumeGameActionAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val onPinotNavigateToAchievementsAction = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("PinotNavigateToAchievementsAction"),
              customScalarAdapters.c(), __typename)) {
        OnPinotNavigateToAchievementsActionAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val onPinotNavigateToAppStoreAction = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("PinotNavigateToAppStoreAction"),
              customScalarAdapters.c(), __typename)) {
        OnPinotNavigateToAppStoreActionAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val onPinotNavigateToNetflixAppAction = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("PinotNavigateToNetflixAppAction"),
              customScalarAdapters.c(), __typename)) {
        OnPinotNavigateToNetflixAppActionAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val onPinotNavigateToDisplayPageAction = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("PinotNavigateToDisplayPageAction"),
              customScalarAdapters.c(), __typename)) {
        OnPinotNavigateToDisplayPageActionAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // The result keeps the raw __typename next to the six optional kind properties, and toJson
      // later writes back exactly these fields.
      return PinotAction(
        __typename = __typename,
        onPinotStartGameAction = onPinotStartGameAction,
        onPinotResumeGameAction = onPinotResumeGameAction,
        onPinotNavigateToAchievementsAction = onPinotNavigateToAchievementsAction,
        onPinotNavigateToAppStoreAction = onPinotNavigateToAppStoreAction,
        onPinotNavigateToNetflixAppAction = onPinotNavigateToNetflixAppAction,
        onPinotNavigateToDisplayPageAction = onPinotNavigateToDisplayPageAction
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotAction,
    ) {
      // No beginObject or endObject is written here, so the enclosing object must already be open
      // when toJson is called. The kind adapters below then write their names straight into it.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only non-null kinds are written, in the same order they are read, and each appends its own
      // fields after __typename.
      if (value.onPinotStartGameAction != null) {
        OnPinotStartGameActionAdapter.toJson(writer, customScalarAdapters, value.onPinotStartGameAction)
      }
      if (value.onPinotResumeGameAction != null) {
        OnPinotResumeGameActionAdapter.toJson(writer, customScalarAdapters, value.onPinotResumeGameAction)
      }
      if (value.onPinotNavigateToAchievementsAction != null) {
        OnPinotNavigateToAchievementsActionAdapter.toJson(writer, customScalarAdapters, value.onPinotNavigateToAchievementsAction)
      }
      if (value.onPinotNavigateToAppStoreAction != null) {
        OnPinotNavigateToAppStoreActionAdapter.toJson(writer, customScalarAdapters, value.onPinotNavigateToAppStoreAction)
      }
      if (value.onPinotNavigateToNetflixAppAction != null) {
        OnPinotNavigateToNetflixAppActionAdapter.toJson(writer, customScalarAdapters, value.onPinotNavigateToNetflixAppAction)
      }
      if (value.onPinotNavigateToDisplayPageAction != null) {
        OnPinotNavigateToDisplayPageActionAdapter.toJson(writer, customScalarAdapters, value.onPinotNavigateToDisplayPageAction)
      }
    }
  }

  /**
   * Turns the id field of a start-game action into StartGameAction.value.
   */
  public object OnPinotStartGameActionAdapter : Adapter<PinotAction.StartGameAction> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAction.StartGameAction {
      var id: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when the loop ended without reading id, so id is
      // required for this kind.
      return PinotAction.StartGameAction(
        value = id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotAction.StartGameAction,
    ) {
      // Writes value back under the name id, the reverse of fromJson.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Follows the start-game pattern: a required id becomes ResumeGameAction.value, and a missing id
   * throws at the !!.
   */
  public object OnPinotResumeGameActionAdapter : Adapter<PinotAction.ResumeGameAction> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAction.ResumeGameAction {
      var id: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotAction.ResumeGameAction(
        value = id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotAction.ResumeGameAction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Follows the same required-id pattern and produces AchievementsAction.
   */
  public object OnPinotNavigateToAchievementsActionAdapter : Adapter<PinotAction.AchievementsAction> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAction.AchievementsAction {
      var id: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotAction.AchievementsAction(
        value = id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotAction.AchievementsAction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * This is the only kind adapter that reads two names, and the list order sets the branch
   * indexes: id is 0 and packageName is 1.
   */
  public object OnPinotNavigateToAppStoreActionAdapter : Adapter<PinotAction.AppStoreAction> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "packageName")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAction.AppStoreAction {
      var id: String? = null
      var packageName: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // packageName goes through the nullable adapter, so a JSON null leaves it null without
          // failing, while a missing id still throws at the !! below.
          1 -> packageName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The id goes into the property named __typename and packageName goes into value, and toJson
      // reads them back from those same two properties.
      return PinotAction.AppStoreAction(
        __typename = id!!,
        value = packageName
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotAction.AppStoreAction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // packageName is always written, as JSON null when value is null, whereas the outer adapter
      // leaves out null kinds entirely.
      writer.name("packageName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Follows the required-id pattern and produces NetflixAppAction, throwing at the !! when id is
   * absent.
   */
  public object OnPinotNavigateToNetflixAppActionAdapter : Adapter<PinotAction.NetflixAppAction> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAction.NetflixAppAction {
      var id: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotAction.NetflixAppAction(
        value = id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotAction.NetflixAppAction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Follows the required-id pattern and produces DisplayPageAction, throwing at the !! when id is
   * absent.
   */
  public object OnPinotNavigateToDisplayPageActionAdapter : Adapter<PinotAction.DisplayPageAction> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotAction.DisplayPageAction {
      var id: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotAction.DisplayPageAction(
        value = id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotAction.DisplayPageAction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
