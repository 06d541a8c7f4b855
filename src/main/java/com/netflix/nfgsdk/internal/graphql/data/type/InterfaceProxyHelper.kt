package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * String scalar type, mapped to kotlin.String
 */
public class InterfaceProxyHelper {
  public companion object set {
    private val stringValue: CustomScalarType = CustomScalarType(
      name = "String",
      className = "kotlin.String"
    )

    /**
     * Java callers read this value through getMetric().
     */
    @get:JvmName("getMetric")
    public val metric: CustomScalarType
      get() = stringValue

    /** The same scalar under the name the player selections read. */
    public val type: CustomScalarType
      get() = stringValue
  }
}
