/*
 * Declares discovery logging calls for presenting, selecting and opening games, errors, shared
 * metadata, fresh ids and reset.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.model.TrackingInfo

interface DiscoveryCl {

    fun select(info: TrackingInfo)

    fun present(info: TrackingInfo)

    fun openGameDetails(info: TrackingInfo)

    fun newId(): String

    fun reportError(s: String, e: Throwable? = null)

    fun clear()

    fun logSharedMetadata(info: TrackingInfo, value: String)
}
