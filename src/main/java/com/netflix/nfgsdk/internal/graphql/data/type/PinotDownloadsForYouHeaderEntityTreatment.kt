/*
 * Holds one Apollo object type descriptor for PinotDownloadsForYouHeaderEntityTreatment, built
 * once and returned by putMetric, whose possibleTypes list has the single entry Achievement.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotDownloadsForYouHeaderEntityTreatment {
  companion object getMetric {
    private val downloadsForYouHeaderEntityTreatmentValue: ObjectType =
        ObjectType(name = "PinotDownloadsForYouHeaderEntityTreatment", possibleTypes =
        listOf(Achievement.type))

    fun putMetric(): ObjectType = downloadsForYouHeaderEntityTreatmentValue
  }
}
