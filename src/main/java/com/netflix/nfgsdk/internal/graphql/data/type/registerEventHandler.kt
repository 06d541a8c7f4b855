package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

public class registerEventHandler {
  public companion object set {
    /**
     * No possibleTypes are passed, so the c0_2 default applies. The Java getter is diff().
     */
    @get:JvmName("diff")
    public val type: c0_2 = c0_2(
      name = "PinotSectionLoggingData"
    )
  }
}
