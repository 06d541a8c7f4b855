/*
 * Models a social-evidence fragment as a non-null list of entries, each carrying a
 * SocialEvidenceType event, with value-based equality. The outer class's equality and hashing go
 * through the list's own equals and hashCode, so both depend on element order and on each entry's
 * event.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.SocialEvidenceType

class SocialEvidenceFields(
    val socialEvidence: List<SocialEvidence>,
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SocialEvidenceFields

        if (socialEvidence != other.socialEvidence) return false

        return true
    }

    /**
     * Follows the List hashCode contract, so an empty list still gives a stable hash of 1.
     */
    override fun hashCode(): Int = socialEvidence.hashCode()

    override fun toString(): String =
        "SocialEvidenceFields(socialEvidence=$socialEvidence)"

    class SocialEvidence(
        val event: SocialEvidenceType,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as SocialEvidence

            if (event != other.event) return false

            return true
        }

        override fun hashCode(): Int = event.hashCode()

        override fun toString(): String = "CompositeMetrics(set=$event)"
    }
}
