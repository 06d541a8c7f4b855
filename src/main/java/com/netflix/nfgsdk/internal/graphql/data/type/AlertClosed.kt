/*
 * Declares the GraphQL union type PinotButton with ten member types. They are read from other type
 * classes' companions and functions when this companion is first initialised.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class AlertClosed {
    public companion object putMetric {
        @get:JvmName("diff")
        public val diff: UnionType = UnionType("PinotButton", addAttribute.diff.getMetric,
            PlayerAccessGuestTransferError.type, PinotPrePostPlayDefaultButton.diff.set,
            FirstTimeUserExperienceStart.pinotPrePostPlayCountdownButton(), PinotPrePostPlayCountdownWithProgressBarButton.set.CompositeMetrics,
            PinotTextWithChevronButton.type, DiscoveryClImpl.getMetric.diff,
            ServerElementPageDataPageData.metric, getMetric.putMetric.getMetric,
            NetflixSdkInitializer.getMetric())
    }
}
