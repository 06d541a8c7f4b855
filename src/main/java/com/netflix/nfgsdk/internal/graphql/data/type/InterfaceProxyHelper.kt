package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.r_2

/**
 * String scalar type, mapped to kotlin.String
 */
public class InterfaceProxyHelper {
  public companion object set {
    private val stringValue: r_2 = r_2(
      name = "String",
      className = "kotlin.String"
    )

    /**
     * Java callers read this value through getMetric().
     */
    @get:JvmName("getMetric")
    public val metric: r_2
      get() = stringValue

    /** The same scalar under the name the player selections read. */
    public val type: r_2
      get() = stringValue
  }
}
