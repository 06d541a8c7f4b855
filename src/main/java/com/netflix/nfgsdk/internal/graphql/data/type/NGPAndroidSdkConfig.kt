/*
 * Exposes one ObjectType named NGPAndroidSdkConfig through its companion, built once when that
 * companion initialises.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class NGPAndroidSdkConfig {
  public companion object {
    public val type: ObjectType = ObjectType("NGPAndroidSdkConfig")
  }
}
