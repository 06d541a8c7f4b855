/*
 * Wraps server entity fragments as one of three element kinds, each paired with its tracking
 * context and rank. Each kind builds its TrackingInfo through the matching toTrackingInfo
 * extension.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.impl.pinot.tracking.toTrackingInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity as ServerElementEntityFragment

sealed interface ServerElementEntityData :
    com.netflix.depp.api.CompositeMetrics<ServerElementEntityFragment>,
    CompositeMetrics {
    data class AppIcon(
        override val data: ServerElementEntityFragment,
        val trackingContext: ElementTrackingContext,
        val rank: Int,
    ) : ServerElementEntityData {
        /**
         * Built on first access and then cached; null when the fragment lacks a video id or
         * unified entity id. It is declared in the body, so data-class equality ignores it.
         */
        val trackingInfo: TrackingInfo? by lazy { toTrackingInfo() }
    }

    data class BoxShot(
        override val data: ServerElementEntityFragment,
        val trackingContext: ElementTrackingContext,
        val rank: Int,
    ) : ServerElementEntityData {
        val trackingInfo: TrackingInfo? by lazy { toTrackingInfo() }
    }

    data class StandardBoxshot(
        override val data: ServerElementEntityFragment,
        val trackingContext: ElementTrackingContext,
        val rank: Int,
    ) : ServerElementEntityData {
        val trackingInfo: TrackingInfo? by lazy { toTrackingInfo() }
    }
}
