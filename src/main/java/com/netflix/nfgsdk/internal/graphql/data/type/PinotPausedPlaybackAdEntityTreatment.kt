/*
 * Keeps a single Apollo object type descriptor for PinotPausedPlaybackAdEntityTreatment with no
 * possible types, and getMetric returns the same instance on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPausedPlaybackAdEntityTreatment {
  companion object getMetric {
    private val pausedPlaybackAdEntityTreatmentValue: ObjectType =
        ObjectType(name = "PinotPausedPlaybackAdEntityTreatment")

    fun getMetric(): ObjectType = pausedPlaybackAdEntityTreatmentValue
  }
}
