package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class hideNetflixAccessButton {
  companion object set {
    /**
     * Every argument after the name is read from another type's companion, so first use here loads
     * each of those companions. The value is built once, and CompositeMetrics() always returns
     * that same instance.
     */
    private val type: UnionType = UnionType("PinotSectionTreatment", PreferredLanguageSetEnd.type,
        SavePlayerHandleError.metric, lastIndexOf.type, UiEvent.type,
        component1.getMetric(), getNotificationsApi.getMetric.diff(),
        DiscoveryRepo.diff, NotificationsApi.diff.CompositeMetrics(),
        InGameEvent.metric, TelemetryApi.getMetric.getMetric(),
        eventType.putMetric.set(), getGuestPlayerId.type,
        PlayerTransferInfo.type, getTransferFromGuest.CompositeMetrics,
        ProfileResult.type, setPreferredLanguage.diff.getMetric(),
        PlayerAccessCheckError.type, onResult.type,
        LocationCompanion.getMetric.set(), registerNotificationToken.type,
        CrashReportingExtendedApi.type, logError.type,
        handleNotificationEvent.set.CompositeMetrics(), reset.CompositeMetrics.set(),
        NetflixGames.CompositeMetrics.getMetric(), getLeaderboardsApi.getMetric.CompositeMetrics(),
        getDeepLinksApi.type, getBlobStoreApi.CompositeMetrics.set(),
        getAchievementApi.putMetric.putMetric(),
        showNetflixAccessUIIfNecessary.type,
        withData.putMetric.getMetric(), ErrorCodesStats.getType(),
        ErrorCodesLeaderboards.getType(), ErrorCodesGuestMode.getType(),
        ErrorCodesProfiles.getType(), checkDependencies.getMetric(),
        dependencies.diff.diff(), ErrorCodesCommon.set,
        handleDeepLink.getMetric.getMetric(), CompositeMetricsCollectorBuilder.putMetric(),
        getSnapshot.getMetric.getMetric, createMetrics.set.diff(),
        com.netflix.nfgsdk.internal.graphql.data.type.set.getMetric.diff())

    fun CompositeMetrics(): UnionType = type
  }
}
