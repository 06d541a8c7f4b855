/*
 * Models a gallery-section fragment that holds at most one entity, which pairs a string id with
 * connection fields. Equality, hashing and printing go field by field. EntitiesFragmentAdapters
 * builds these objects from JSON and writes them back.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConnectionFields as EntityFields

class PinotGallerySection(
    val entities: Entity?,
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PinotGallerySection

        if (entities != other.entities) return false

        return true
    }

    override fun hashCode(): Int = entities?.hashCode() ?: 0

    override fun toString(): String =
        "PinotGallerySection(entities=$entities)"

    /**
     * id holds the __typename that EntitiesAdapter reads. metrics is non-null, so hashCode uses
     * its hash with no null check.
     */
    class Entity(
        val id: String,
        val metrics: EntityFields,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as Entity

            if (id != other.id) return false
            if (metrics != other.metrics) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + metrics.hashCode()
            return result
        }

        override fun toString(): String =
            "getMetric(putMetric=$id, set=$metrics)"

        companion object {
            /**
             * Matches the VERSION constant of both adapters in EntitiesFragmentAdapters.
             */
            const val VERSION = 8
        }
    }
}
