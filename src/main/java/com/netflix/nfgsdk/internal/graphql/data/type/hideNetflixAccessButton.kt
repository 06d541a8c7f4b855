package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.i0_2

class hideNetflixAccessButton {
  companion object set {
    /**
     * Every argument after the name is read from another type's companion, so first use here loads
     * each of those companions. The value is built once, and CompositeMetrics() always returns
     * that same instance.
     */
    private val type: i0_2 = i0_2("PinotSectionTreatment", PreferredLanguageSetEnd.set.putMetric(),
        SavePlayerHandleError.putMetric.getMetric(), lastIndexOf.set.putMetric(), UiEvent.diff.set(),
        component1.set.CompositeMetrics(), getNotificationsApi.getMetric.diff(),
        DiscoveryRepo.putMetric.diff(), NotificationsApi.diff.CompositeMetrics(),
        InGameEvent.CompositeMetrics.set(), TelemetryApi.getMetric.getMetric(),
        eventType.putMetric.set(), getGuestPlayerId.set.getMetric(),
        PlayerTransferInfo.set.diff(), getTransferFromGuest.getMetric.CompositeMetrics(),
        ProfileResult.CompositeMetrics.set(), setPreferredLanguage.diff.getMetric(),
        PlayerAccessCheckError.putMetric.getMetric(), onResult.diff.diff(),
        LocationCompanion.getMetric.set(), registerNotificationToken.putMetric.CompositeMetrics(),
        CrashReportingExtendedApi.putMetric.set(), logError.getMetric.getMetric(),
        handleNotificationEvent.set.CompositeMetrics(), reset.CompositeMetrics.set(),
        NetflixGames.CompositeMetrics.getMetric(), getLeaderboardsApi.getMetric.CompositeMetrics(),
        getDeepLinksApi.getMetric.CompositeMetrics(), getBlobStoreApi.CompositeMetrics.set(),
        getAchievementApi.putMetric.putMetric(),
        showNetflixAccessUIIfNecessary.getMetric.CompositeMetrics(),
        withData.putMetric.getMetric(), ErrorCodesStats.putMetric.CompositeMetrics(),
        ErrorCodesLeaderboards.diff.set(), ErrorCodesGuestMode.set.CompositeMetrics(),
        ErrorCodesProfiles.set.set(), checkDependencies.CompositeMetrics.putMetric(),
        dependencies.diff.diff(), ErrorCodesCommon.getMetric.set(),
        handleDeepLink.getMetric.getMetric(), CompositeMetricsCollectorBuilder.set.putMetric(),
        getSnapshot.getMetric.getMetric(), createMetrics.set.diff(),
        com.netflix.nfgsdk.internal.graphql.data.type.set.getMetric.diff())

    fun CompositeMetrics(): i0_2 = type
  }
}
