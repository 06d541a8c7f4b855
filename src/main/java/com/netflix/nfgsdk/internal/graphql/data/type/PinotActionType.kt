/*
 * Builds the GraphQL union PinotAction from 27 member object types and returns it from diff().
 * Each member is read from another type holder's companion, through a property or an accessor
 * call. The union exists once, so every caller shares the same instance. Member order follows the
 * argument list. Adding a new action to the union means adding its holder's type here.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PinotActionType {
  companion object set {
    /**
     * All 27 member reads run while this companion initializes. The first access to diff()
     * therefore also initializes every listed holder's companion.
     */
    private val action: UnionType = UnionType(
          "PinotAction", FirstTimeUserExperienceStepComplete.pinotPrePostPlayExitPlayerAction(),
          accessgetINSTANCEcp.getMetric.putMetric(), PinotEntityAddToListAction.set,
          PinotPageRefreshAction.set.CompositeMetrics(), CrashReportingApi.type,
          PinotNavigateToMyListTabAction.diff.getMetric(), CrashReporterConfig.type,
          PinotNavigateToAppStoreSheetAction.CompositeMetrics.set(), PinotNavigateToNetflixAppAction.getMetric.getMetric(),
          getProjectId.putMetric.putMetric(), PinotNavigateToEpisodesPageAction.type,
          PinotNavigateToDeepLinkInsideAppAction.type, getPlayerId.set.getMetric(),
          PlayerAccessEventType.type, getCheckpointNumber.set.set(),
          withErrordefault.diff.getMetric(), ConfigChangeListener.getMetric.getMetric(),
          PinotEntityAddToRemindersAction.getMetric, getCheckpointName.CompositeMetrics.CompositeMetrics(),
          PinotExitPlayerAction.type, PinotSendToMobileDeviceAction.type,
          accesssetINSTANCEcp.getMetric.CompositeMetrics(), getApplicationIsInForeground.set.getMetric(),
          PinotNavigateToGamesPageAction.type, getApplicationVersion.set.putMetric(),
          DeepLinksApi.type, PinotMessagingNavigateToCollectionAction.set.getMetric()
        )

    /**
     * Returns the cached union; it does not rebuild it.
     */
    fun diff(): UnionType = action
  }
}
