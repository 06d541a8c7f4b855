package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpCheckAccessResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpCheckAccessVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.CheckAccessSelections
import com.netflix.nfgsdk.internal.graphql.data.type.EntryType
import com.netflix.nfgsdk.internal.graphql.data.type.KidsMode
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * GraphQL operation "NgpCheckAccess". The operation document is not bundled;
 * the operation is sent by its id.
 */
class NgpCheckAccessQuery(
    val firstValue: String?,
    val secondValue: String?,
    val thirdValue: String?,
) : Mutation<NgpCheckAccessQuery.Data> {
    /**
     * Operation id sent in place of the document text. It has to stay in step with the document
     * stored on the server.
     */
    override fun id(): String = "70a97b7b-19b0-4091-b613-fdade17cec31"

    /**
     * Always throws, since only the id is kept. Callers must not need the operation text.
     */
    override fun document(): String =
        throw IllegalStateException(
            "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it",
        )

    override fun name(): String = "NgpCheckAccess"

    override fun adapter(): Adapter<Data> = NgpCheckAccessResponseAdapter.Data.obj()

    /**
     * Root uses MutationType to match the Mutation supertype of this class, so the two must change
     * together.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", MutationType.type())
            .selections(CheckAccessSelections.root())
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Variables are taken from this instance's three values.
        NgpCheckAccessVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    /**
     * Every value is compared, and two nulls count as equal, so queries differing in any one value
     * are distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpCheckAccessQuery) return false
        if (firstValue != other.firstValue) return false
        if (secondValue != other.secondValue) return false
        if (thirdValue != other.thirdValue) return false
        return true
    }

    /**
     * Each null value adds 0. Example: hashes 2, null and 3 give (31 * 2 + 0) * 31 + 3 = 1925, and
     * all three null give 0.
     */
    override fun hashCode(): Int {
        var result = firstValue?.hashCode() ?: 0
        result = 31 * result + (secondValue?.hashCode() ?: 0)
        result = 31 * result + (thirdValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "wtf(putMetric=$firstValue, getMetric=$secondValue, CompositeMetrics=$thirdValue)"

    data class Data(
        val metrics: Metrics?,
    ) : Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (metrics != other.metrics) return false
            return true
        }

        override fun hashCode(): Int = metrics?.hashCode() ?: 0

        override fun toString(): String = "CompositeMetrics(CompositeMetrics=$metrics)"
    }

    /**
     * id is the only non-null field here, and dashboard and entry may each be null independently.
     */
    data class Metrics(
        val id: String,
        val dashboard: Dashboard?,
        val entry: Entry?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metrics) return false
            if (id != other.id) return false
            if (dashboard != other.dashboard) return false
            if (entry != other.entry) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (dashboard?.hashCode() ?: 0)
            result = 31 * result + (entry?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "getMetrics(set=$id, getMetric=$dashboard, diff=$entry)"
    }

    /**
     * access is non-null while score and descriptor may be absent, so a Dashboard always carries
     * an Access.
     */
    data class Dashboard(
        val score: Double?,
        val descriptor: Descriptor?,
        val access: Access,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Dashboard) return false
            // Boxed comparison, so NaN equals NaN and 0.0 differs from -0.0
            if (score as Any? != other.score) return false
            if (descriptor != other.descriptor) return false
            if (access != other.access) return false
            return true
        }

        /**
         * score uses the boxed Double hash, which agrees with the boxed comparison in equals: NaN
         * hashes alike, while 0.0 and -0.0 differ.
         */
        override fun hashCode(): Int {
            var result = score?.hashCode() ?: 0
            result = 31 * result + (descriptor?.hashCode() ?: 0)
            result = 31 * result + access.hashCode()
            return result
        }

        override fun toString(): String = "toString(getMetric=$score, CompositeMetrics=$descriptor, putMetric=$access)"
    }

    data class Descriptor(
        val value: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Descriptor) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String = "createMetrics(set=$value)"
    }

    data class Access(
        val typename: String,
        val validity: Validity?,
        val state: State?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Access) return false
            // typename is compared too, so the same validity and state under different typenames
            // are unequal.
            if (typename != other.typename) return false
            if (validity != other.validity) return false
            if (state != other.state) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (validity?.hashCode() ?: 0)
            result = 31 * result + (state?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "set(getMetric=$typename, diff=$validity, set=$state)"
    }

    /**
     * priority is a non-null EntryType, and only label may be missing.
     */
    data class Entry(
        val priority: EntryType,
        val label: Label?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false
            if (priority != other.priority) return false
            if (label != other.label) return false
            return true
        }

        override fun hashCode(): Int {
            var result = priority.hashCode()
            result = 31 * result + (label?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "equals(getMetric=${priority}, CompositeMetrics=$label)"
    }

    data class Validity(
        val score: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Validity) return false
            if (score != other.score) return false
            return true
        }

        override fun hashCode(): Int = score.hashCode()

        override fun toString(): String = "setIsValid(diff=$score)"
    }

    /**
     * Both parts are optional, and a State with neither set hashes to 0.
     */
    data class State(
        val kidsMode: KidsMode?,
        val label: Detail?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false
            if (kidsMode != other.kidsMode) return false
            if (label != other.label) return false
            return true
        }

        override fun hashCode(): Int {
            var result = kidsMode?.hashCode() ?: 0
            result = 31 * result + (label?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "isValid(set=$kidsMode, diff=$label)"
    }

    /**
     * Wraps one nullable string. Two Labels with null ids are equal and hash to 0.
     */
    data class Label(
        val id: kotlin.String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Label) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int = id?.hashCode() ?: 0

        override fun toString(): String = "putMetric(putMetric=$id)"
    }

    /**
     * As with Label, a null rawUnits compares equal to another null and hashes to 0.
     */
    data class Detail(
        val rawUnits: kotlin.String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false
            if (rawUnits != other.rawUnits) return false
            return true
        }

        override fun hashCode(): Int = rawUnits?.hashCode() ?: 0

        override fun toString(): String = "diff(set=$rawUnits)"
    }

    companion object
}
