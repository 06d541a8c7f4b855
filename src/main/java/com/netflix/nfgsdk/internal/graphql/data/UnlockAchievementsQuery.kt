package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.z_2
import com.netflix.nfgsdk.internal.graphql.data.adapters.UnlockAchievementsQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.UnlockAchievementsQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.metricqueries.UnlockAchievementsQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementUnlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.RootType
import u3.g_2

/**
 * GraphQL operation `unlockAchievements`, sent by id only.
 */
public data class UnlockAchievementsQuery(
  public val items: List<AchievementUnlockInput>,
) : z_2 {
  /**
   * The server looks up this operation by this fixed id, because only the id and the variables are
   * sent.
   */
  override fun id(): String = "6df5d822-55a2-4933-8cdb-be218ec11d97"

  /**
   * Throws instead of returning text, so any caller that needs the document fails at call time.
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "unlockAchievements"

  override fun serializeVariables(writer: g_2, customScalarAdapters: CustomScalarAdapters) {
    // The items list is written as the request variables in its current order.
    UnlockAchievementsQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnlockAchievementsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", RootType.type())
      .selections(UnlockAchievementsQuerySelections.root())
      .build()

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnlockAchievementsQuery) return false
    // List equality is ordered. The same inputs in another order give an unequal query with a
    // different hash.
    if (items != other.items) return false
    return true
  }

  /**
   * Consistent with equals above. For an empty items list the hash is that of an empty list, which
   * is 1.
   */
  public override fun hashCode(): Int = items.hashCode()

  public override fun toString(): String = "onReceive(putMetric=$items)"

  public companion object

  /**
   * The type never holds a null list, though the list may be empty.
   */
  public data class Data(
    public val metrics: List<Item>,
  ) : Operation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (metrics != other.metrics) return false
      return true
    }

    public override fun hashCode(): Int = metrics.hashCode()

    public override fun toString(): String = "getMetric(set=$metrics)"
  }

  public data class Item(
    public val name: String,
    public val extra: Extra?,
    public val tag: Tag?,
    public val link: Link?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false
      if (name != other.name) return false
      if (extra != other.extra) return false
      if (tag != other.tag) return false
      if (link != other.link) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + extra.hashCode()
      result = 31 * result + tag.hashCode()
      result = 31 * result + link.hashCode()
      return result
    }

    public override fun toString(): String =
        "diff(CompositeMetrics=$name, diff=$extra, putMetric=$tag, set=$link)"
  }

  /**
   * payload is typed Any, so its own equals and hashCode decide whether two Extra values match.
   */
  public data class Extra(
    public val code: String,
    public val label: String,
    public val payload: Any,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Extra) return false
      if (code != other.code) return false
      if (label != other.label) return false
      if (payload != other.payload) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = code.hashCode()
      result = 31 * result + label.hashCode()
      result = 31 * result + payload.hashCode()
      return result
    }

    public override fun toString(): String =
        "equals(getMetric=$code, diff=$label, putMetric=$payload)"
  }

  public data class Tag(
    public val name: String,
    public val value: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tag) return false
      if (name != other.name) return false
      if (value != other.value) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = name.hashCode()
      // A null value contributes 0, so a Tag with no value hashes to 31 * name.hashCode().
      result = 31 * result + value.hashCode()
      return result
    }

    public override fun toString(): String = "set(CompositeMetrics=$name, getMetric=$value)"
  }

  public data class Link(
    public val id: String,
    public val label: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Link) return false
      if (id != other.id) return false
      if (label != other.label) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + label.hashCode()
      return result
    }

    public override fun toString(): String = "putMetric(getMetric=$id, CompositeMetrics=$label)"
  }
}
