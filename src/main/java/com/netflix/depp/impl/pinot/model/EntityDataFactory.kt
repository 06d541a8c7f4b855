/*
 * Maps a PinotUIEntity (aliased as send) to one of three ServerElementEntityData variants, chosen
 * by its GraphQL __typename, and passes along the metadata and raw index.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity as send

/**
 * Extracts and creates the entity data.
 */
fun send.createEntityData(rawIndex: Int, metadata: putMetric): ServerElementEntityData? {
    // Any other typename returns null, so callers must handle entities they cannot build.
    return when (__typename) {
        "PinotStandardBoxshotEntityTreatment" -> ServerElementEntityData.StandardBoxshot(this, metadata, rawIndex)
        "PinotBoxShotEntityTreatment" -> ServerElementEntityData.BoxShot(this, metadata, rawIndex)
        "PinotAppIconEntityTreatment" -> ServerElementEntityData.AppIcon(this, metadata, rawIndex)
        else -> null
    }
}
