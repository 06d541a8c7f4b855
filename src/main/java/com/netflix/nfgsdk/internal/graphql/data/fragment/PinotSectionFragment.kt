/*
 * Holds one section of a page as an immutable value with equality over all twelve constructor
 * properties. Each section kind (zero items, single item, carousel, gallery, list) has its own
 * nullable property, and the shown code does not choose between them. The nested LoggingData and
 * SectionTreatment types follow the same pattern: equals compares every property, hashCode
 * combines the same properties, and toString prints them.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSingleItemSection as RequestResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotListSection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotStandardSectionTreatment as Request
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotMultiHeadlineSectionTreatment as TreatmentLogEntry

/**
 * Data of the `PinotSectionData` GraphQL fragment.
 */
class PinotSectionFragment(
    val __typename: String,
    val id: String,
    val sectionId: String,
    val version: String?,
    val loggingData: LoggingData?,
    val displayString: String?,
    val sectionTreatment: SectionTreatment?,
    val pinotZeroItemsSection: PinotZeroItemsSection?,
    val pinotSingleItemSection: RequestResourceLocationType?,
    val pinotCarouselSection: PinotCarouselSection?,
    val pinotGallerySection: PinotGallerySection?,
    val pinotListSection: PinotListSection?
) : w_2 {

    /**
     * Two fragments are equal only when all twelve properties match, each compared with its own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotSectionFragment) return false

        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (sectionId != other.sectionId) return false
        if (version != other.version) return false
        if (loggingData != other.loggingData) return false
        if (displayString != other.displayString) return false
        if (sectionTreatment != other.sectionTreatment) return false
        if (pinotZeroItemsSection != other.pinotZeroItemsSection) return false
        if (pinotSingleItemSection != other.pinotSingleItemSection) return false
        if (pinotCarouselSection != other.pinotCarouselSection) return false
        if (pinotGallerySection != other.pinotGallerySection) return false
        if (pinotListSection != other.pinotListSection) return false

        return true
    }

    /**
     * Uses the same properties as equals, so equal fragments hash alike; each step multiplies by
     * 31 and adds the next hash, with 0 for a null property.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + sectionId.hashCode()
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (loggingData?.hashCode() ?: 0)
        result = 31 * result + (displayString?.hashCode() ?: 0)
        result = 31 * result + (sectionTreatment?.hashCode() ?: 0)
        result = 31 * result + (pinotZeroItemsSection?.hashCode() ?: 0)
        result = 31 * result + (pinotSingleItemSection?.hashCode() ?: 0)
        result = 31 * result + (pinotCarouselSection?.hashCode() ?: 0)
        result = 31 * result + (pinotGallerySection?.hashCode() ?: 0)
        result = 31 * result + (pinotListSection?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is PinotSectionData, the GraphQL fragment name from the class doc, not
        // the class name.
        return "PinotSectionData(__typename=$__typename, id=$id, sectionId=$sectionId, version=$version, loggingData=$loggingData, displayString=$displayString, sectionTreatment=$sectionTreatment, pinotZeroItemsSection=$pinotZeroItemsSection, pinotSingleItemSection=$pinotSingleItemSection, pinotCarouselSection=$pinotCarouselSection, pinotGallerySection=$pinotGallerySection, pinotListSection=$pinotListSection)"
    }

    /**
     * Both fields are optional; two instances with null code and null text are equal and both hash
     * to 0.
     */
    class LoggingData(val code: Int?, val text: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoggingData) return false

            if (code != other.code) return false
            return text == other.text
        }

        /**
         * Example: code 1 and text null give 1 * 31 + 0 = 31.
         */
        override fun hashCode(): Int {
            var result = code?.hashCode() ?: 0
            result = 31 * result + (text?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The output labels code as getMetric and text as diff, so searches in logs must use
            // those labels.
            return "putMetric(getMetric=$code, diff=$text)"
        }
    }

    /**
     * Only __typename is required; request, logEntry and options are nullable and typed through
     * the import aliases above.
     */
    class SectionTreatment(
        val __typename: String,
        val request: Request?,
        val logEntry: TreatmentLogEntry?,
        val options: TreatmentOptions?
    ) {
        companion object {
            const val SIZE = 8
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SectionTreatment) return false

            if (__typename != other.__typename) return false
            if (request != other.request) return false
            if (logEntry != other.logEntry) return false
            return options == other.options
        }

        /**
         * Null members add 0, so a treatment with only __typename set hashes to
         * __typename.hashCode() * 31 * 31 * 31.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (request?.hashCode() ?: 0)
            result = 31 * result + (logEntry?.hashCode() ?: 0)
            result = 31 * result + (options?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // Prints __typename as diff, request as getMetric, logEntry as CompositeMetrics and
            // options as set.
            return "CompositeMetrics(diff=$__typename, getMetric=$request, CompositeMetrics=$logEntry, set=$options)"
        }
    }
}
