/*
 * Builds the compiled GraphQL selection set for a progress snapshot, which Java and Kotlin callers
 * read through the static fields getter; the nested directDownload selection adds one string
 * field, base64Data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.TimestampType

public object ProgressSnapshotFragmentSelections {
  /**
   * Must stay above fields, because object properties initialize in textual order; moved below, it
   * would still be null when fields is built.
   */
  private val directDownloadFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("base64Data", InterfaceProxyHelper.metric.notNull()).build()
  )

  /**
   * The directDownload type is written fully qualified. All
   * three fields are non-null, and a directDownload always brings base64Data.
   */
  @JvmStatic
  @get:JvmName("fields")
  public val fields: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", IdType.type.notNull()).build(),
      CompiledField.Builder("createTimestamp", TimestampType.type.notNull()).build(),
      CompiledField.Builder("directDownload",
          com.netflix.nfgsdk.internal.graphql.data.type.ProcFileReaderParseException.type.notNull())
          .selections(directDownloadFields).build()
  )
}
