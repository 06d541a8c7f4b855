package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PinotSectionLoggingData {
  public companion object set {
    /**
     * No possibleTypes are passed, so the ObjectType default applies. The Java getter is diff().
     */
    @get:JvmName("diff")
    public val type: ObjectType = ObjectType(
      name = "PinotSectionLoggingData"
    )
  }
}
