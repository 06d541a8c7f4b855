package com.netflix.nfgsdk.internal.cloudsave.ids

import java.util.UUID

/**
 * The id that ties the events of one SDK operation together (its start and end events, and the
 * requests it makes): a new random UUID each time.
 */
object TrinityId {
    fun generate(): String = UUID.randomUUID().toString()
}
