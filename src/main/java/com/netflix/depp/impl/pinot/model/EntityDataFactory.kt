package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.send

/**
 * Extracts and creates the entity data.
 */
fun send.createEntityData(rawIndex: Int, metadata: putMetric): ServerElementEntityData? {
    // An unrecognised treatment name returns null, so callers must handle entities with no data.
    return when (CompositeMetrics()) {
        "PinotStandardBoxshotEntityTreatment" -> ServerElementEntityData.putMetric(this, metadata, rawIndex)
        "PinotBoxShotEntityTreatment" -> ServerElementEntityData.getMetric(this, metadata, rawIndex)
        "PinotAppIconEntityTreatment" -> ServerElementEntityData.diff(this, metadata, rawIndex)
        else -> null
    }
}
