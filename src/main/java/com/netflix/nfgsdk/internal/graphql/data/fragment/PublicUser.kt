/*
 * Models a user with a required id and an optional public identity, whose name is required and
 * whose handle object and handle value may each be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class PublicUser(
  val id: String,
  val publicIdentity: PublicIdentity?
) : w_2 {
  data class PublicIdentity(
    val name: String,
    val handle: Handle?
  ) {
    override fun toString(): String = "putMetric(set=$name, putMetric=$handle)"
  }

  data class Handle(
    val value: String?
  ) {
    override fun toString(): String = "set(CompositeMetrics=$value)"
  }
}
