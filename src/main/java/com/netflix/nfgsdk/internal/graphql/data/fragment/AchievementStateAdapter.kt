/*
 * Reads and writes an achievement's state, kept in one JSON object that carries a __typename plus
 * the fields of an unlocked or a locked variant at the same level. MetricsRoot first scans for
 * __typename. Then, for each variant, it calls reader.b(), runs a type-condition check built from
 * the variant's type name and the typename, and hands the reader to UnlockedAdapter or
 * LockedAdapter only when that check is true. Both variant slots in the result are nullable, and
 * toJson flattens whichever are present back into the one object after __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AchievementStateAdapter {

  object MetricsRoot: Adapter<AchievementState> {
    /**
     * The first pass looks only for __typename; the variant fields are left for the later passes
     * made by the nested adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementState {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Without a typename neither variant check can be run, so a missing __typename aborts the
      // read instead of returning an empty state.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each type-conditioned part is read again from the start of the same object
      var unlocked: AchievementState.Unlocked? = null
      reader.b()
           val maybeNotSatisfied1= com.apollographql.apollo3.api.BooleanExpressions.a( com.apollographql.apollo3.api.BooleanExpressions.c("NGPAchievement_Unlocked"), customScalarAdapters.c(), __typename)
           // unlocked stays null unless this check comes out true; otherwise UnlockedAdapter is
           // never called.
           if (maybeNotSatisfied1) {
              unlocked = UnlockedAdapter.fromJson(reader, customScalarAdapters)
           }
      // The locked variant is checked independently of unlocked, so depending on the two checks
      // the result can hold neither, one or both variants.
      var locked: AchievementState.Locked? = null
      reader.b()
           val maybeNotSatisfied2= com.apollographql.apollo3.api.BooleanExpressions.a( com.apollographql.apollo3.api.BooleanExpressions.c("NGPAchievement_Locked"), customScalarAdapters.c(), __typename)
           if (maybeNotSatisfied2) {
              locked = LockedAdapter.fromJson(reader, customScalarAdapters)
           }
      return AchievementState(
        __typename = __typename,
        unlocked = unlocked,
        locked = locked
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AchievementState,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // The variant fields are written directly after __typename with no nested name, which
      // mirrors how fromJson reads them from the same object.
      if (value.unlocked != null) {
        UnlockedAdapter.toJson(writer, customScalarAdapters, value.unlocked)
      }
      if (value.locked != null) {
        LockedAdapter.toJson(writer, customScalarAdapters, value.locked)
      }
    }
  }

  object UnlockedAdapter: Adapter<AchievementState.Unlocked> {
    /**
     * The indices 0 and 1 map to the when branches in fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "unlockedAt",
      "markedReadAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AchievementState.Unlocked {
          var unlockedAt: Any? = null
          var markedReadAt: Any? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> unlockedAt = Adapters.g.fromJson(reader,
                  customScalarAdapters)
              1 -> markedReadAt = Adapters.m.fromJson(reader,
                  customScalarAdapters)
              else -> break@loop
            }
          }

          // unlockedAt is required through !!, while markedReadAt may be null. For example, an
          // object carrying only markedReadAt throws NullPointerException here.
          return AchievementState.Unlocked(
            unlockedAt = unlockedAt!!,
            markedReadAt = markedReadAt
          )
        }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AchievementState.Unlocked,
    ) {
      writer.name("unlockedAt")
      Adapters.g.toJson(writer, customScalarAdapters, value.unlockedAt)

      writer.name("markedReadAt")
      Adapters.m.toJson(writer, customScalarAdapters,
          value.markedReadAt)
    }
  }

  object LockedAdapter: Adapter<AchievementState.Locked> {
    val RESPONSE_NAMES: List<String> = listOf(
      "isHidden"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AchievementState.Locked {
          var isHidden: Boolean? = null
          loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> isHidden = Adapters.f.fromJson(reader,
                  customScalarAdapters)
              else -> break@loop
            }
          }

          // isHidden has no default, so a locked state without isHidden fails here with
          // NullPointerException.
          return AchievementState.Locked(
            isHidden = isHidden!!
          )
        }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AchievementState.Locked,
    ) {
      writer.name("isHidden")
      Adapters.f.toJson(writer, customScalarAdapters, value.isHidden)
    }
  }
}
