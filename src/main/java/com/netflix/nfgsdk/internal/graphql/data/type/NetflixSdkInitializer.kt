/*
 * Keeps one Apollo ObjectType named PinotMessagingHawkinsButton, created at companion load and
 * returned by getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NetflixSdkInitializer {
  companion object putMetric {
    private val diff: ObjectType = ObjectType("PinotMessagingHawkinsButton")

    fun getMetric(): ObjectType = diff
  }
}
