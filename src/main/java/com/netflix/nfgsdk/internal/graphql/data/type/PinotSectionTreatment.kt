/*
 * Assembles the GraphQL union PinotSectionTreatment from 43 member types, among them treatment
 * types such as PinotCreatorHomeSectionTreatment and PinotMessagingTitleRowSectionTreatment. Each
 * member is fetched through whatever accessor its holder exposes, a property or a function, and
 * the union keeps them in the order passed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class PinotSectionTreatment {
  /**
   * This companion is named set, so the last union member carries its full package path. That
   * makes it name the package-level set type rather than this object.
   */
  companion object set {
    /**
     * Every argument after the name is read from another type's companion, so first use here loads
     * each of those companions. The value is built once, and CompositeMetrics() always returns
     * that same instance.
     */
    private val type: UnionType = UnionType("PinotSectionTreatment", PreferredLanguageSetEnd.type,
        SavePlayerHandleError.metric, PinotCategoricalSectionTreatment.type, UiEvent.type,
        PinotCreatorHomeSectionTreatment.getMetric(), getNotificationsApi.getMetric.diff(),
        DiscoveryRepo.diff, NotificationsApi.diff.CompositeMetrics(),
        InGameEvent.metric, TelemetryApi.getMetric.getMetric(),
        PinotStandardSectionTreatment.putMetric.set(), PinotSuggestionsSectionTreatment.type,
        PlayerTransferInfo.type, PinotTextButtonWithChevronSectionTreatment.CompositeMetrics,
        ProfileResult.type, setPreferredLanguage.diff.getMetric(),
        PlayerAccessCheckError.type, PinotContinueWatchingSectionTreatment.type,
        LocationCompanion.getMetric.set(), PinotMultiColumnWithChevronSectionTreatment.type,
        CrashReportingExtendedApi.type, IrmaCreatorHomeSectionTreatment.type,
        PinotMultiHeadlineSectionTreatment.set.CompositeMetrics(), reset.CompositeMetrics.set(),
        NetflixGames.CompositeMetrics.getMetric(), getLeaderboardsApi.getMetric.CompositeMetrics(),
        PinotEclipseSmallSectionTreatment.type, getBlobStoreApi.CompositeMetrics.set(),
        PinotEclipseMediumGamesSectionTreatment.putMetric.putMetric(),
        PinotSmallSectionTreatment.type,
        withData.putMetric.getMetric(), ErrorCodesStats.getType(),
        ErrorCodesLeaderboards.getType(), ErrorCodesGuestMode.getType(),
        ErrorCodesProfiles.getType(), PinotMessagingHeroSectionTreatment.getMetric(),
        PinotMessagingTitleRowSectionTreatment.diff.diff(), ErrorCodesCommon.set,
        PinotMessagingSubjectLineSectionTreatment.getMetric.getMetric(), CompositeMetricsCollectorBuilder.putMetric(),
        getSnapshot.getMetric.getMetric, createMetrics.set.diff(),
        com.netflix.nfgsdk.internal.graphql.data.type.set.getMetric.diff())

    /**
     * Kotlin callers reach this as PinotSectionTreatment.CompositeMetrics(). Adding or removing a
     * member type means editing the constructor argument list above, not this getter.
     */
    fun CompositeMetrics(): UnionType = type
  }
}
