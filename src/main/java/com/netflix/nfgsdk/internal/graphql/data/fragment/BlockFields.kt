/*
 * Holds one block, pairing a BlockStatus operation with an untyped value that may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.type.BlockStatus

data class BlockFields(
  val block: Block
) : w_2 {
  data class Block(
    val operation: BlockStatus,
    val value: Any?
  ) {
    override fun toString(): String = "putMetric(getMetric=$operation, set=$value)"
  }
}
