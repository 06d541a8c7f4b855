/*
 * Holds an edge with an id, a cursor string and an optional Node. Node pairs a type name with an
 * optional PinotSectionFragment. Equality, hashing and the text form are written out by hand for
 * both classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment as PinotSectionNode

data class PinotSectionEdge (
  val id: String,
  val cursor: String,
  val node: Node?
) : w_2 {
  /**
   * Only another PinotSectionEdge with matching id, cursor and node counts as equal; the node
   * comparison uses Node.equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is PinotSectionEdge) {
      if (this.id != other.id) return false
      if (this.cursor != other.cursor) return false
      if (this.node != other.node) return false
      return true
    }
    return false
  }

  /**
   * Field hashes are combined with multiplier 31, so with a null node the result is 31 * (31 *
   * id.hashCode() + cursor.hashCode()).
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + cursor.hashCode()
    result = 31 * result + (node?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PinotSectionEdge(id=$id, cursor=$cursor, node=$node)"
  }

  data class Node(
    val typename: String,
    val helper: PinotSectionNode?
  ) {
    companion object {
      const val STABLE: Int = 8
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other is Node) {
        if (this.typename != other.typename) return false
        if (this.helper != other.helper) return false
        return true
      }
      return false
    }

    /**
     * A null helper adds 0, so two Nodes with equal typename and a null helper hash alike.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (helper?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "diff(putMetric=$typename, set=$helper)"
    }
  }
}
