/*
 * Reading starts at Data, which hands each element of the ngpAchievement_unlockedMarkAsRead list
 * to Outcome. Outcome reads __typename, then passes the same reader to whichever of Success,
 * UnknownAchievement and AchievementLocked match it, and each of those reads its own fields. The
 * two error adapters share readError and writeError and differ only in the type condition they use
 * to get their field names. Those names come lazily from MarkAchievementsAsReadSelections on first
 * use, so that structure has to match what errorFieldNames expects. Writing follows the same path
 * and puts each variant's fields flat beside __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.MarkAchievementsAsReadMutation
import com.netflix.nfgsdk.internal.graphql.data.b.MarkAchievementsAsReadSelections

/**
 * Adapters that decode and encode the markAchievementsAsRead response: one outcome per achievement,
 * a success or one of two errors, told apart by its __typename. Each error's second field name is
 * the one the operation's selections hold, which they build at run time.
 */
object MarkAchievementsAsReadMutation_ResponseAdapter {
  object Data : Adapter<MarkAchievementsAsReadMutation.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("ngpAchievement_unlockedMarkAsRead")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.Data {
      var outcomes: List<MarkAchievementsAsReadMutation.Metric>? = null
      loop@ while (true) {
        // selectName gives an index into RESPONSE_NAMES, so 0 is the only field kept; any other
        // result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The value becomes a List of Metric, with Outcome as the element adapter; true asks for
          // the buffered form because Outcome makes several passes over each element.
          0 -> outcomes = Adapters.a(Adapters.obj(Outcome, true)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The list is required: if the key never appears, outcomes is still null and !! throws
      // NullPointerException.
      return MarkAchievementsAsReadMutation.Data(outcomes!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.Data) {
      // The key must stay equal to RESPONSE_NAMES[0] so that written data reads back.
      writer.name("ngpAchievement_unlockedMarkAsRead")
      Adapters.a(Adapters.obj(Outcome, true)).toJson(writer, customScalarAdapters, value.metrics)
    }
  }

  /** __typename is required; each variant is read from the same object when its type condition matches. */
  object Outcome : Adapter<MarkAchievementsAsReadMutation.Metric> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.Metric {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename fails here with IllegalStateException before any variant is read.
      if (typename == null) throw IllegalStateException("__typename was not found")
      // Each variant slot stays null unless its type check below passes.
      var success: MarkAchievementsAsReadMutation.Composite? = null
      var unknown: MarkAchievementsAsReadMutation.Validity? = null
      var locked: MarkAchievementsAsReadMutation.Item? = null
      reader.b()
      // The three checks are separate ifs, not else-if, so more than one variant could be filled;
      // a typename that no check accepts gives a Metric with all three variants null.
      if (f_2.a(f_2.c("NGPAchievement_MarkAsReadSuccess"), customScalarAdapters.c(), typename)) {
        success = Success.fromJson(reader, customScalarAdapters)
      }
      reader.b()
      if (f_2.a(f_2.c("NGPAchievement_UnknownAchievementError"), customScalarAdapters.c(), typename)) {
        unknown = UnknownAchievement.fromJson(reader, customScalarAdapters)
      }
      reader.b()
      if (f_2.a(f_2.c("NGPAchievement_AchievementLockedError"), customScalarAdapters.c(), typename)) {
        locked = AchievementLocked.fromJson(reader, customScalarAdapters)
      }
      return MarkAchievementsAsReadMutation.Metric(typename, success, unknown, locked)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.Metric) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.name)
      // Each non-null variant is written into this same object with no field name of its own,
      // which matches how fromJson reads the variants from the object that holds __typename.
      if (value.composite != null) Success.toJson(writer, customScalarAdapters, value.composite)
      if (value.validity != null) UnknownAchievement.toJson(writer, customScalarAdapters, value.validity)
      if (value.item != null) AchievementLocked.toJson(writer, customScalarAdapters, value.item)
    }
  }

  /** The achievement marked as read: its name and idempotent key are required, and so is readAt. */
  object Success : Adapter<MarkAchievementsAsReadMutation.Composite> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("achievementName", "idempotentKey", "readAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.Composite {
      var achievementName: String? = null
      var idempotentKey: String? = null
      var readAt: Any? = null
      loop@ while (true) {
        // Indices 0, 1 and 2 follow the order of RESPONSE_NAMES, so reordering that list means
        // renumbering these cases.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> achievementName = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> idempotentKey = Adapters.a.fromJson(reader, customScalarAdapters)
          2 -> readAt = Adapters.g.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing achievementName, idempotentKey or readAt leaves its variable null, and the
      // matching !! throws NullPointerException.
      return MarkAchievementsAsReadMutation.Composite(achievementName!!, idempotentKey!!, readAt!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.Composite) {
      writer.name("achievementName")
      // The property names differ from the keys: id carries achievementName, title carries
      // idempotentKey and payload carries readAt, in the same order the constructor in fromJson
      // fills them.
      Adapters.a.toJson(writer, customScalarAdapters, value.id)
      writer.name("idempotentKey")
      Adapters.a.toJson(writer, customScalarAdapters, value.title)
      writer.name("readAt")
      Adapters.g.toJson(writer, customScalarAdapters, value.payload)
    }
  }

  object UnknownAchievement : Adapter<MarkAchievementsAsReadMutation.Validity> {
    /**
     * The lazy block runs on first access, so any fault in the selections structure shows up at
     * the first read or write of this error, not at startup.
     */
    val RESPONSE_NAMES: List<String> by lazy { errorFieldNames("NGPAchievement_UnknownAchievementError") }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.Validity {
      val (achievementName, text) = readError(reader, customScalarAdapters, RESPONSE_NAMES)
      // achievementName is required, while the second field may be null.
      return MarkAchievementsAsReadMutation.Validity(achievementName!!, text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.Validity) {
      // value.name goes under names[0] and value.value under names[1].
      writeError(writer, customScalarAdapters, RESPONSE_NAMES, value.name, value.value)
    }
  }

  object AchievementLocked : Adapter<MarkAchievementsAsReadMutation.Item> {
    val RESPONSE_NAMES: List<String> by lazy { errorFieldNames("NGPAchievement_AchievementLockedError") }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAchievementsAsReadMutation.Item {
      val (achievementName, text) = readError(reader, customScalarAdapters, RESPONSE_NAMES)
      return MarkAchievementsAsReadMutation.Item(achievementName!!, text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAchievementsAsReadMutation.Item) {
      // value.id goes under names[0] and value.title under names[1].
      writeError(writer, customScalarAdapters, RESPONSE_NAMES, value.id, value.title)
    }
  }

  /** The field names (achievementName, then the error's second field) that the selections give the error. */
  private fun errorFieldNames(typeCondition: String): List<String> {
    // The first selection must be a CompiledField. An empty list throws NoSuchElementException,
    // and a different selection type throws ClassCastException.
    val outcomes = MarkAchievementsAsReadSelections.putMetric().first() as CompiledField
    // first throws NoSuchElementException if no fragment has this type condition.
    val error = outcomes.selections.filterIsInstance<CompiledFragment>().first { it.typeCondition == typeCondition }
    // Every selection in the fragment must be a CompiledField. The order of the result matters,
    // because readError and writeError treat index 0 as achievementName and index 1 as the error's
    // text.
    return error.selections.map { (it as CompiledField).responseName }
  }

  private fun readError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, names: List<String>): Pair<String?, String?> {
    var achievementName: String? = null
    var text: String? = null
    loop@ while (true) {
      when (reader.selectName(names)) {
        0 -> achievementName = Adapters.a.fromJson(reader, customScalarAdapters)
        // Index 1 is whatever second name the selections gave, and its value may be null.
        1 -> text = Adapters.i.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return achievementName to text
  }

  private fun writeError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, names: List<String>, achievementName: String, text: String?) {
    // names needs at least two entries; fewer throws IndexOutOfBoundsException.
    writer.name(names[0])
    Adapters.a.toJson(writer, customScalarAdapters, achievementName)
    writer.name(names[1])
    Adapters.i.toJson(writer, customScalarAdapters, text)
  }
}
