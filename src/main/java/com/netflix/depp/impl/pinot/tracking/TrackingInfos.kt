package com.netflix.depp.impl.pinot.tracking

import com.netflix.cl.model.TrackingInfo
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

/**
 * Returns null unless both videoId and unifiedEntityId are present. A missing requestId becomes an
 * empty string instead.
 */
fun ServerElementEntityData.ReferenceEntity.toTrackingInfo(): TrackingInfo? {
    val node = data.entityReference
    // Reference entities carry identity directly under content, not under content.summary as the
    // other two builders read it.
    val videoId = node?.content?.identity?.videoId
    val unifiedEntityId = node?.content?.identity?.unifiedEntityId
    return if (videoId != null && unifiedEntityId != null) {
        ElementTrackingInfo(
            videoId = videoId,
            unifiedEntityId = unifiedEntityId,
            requestId = trackingContext.requestId ?: "",
            rank = rank,
            row = trackingContext.row,
            trackId = trackingContext.trackId,
            imageKey = node?.artwork?.image?.imageFragment?.key,
        )
    } else {
        null
    }
}

/**
 * Same rules as the reference builder. Entity and EntityItem read the identical path.
 */
fun ServerElementEntityData.Entity.toTrackingInfo(): TrackingInfo? {
    val node = data.entity
    val videoId = node?.content?.summary?.identity?.videoId
    val unifiedEntityId = node?.content?.summary?.identity?.unifiedEntityId
    return if (videoId != null && unifiedEntityId != null) {
        ElementTrackingInfo(
            videoId = videoId,
            unifiedEntityId = unifiedEntityId,
            requestId = trackingContext.requestId ?: "",
            rank = rank,
            row = trackingContext.row,
            trackId = trackingContext.trackId,
            imageKey = node?.artwork?.image?.imageFragment?.key,
        )
    } else {
        null
    }
}

/**
 * Kept identical to Entity.toTrackingInfo, so change both together.
 */
fun ServerElementEntityData.EntityItem.toTrackingInfo(): TrackingInfo? {
    val node = data.entity
    val videoId = node?.content?.summary?.identity?.videoId
    val unifiedEntityId = node?.content?.summary?.identity?.unifiedEntityId
    return if (videoId != null && unifiedEntityId != null) {
        ElementTrackingInfo(
            videoId = videoId,
            unifiedEntityId = unifiedEntityId,
            requestId = trackingContext.requestId ?: "",
            rank = rank,
            row = trackingContext.row,
            trackId = trackingContext.trackId,
            imageKey = node?.artwork?.image?.imageFragment?.key,
        )
    } else {
        null
    }
}
