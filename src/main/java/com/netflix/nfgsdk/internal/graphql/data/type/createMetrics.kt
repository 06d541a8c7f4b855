/*
 * Holds one Apollo object type descriptor named ab67034_PinotVerticalClipTallSectionTreatment,
 * with ServePlayerAutoGenHandle.metric as its only possible type, returned by diff.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class createMetrics {
  companion object set {
    private val verticalClipTallSectionTreatmentValue: ObjectType =
        ObjectType(name = "ab67034_PinotVerticalClipTallSectionTreatment", possibleTypes =
        listOf(ServePlayerAutoGenHandle.metric))

    fun diff(): ObjectType = verticalClipTallSectionTreatmentValue
  }
}
