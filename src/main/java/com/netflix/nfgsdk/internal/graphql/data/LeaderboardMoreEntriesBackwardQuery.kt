/*
 * Models one GraphQL query that asks for more entries of a named leaderboard by paging backward,
 * with last as the page size and before as the cursor. The query gives the client its identity
 * through id() and name(), writes its three variables with PageInputAdapter, and parses the reply
 * with the response adapter into Data. Data nests NgpLeaderboard, then OnNGPLeaderboard, then
 * MoreEntries, which holds the shared entries fragment. Every data class here compares and hashes
 * its fields in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.LeaderboardMoreEntriesBackwardQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PageInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * Fetches more leaderboard entries before a leaderboardName. All three variables take part in equals and
 * hashCode, so two requests with the same leaderboardName, last and before compare equal.
 */
public data class LeaderboardMoreEntriesBackwardQuery(
  public val leaderboardName: String,
  public val last: Int?,
  public val before: String?,
) : Query<LeaderboardMoreEntriesBackwardQuery.Data> {
  /**
   * Always throws IllegalStateException, so code that needs the query text cannot get it from this
   * object, which names the operation only through id() and name().
   */
  public override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = OPERATION_NAME

  /**
   * Returns the fixed OPERATION_ID from the companion, the same for every instance whatever its
   * variables.
   */
  public override fun id(): String = OPERATION_ID

  /**
   * obj() wraps the generated response adapter so that it reads the reply as a JSON object into
   * Data.
   */
  public override fun adapter(): Adapter<Data> =
      LeaderboardMoreEntriesBackwardQuery_ResponseAdapter.LeaderboardDataAdapter.obj()

  /**
   * Builds the root field descriptor named data on the query type, with the leaderboard selections
   * beneath it, anew on each call.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
    .selections(LeaderboardSelections.root())
    .build()

  /**
   * Delegates variable writing to PageInputAdapter and passes this query, so the adapter reads
   * leaderboardName, last and before from its properties.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      PageInputAdapter.toJson(writer, customScalarAdapters,
      this)

  /**
   * Replaces the generated data-class equals with the same field-by-field check and returns false
   * at the first variable that differs.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is LeaderboardMoreEntriesBackwardQuery) return false

    if (leaderboardName != other.leaderboardName) return false
    if (last != other.last) return false
    if (before != other.before) return false

    return true
  }

  /**
   * Order is leaderboardName, last, before, matching equals. A null last or before adds 0, so last =
   * null and before = null give 31 * 31 * leaderboardName.hashCode().
   */
  public override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    result = 31 * result + last.hashCode()
    result = 31 * result + before.hashCode()
    return result
  }

  public override fun toString(): String {
    // Prints the three variables in the order leaderboardName, last, before, each under a fixed
    // label.
    return "hashCode(diff=${leaderboardName}, CompositeMetrics=${last}, putMetric=${before})"
  }

  /**
   * ngpLeaderboard may be null, and hashCode then returns 0 because hashCode on a null value gives
   * 0.
   */
  public data class Data(
    public val ngpLeaderboard: NgpLeaderboard?,
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) return false

      if (ngpLeaderboard != other.ngpLeaderboard) return false

      return true
    }

    override fun hashCode(): Int {
      var result = ngpLeaderboard.hashCode()
      return result
    }

    override fun toString(): String {
      return "diff(diff=${ngpLeaderboard})"
    }
  }

  /**
   * Holds the reply's type name beside the optional typed part, so two values with the same
   * onNGPLeaderboard but a different __typename are unequal.
   */
  public data class NgpLeaderboard(
    public val __typename: String,
    public val onNGPLeaderboard: OnNGPLeaderboard?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is NgpLeaderboard) return false

      if (__typename != other.__typename) return false
      if (onNGPLeaderboard != other.onNGPLeaderboard) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + onNGPLeaderboard.hashCode()
      return result
    }

    override fun toString(): String {
      return "set(diff=${__typename}, set=${onNGPLeaderboard})"
    }
  }

  /**
   * cursor is required on every OnNGPLeaderboard, and page may be null.
   */
  public data class OnNGPLeaderboard(
    public val name: String,
    public val moreEntries: MoreEntries?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is OnNGPLeaderboard) return false

      if (name != other.name) return false
      if (moreEntries != other.moreEntries) return false

      return true
    }

    /**
     * With moreEntries = null the result is 31 * name.hashCode(), because the null part adds 0.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + moreEntries.hashCode()
      return result
    }

    override fun toString(): String {
      return "putMetric(CompositeMetrics=${name}, getMetric=${moreEntries})"
    }
  }

  /**
   * Pairs the moreEntries name with the shared entries fragment, which is compared as a whole in equals.
   */
  public data class MoreEntries(
    public val __typename: String,
    public val metric: LeaderboardEntriesFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is MoreEntries) return false

      if (__typename != other.__typename) return false
      if (metric != other.metric) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + metric.hashCode()
      return result
    }

    override fun toString(): String {
      return "CompositeMetrics(set=${__typename}, diff=${metric})"
    }
  }

  /**
   * id() and name() read these constants, so editing either changes what every instance of this
   * query reports.
   */
  public companion object {
    public val OPERATION_ID: String =
        "f84fdad1-b96d-45a2-aebe-fb68aae21535"

    public val OPERATION_NAME: String = "LeaderboardMoreEntriesBackward"
  }
}
