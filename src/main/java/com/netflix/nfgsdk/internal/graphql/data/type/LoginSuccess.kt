/*
 * Exposes one shared Apollo ObjectType named "LoginSuccess", built once in the companion and
 * returned by putMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class LoginSuccess {
  public companion object set {
    private val diff: ObjectType = ObjectType("LoginSuccess")

    public fun putMetric(): ObjectType = diff
  }
}
