package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.LeaderboardMoreEntriesBackwardQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.LeaderboardMoreEntriesBackwardQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.metricqueries.LeaderboardMoreEntriesBackwardQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * Fetches more leaderboard entries before a cursor. All three variables take part in equals and
 * hashCode, so two requests with the same cursor, count and filter compare equal.
 */
public data class LeaderboardMoreEntriesBackwardQuery(
  public val cursor: String,
  public val count: Int?,
  public val filter: String?,
) : Query<LeaderboardMoreEntriesBackwardQuery.Data> {
  /**
   * Always throws, so nothing may depend on the query text. The operation is identified only by
   * id() and name().
   */
  public override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  /**
   * Parses the response into Data. The adapter's fields have to stay in step with the selections
   * used by rootField().
   */
  public override fun adapter(): Adapter<Data> =
      LeaderboardMoreEntriesBackwardQuery_ResponseAdapter.DataAdapter.obj()

  /**
   * Roots the selections at "data" typed as QueryType. It has to describe the same shape that
   * adapter() reads.
   */
  public fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
    .selections(LeaderboardMoreEntriesBackwardQuerySelections.selections)
    .build()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      LeaderboardMoreEntriesBackwardQuery_VariablesAdapter.serialize(writer, customScalarAdapters,
      this)

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is LeaderboardMoreEntriesBackwardQuery) return false

    if (cursor != other.cursor) return false
    if (count != other.count) return false
    if (filter != other.filter) return false

    return true
  }

  /**
   * Order is cursor, count, filter, matching equals. A null count or filter adds 0, so count =
   * null and filter = null give 31 * 31 * cursor.hashCode().
   */
  public override fun hashCode(): Int {
    var result = cursor.hashCode()
    result = 31 * result + count.hashCode()
    result = 31 * result + filter.hashCode()
    return result
  }

  public override fun toString(): String {
    return "hashCode(diff=${cursor}, CompositeMetrics=${count}, putMetric=${filter})"
  }

  /**
   * leaderboard is nullable, so a response without one still parses, with leaderboard = null.
   */
  public data class Data(
    public val leaderboard: Leaderboard?,
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) return false

      if (leaderboard != other.leaderboard) return false

      return true
    }

    override fun hashCode(): Int {
      var result = leaderboard.hashCode()
      return result
    }

    override fun toString(): String {
      return "diff(diff=${leaderboard})"
    }
  }

  public data class Leaderboard(
    public val id: String,
    public val entries: Entries?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Leaderboard) return false

      if (id != other.id) return false
      if (entries != other.entries) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + entries.hashCode()
      return result
    }

    override fun toString(): String {
      return "set(diff=${id}, set=${entries})"
    }
  }

  /**
   * cursor is required on every Entries, and page may be null.
   */
  public data class Entries(
    public val cursor: String,
    public val page: Page?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Entries) return false

      if (cursor != other.cursor) return false
      if (page != other.page) return false

      return true
    }

    override fun hashCode(): Int {
      var result = cursor.hashCode()
      result = 31 * result + page.hashCode()
      return result
    }

    override fun toString(): String {
      return "putMetric(CompositeMetrics=${cursor}, getMetric=${page})"
    }
  }

  /**
   * Pairs the page name with the shared entries fragment, which is compared as a whole in equals.
   */
  public data class Page(
    public val name: String,
    public val leaderboardEntriesFragment: LeaderboardEntriesFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Page) return false

      if (name != other.name) return false
      if (leaderboardEntriesFragment != other.leaderboardEntriesFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + leaderboardEntriesFragment.hashCode()
      return result
    }

    override fun toString(): String {
      return "CompositeMetrics(set=${name}, diff=${leaderboardEntriesFragment})"
    }
  }

  public companion object {
    /**
     * id() returns this constant, so changing it changes the id every request carries.
     */
    public val OPERATION_ID: String =
        "f84fdad1-b96d-45a2-aebe-fb68aae21535"

    public val OPERATION_NAME: String = "LeaderboardMoreEntriesBackward"
  }
}
