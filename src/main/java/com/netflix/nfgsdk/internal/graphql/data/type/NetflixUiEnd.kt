package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class NetflixUiEnd {
  companion object set {
    /**
     * Building this value reads all 27 listed companions in the order given. So loading this
     * companion also loads every one of them, once.
     */
    private val action: i0_2 = i0_2(
          "PinotAction", FirstTimeUserExperienceStepComplete.CompositeMetrics.diff(),
          accessgetINSTANCEcp.getMetric.putMetric(), getStatsApi.CompositeMetrics.set(),
          component8.set.CompositeMetrics(), CrashReportingApi.CompositeMetrics.set(),
          getApplicationBuildVersion.diff.getMetric(), CrashReporterConfig.diff.diff(),
          getApplicationId.CompositeMetrics.set(), component3.getMetric.getMetric(),
          getProjectId.putMetric.putMetric(), getDeviceModel.putMetric.CompositeMetrics(),
          onConfigChanged.getMetric.diff(), getPlayerId.set.getMetric(),
          PlayerAccessEventType.set.getMetric(), getCheckpointNumber.set.set(),
          withErrordefault.diff.getMetric(), ConfigChangeListener.getMetric.getMetric(),
          getSharingApi.CompositeMetrics.getMetric(), getCheckpointName.CompositeMetrics.CompositeMetrics(),
          getError.diff.getMetric(), presentUpgradeMembership.diff.putMetric(),
          accesssetINSTANCEcp.getMetric.CompositeMetrics(), getApplicationIsInForeground.set.getMetric(),
          getDeviceOSVersion.set.diff(), getApplicationVersion.set.putMetric(),
          DeepLinksApi.putMetric.diff(), create.set.getMetric()
        )

    /**
     * Every call returns the single instance built above. It is never rebuilt.
     */
    fun diff(): i0_2 = action
  }
}
