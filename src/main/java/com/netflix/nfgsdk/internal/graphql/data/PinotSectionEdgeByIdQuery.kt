/*
 * Models one GraphQL query that fetches a single section edge by edgeId, with after as a cursor
 * and two input objects of the same type. The query gives the client its fixed id and name, writes
 * its variables through the aliased variables adapter, and reads the reply into Data, whose only
 * field wraps the shared section-edge fragment. The two page values first and before are fixed
 * properties, not constructor parameters, yet equals and hashCode still include them.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotSectionEdgeByIdOperation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SectionOperationVariablesAdapter as PinotSectionEdgeByIdQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge as PinotSectionEdgeFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.PinotSectionEdgeQuery as PinotSectionEdgeByIdQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput as PinotSectionInput
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

public data class PinotSectionEdgeByIdQuery(
  public val after: String?,
  public val edgeId: String,
  public val primaryInput: PinotSectionInput,
  public val secondaryInput: PinotSectionInput,
) : Query<PinotSectionEdgeByIdQuery.Data> {
  // Fixed for every instance; not settable through the constructor.
  public val first: Int = 10

  /**
   * Always null and, like first, outside the constructor, so copy() and the componentN() functions
   * never see it. Because both values are constant, only the four constructor values can make two
   * queries differ.
   */
  public val before: String? = null

  /**
   * Always throws IllegalStateException, so the operation is known only through id() and name().
   */
  public override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  /**
   * obj() wraps the response adapter so that the reply is read as an object into Data.
   */
  public override fun adapter(): Adapter<Data> =
      PinotSectionEdgeByIdOperation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
    .selections(PinotSectionEdgeByIdQuerySelections.selections)
    .build()

  /**
   * Passes this query to the aliased variables adapter, which reads the variables from its
   * properties.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      PinotSectionEdgeByIdQuery_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is PinotSectionEdgeByIdQuery) return false

    if (first != other.first) return false
    if (after != other.after) return false
    if (before != other.before) return false
    if (edgeId != other.edgeId) return false
    if (primaryInput != other.primaryInput) return false
    if (secondaryInput != other.secondaryInput) return false

    return true
  }

  /**
   * Folds the fields in equals order with a factor of 31. For example, first = 10 and after = null
   * give 10, then 310, then 9610 after the null before, and only then is edgeId added.
   */
  public override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + before.hashCode()
    result = 31 * result + edgeId.hashCode()
    result = 31 * result + primaryInput.hashCode()
    result = 31 * result + secondaryInput.hashCode()
    return result
  }

  /**
   * Prints all six values, the two fixed ones included, each under a fixed label.
   */
  public override fun toString(): String {
    return "isCharging(getMetric=${first}, diff=${after}, putMetric=${before}, set=${edgeId}, CompositeMetrics=${primaryInput}, equals=${secondaryInput})"
  }

  /**
   * pinotSectionEdgeById may be null, and hashCode then returns 0.
   */
  public data class Data(
    public val pinotSectionEdgeById: PinotSectionEdgeById?,
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) return false

      if (pinotSectionEdgeById != other.pinotSectionEdgeById) return false

      return true
    }

    override fun hashCode(): Int {
      var result = pinotSectionEdgeById.hashCode()
      return result
    }

    override fun toString(): String {
      return "putMetric(set=${pinotSectionEdgeById})"
    }
  }

  /**
   * edge is a required fragment, so a PinotSectionEdgeById always carries one.
   */
  public data class PinotSectionEdgeById(
    public val typename: String,
    public val pinotSectionEdge: PinotSectionEdgeFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PinotSectionEdgeById) return false

      if (typename != other.typename) return false
      if (pinotSectionEdge != other.pinotSectionEdge) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + pinotSectionEdge.hashCode()
      return result
    }

    override fun toString(): String {
      return "set(set=${typename}, CompositeMetrics=${pinotSectionEdge})"
    }
  }

  /**
   * name() returns OPERATION_NAME and id() returns OPERATION_ID, each the same for every instance.
   */
  public companion object {
    /**
     * typename() returns this constant, so changing it changes the typename every request carries.
     */
    public val OPERATION_ID: String =
        "bbaab931-af5f-48a1-ae10-db05d9cfc3ab"

    public val OPERATION_NAME: String = "PinotSectionEdgeById"
  }
}
