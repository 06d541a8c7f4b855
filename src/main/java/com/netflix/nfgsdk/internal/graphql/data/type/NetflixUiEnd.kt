/*
 * Defines the GraphQL union PinotAction as an Apollo UnionType, built once when the companion
 * initializes and returned by diff(). Its members come from other types, some read as properties
 * and some through accessor calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class NetflixUiEnd {
  companion object set {
    /**
     * Lists 27 member object types after the name, in this order, and each source must already
     * resolve when this companion loads.
     */
    private val action: UnionType = UnionType(
          "PinotAction", FirstTimeUserExperienceStepComplete.pinotPrePostPlayExitPlayerAction(),
          accessgetINSTANCEcp.getMetric.putMetric(), getStatsApi.set,
          component8.set.CompositeMetrics(), CrashReportingApi.type,
          getApplicationBuildVersion.diff.getMetric(), CrashReporterConfig.type,
          getApplicationId.CompositeMetrics.set(), component3.getMetric.getMetric(),
          getProjectId.putMetric.putMetric(), getDeviceModel.type,
          onConfigChanged.type, getPlayerId.set.getMetric(),
          PlayerAccessEventType.type, getCheckpointNumber.set.set(),
          withErrordefault.diff.getMetric(), ConfigChangeListener.getMetric.getMetric(),
          getSharingApi.getMetric, getCheckpointName.CompositeMetrics.CompositeMetrics(),
          getError.type, presentUpgradeMembership.type,
          accesssetINSTANCEcp.getMetric.CompositeMetrics(), getApplicationIsInForeground.set.getMetric(),
          getDeviceOSVersion.type, getApplicationVersion.set.putMetric(),
          DeepLinksApi.type, create.set.getMetric()
        )

    fun diff(): UnionType = action
  }
}
