package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

class ProcFileReaderParseException {
  companion object {
    /**
     * This is not a Throwable and only holds the "DirectDownload" type description.
     */
    val type: c0_2 = c0_2(
        name = "DirectDownload"
    )
  }
}
