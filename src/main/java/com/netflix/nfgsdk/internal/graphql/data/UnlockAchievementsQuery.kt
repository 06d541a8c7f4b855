/*
 * Models one GraphQL mutation that unlocks a list of achievements in a single request, and defines
 * the per-item result types it decodes. As with other id-only operations, the runtime sends id()
 * and name(), writes the items list through the generated variables adapter, and decodes the reply
 * into Data with adapter(). Data holds a non-null list of results, and each result has a
 * __typename plus three nullable branches: success, unknown achievement and archived achievement.
 * Every class compares and hashes all of its properties.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.AchievementUnlockResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.UnlockAchievementsQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.UnlockAchievementsQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockAchievementInput as AchievementUnlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * GraphQL operation `unlockAchievements`, sent by id only.
 */
public data class UnlockAchievementsQuery(
  public val items: List<AchievementUnlockInput>,
) : Mutation<UnlockAchievementsQuery.Data> {
  /**
   * The request is identified by this fixed id rather than by query text, so the server has to
   * recognise this id for the call to work.
   */
  override fun id(): String = "6df5d822-55a2-4933-8cdb-be218ec11d97"

  /**
   * This always throws, so a request that needs the full query text cannot be built from this
   * operation.
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "unlockAchievements"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated variables adapter receives the whole instance and writes the items list, with
    // each UnlockAchievementInput serialised by that adapter.
    UnlockAchievementsQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps DataAdapter so that it reads a JSON object, and the result list is built from the
   * reply's ngpAchievement_unlock array.
   */
  override fun adapter(): Adapter<Data> = AchievementUnlockResponseAdapter.DataAdapter.obj()

  /**
   * The selections here come from a function call, while the login query reads a precomputed
   * property.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", RootType.putMetric())
      .selections(UnlockAchievementsQuerySelections.diff())
      .build()

  /**
   * Kotlin list equality is element by element and in order, so queries holding [a, b] and [b, a]
   * are not equal, and two empty lists are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnlockAchievementsQuery) return false
    if (items != other.items) return false
    return true
  }

  /**
   * List.hashCode is order-sensitive and gives 1 for an empty list, which keeps it consistent with
   * the ordered comparison in equals.
   */
  public override fun hashCode(): Int = items.hashCode()

  public override fun toString(): String = "onReceive(putMetric=$items)"

  public companion object

  /**
   * Unlike the login result, this list is non-null, although the list itself may still be empty.
   */
  public data class Data(
    public val ngpAchievement_unlock: List<AchievementUnlockResult>,
  ) : Operation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpAchievement_unlock != other.ngpAchievement_unlock) return false
      return true
    }

    public override fun hashCode(): Int = ngpAchievement_unlock.hashCode()

    public override fun toString(): String = "getMetric(set=$ngpAchievement_unlock)"
  }

  /**
   * __typename names the concrete result type, and every branch is nullable, so a caller checks
   * each on* property for null before using it.
   */
  public data class AchievementUnlockResult(
    public val __typename: String,
    public val onUnlockSuccess: AchievementUnlockSuccess?,
    public val onUnknownAchievementError: UnknownAchievementError?,
    public val onArchivedAchievementError: ArchivedAchievementError?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AchievementUnlockResult) return false
      if (__typename != other.__typename) return false
      if (onUnlockSuccess != other.onUnlockSuccess) return false
      if (onUnknownAchievementError != other.onUnknownAchievementError) return false
      if (onArchivedAchievementError != other.onArchivedAchievementError) return false
      return true
    }

    /**
     * Null branches each add 0, so a result with all three branches null hashes to 29791 *
     * __typename.hashCode(), because 29791 is 31 cubed; Int wrap-around applies.
     */
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + onUnlockSuccess.hashCode()
      result = 31 * result + onUnknownAchievementError.hashCode()
      result = 31 * result + onArchivedAchievementError.hashCode()
      return result
    }

    public override fun toString(): String =
        "diff(CompositeMetrics=$__typename, diff=$onUnlockSuccess, putMetric=$onUnknownAchievementError, set=$onArchivedAchievementError)"
  }

  /**
   * payload is typed Any, so its own equals and hashCode decide whether two AchievementUnlockSuccess values match.
   */
  public data class AchievementUnlockSuccess(
    public val achievementName: String,
    public val idempotentKey: String,
    public val unlockedAt: Any,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AchievementUnlockSuccess) return false
      if (achievementName != other.achievementName) return false
      if (idempotentKey != other.idempotentKey) return false
      if (unlockedAt != other.unlockedAt) return false
      return true
    }

    /**
     * All three properties are non-null, so no term here falls back to 0.
     */
    public override fun hashCode(): Int {
      var result = achievementName.hashCode()
      result = 31 * result + idempotentKey.hashCode()
      result = 31 * result + unlockedAt.hashCode()
      return result
    }

    public override fun toString(): String =
        "equals(getMetric=$achievementName, diff=$idempotentKey, putMetric=$unlockedAt)"
  }

  /**
   * This type has the same shape as ArchivedAchievementError, but the is-check in equals keeps an
   * unknown error and an archived error with identical fields unequal.
   */
  public data class UnknownAchievementError(
    public val achievementName: String,
    public val optionalText: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnknownAchievementError) return false
      if (achievementName != other.achievementName) return false
      if (optionalText != other.optionalText) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = achievementName.hashCode()
      // A null optionalText contributes 0, so a UnknownAchievementError with no optionalText hashes to 31 * achievementName.hashCode().
      result = 31 * result + optionalText.hashCode()
      return result
    }

    /**
     * The labels in this string are not the property names: achievementName prints after
     * CompositeMetrics= and optionalText after getMetric=.
     */
    public override fun toString(): String = "set(CompositeMetrics=$achievementName, getMetric=$optionalText)"
  }

  /**
   * The name and optional text have the same meaning and nullability as in
   * UnknownAchievementError; only the type records that the achievement was archived.
   */
  public data class ArchivedAchievementError(
    public val achievementName: String,
    public val optionalText: String?,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ArchivedAchievementError) return false
      if (achievementName != other.achievementName) return false
      if (optionalText != other.optionalText) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = achievementName.hashCode()
      // A null optionalText adds 0, so the hash reduces to 31 * achievementName.hashCode().
      result = 31 * result + optionalText.hashCode()
      return result
    }

    public override fun toString(): String = "putMetric(getMetric=$achievementName, CompositeMetrics=$optionalText)"
  }
}
