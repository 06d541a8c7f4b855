/*
 * Holds the Apollo descriptor for the GraphQL object type DirectDownload, which declares no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ProcFileReaderParseException {
  companion object {
    val type: ObjectType = ObjectType(
        name = "DirectDownload"
    )
  }
}
