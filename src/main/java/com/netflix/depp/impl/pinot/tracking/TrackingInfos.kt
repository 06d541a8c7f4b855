/*
 * Builds a TrackingInfo for each entity element kind by reading ids and an image key from its
 * fragment. It combines them with the element's rank and tracking context. Each builder returns
 * null when either id is absent.
 */
package com.netflix.depp.impl.pinot.tracking

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

fun ServerElementEntityData.AppIcon.toTrackingInfo(): TrackingInfo? {
    val node = data.appIcon
    // The game's ids, and the key of the icon image.
    val videoId = node?.unifiedEntity?.onGame?.gameId
    val unifiedEntityId = node?.unifiedEntity?.onGame?.unifiedEntityId
    // Both ids must be present because ElementTrackingInfo takes them as non-null. A missing node,
    // entity or game gives null here.
    return if (videoId != null && unifiedEntityId != null) {
        // requestId falls back to an empty string when getMetric returns null. Row and trackId
        // come straight from diff and setIsValid, and imageKey may stay null.
        ElementTrackingInfo(
            videoId = videoId,
            unifiedEntityId = unifiedEntityId,
            requestId = trackingContext.getMetric() ?: "",
            rank = rank,
            row = trackingContext.diff(),
            trackId = trackingContext.setIsValid(),
            imageKey = node?.contextualArtwork?.icon?.compositeMetricsCollector?.key,
        )
    } else {
        null
    }
}

/**
 * Same rules as the app icon builder. BoxShot and StandardBoxshot read the identical path.
 */
fun ServerElementEntityData.BoxShot.toTrackingInfo(): TrackingInfo? {
    // Reads both ids from the videoSummaryData of the box shot's entity fragment and the image key
    // from its vertical artwork.
    val node = data.boxShot
    val videoId = node?.unifiedEntity?.entityFragment?.videoSummaryData?.videoId
    val unifiedEntityId = node?.unifiedEntity?.entityFragment?.videoSummaryData?.unifiedEntityId
    return if (videoId != null && unifiedEntityId != null) {
        ElementTrackingInfo(
            videoId = videoId,
            unifiedEntityId = unifiedEntityId,
            requestId = trackingContext.getMetric() ?: "",
            rank = rank,
            row = trackingContext.diff(),
            trackId = trackingContext.setIsValid(),
            imageKey = node?.contextualArtwork?.verticalArtwork?.artworkFragment?.key,
        )
    } else {
        null
    }
}

/**
 * Kept identical to BoxShot.toTrackingInfo, so change both together.
 */
fun ServerElementEntityData.StandardBoxshot.toTrackingInfo(): TrackingInfo? {
    // Reads standardBoxshot instead of boxShot, and everything after this line matches the BoxShot
    // builder.
    val node = data.standardBoxshot
    val videoId = node?.unifiedEntity?.entityFragment?.videoSummaryData?.videoId
    val unifiedEntityId = node?.unifiedEntity?.entityFragment?.videoSummaryData?.unifiedEntityId
    return if (videoId != null && unifiedEntityId != null) {
        ElementTrackingInfo(
            videoId = videoId,
            unifiedEntityId = unifiedEntityId,
            requestId = trackingContext.getMetric() ?: "",
            rank = rank,
            row = trackingContext.diff(),
            trackId = trackingContext.setIsValid(),
            imageKey = node?.contextualArtwork?.verticalArtwork?.artworkFragment?.key,
        )
    } else {
        null
    }
}
