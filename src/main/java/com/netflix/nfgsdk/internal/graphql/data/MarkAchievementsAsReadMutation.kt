/*
 * Describes a GraphQL mutation for the Apollo Kotlin runtime that sends a list of
 * AchievementReadReceiptInput values and reads back a list of Metric records. The runtime asks the
 * operation for its id() and name(), writes its variables through VariablesAdapter, and parses the
 * response into Data with the adapter from adapter(). rootField() supplies the compiled root field
 * and its selections. document() always throws, so the query text is never available from this
 * class. The nested Data, Metric, Item, Composite and Validity classes are read-only holders that
 * compare and hash by all of their fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.MarkAchievementsAsReadMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.a.MarkAchievementsAsReadMutation_VariablesAdapter as VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementReadReceiptInput
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * platforms is the only variable, and equals and hashCode depend on it alone, so two mutations
 * built from equal lists compare equal.
 */
class MarkAchievementsAsReadMutation(val platforms: List<AchievementReadReceiptInput>) :
    Mutation<MarkAchievementsAsReadMutation.Data> {
    /**
     * Returns the same constant for every instance whatever platforms holds, so it names the
     * operation and not one particular call.
     */
    override fun id(): String {
        return "37ce7b0a-9a4d-4566-bb9d-cd107517ad39"
    }

    override fun document(): String {
        // Always throws IllegalStateException, so any caller that needs the GraphQL text fails at
        // runtime instead of getting a string.
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    override fun name(): String {
        return "markAchievementsAsRead"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Passes this to the adapter so the adapter can read platforms; the mutation itself writes
        // nothing to writer.
        VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        // Response data is read into Data by MarkAchievementsAsReadMutation_ResponseAdapter.Data; obj() adapts it as an object value.
        return MarkAchievementsAsReadMutation_ResponseAdapter.Data.obj()
    }

    override fun rootField(): CompiledField {
        // Root field "data" of MutationType, with selections taken from
        // NgpCurrentPlatformGameQuery.rootSelections().
        return CompiledField.Builder("data", MutationType.putMetric()).selections(com.netflix.nfgsdk.internal.graphql.data.b.MarkAchievementsAsReadSelections.putMetric()).build()
    }

    /**
     * Equality and hash delegate to the metrics list, and List equality is order-sensitive, so the
     * same metrics in a different order make unequal Data.
     */
    class Data(val metrics: List<Metric>) :
        Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (metrics != other.metrics) return false
            return true
        }

        override fun hashCode(): Int {
            return metrics.hashCode()
        }

        override fun toString(): String {
            return "set(putMetric=" + metrics + ")"
        }
    }

    /**
     * name is required while composite, validity and item may each be null; equals compares the
     * same four fields that hashCode folds in.
     */
    class Metric(
        val name: String,
        val composite: Composite?,
        val validity: Validity?,
        val item: Item?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metric) return false
            if (name != other.name) return false
            if (composite != other.composite) return false
            if (validity != other.validity) return false
            if (item != other.item) return false
            return true
        }

        override fun hashCode(): Int {
            // Each step multiplies by 31 and adds the next field's hash, using 0 for null; with
            // all three optional fields null the result is h, then 31h, 961h and 29791h for a name
            // hash h, and it wraps silently on Int overflow.
            var result = name.hashCode()
            result = 31 * result + if (composite == null) 0 else composite.hashCode()
            result = 31 * result + if (validity == null) 0 else validity.hashCode()
            result = 31 * result + if (item == null) 0 else item.hashCode()
            return result
        }

        override fun toString(): String {
            return ("getMetric(putMetric=" + name + ", set=" + composite + ", diff=" + validity
                ) + ", getMetric=" + item + ")"
        }
    }

    /**
     * id is required and title may be null; a null title adds 0 to the hash, so Item("a", null)
     * hashes to 31 times the hash of "a".
     */
    class Item(val id: String, val title: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            if (id != other.id) return false
            if (title != other.title) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + if (title == null) 0 else title.hashCode()
            return result
        }

        override fun toString(): String {
            return "putMetric(getMetric=" + id + ", set=" + title + ")"
        }
    }

    /**
     * Every field is non-null; payload is typed Any, so two Composites compare equal only if their
     * payload objects' own equals and hashCode agree.
     */
    class Composite(val id: String, val title: String, val payload: Any) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Composite) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (payload != other.payload) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + payload.hashCode()
            return result
        }

        override fun toString(): String {
            return ("CompositeMetrics(putMetric=" + id + ", CompositeMetrics=" + title
                ) + ", getMetric=" + payload + ")"
        }
    }

    /**
     * name is required and value may be null; the hash follows the same 31-based pattern as Item,
     * adding 0 for a null value.
     */
    class Validity(val name: String, val value: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Validity) return false
            if (name != other.name) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + if (value == null) 0 else value.hashCode()
            return result
        }

        override fun toString(): String {
            return "setIsValid(getMetric=" + name + ", CompositeMetrics=" + value + ")"
        }
    }

    /**
     * Prints only platforms, the sole state of the mutation.
     */
    override fun toString(): String {
        return "SystemMetricsCollector(diff=" + platforms + ")"
    }

    override fun hashCode(): Int {
        return platforms.hashCode()
    }

    /**
     * Checks identity first, then type, then the platforms list, matching hashCode, which also
     * uses only platforms.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MarkAchievementsAsReadMutation) {
            return false
        }
        if (platforms != other.platforms) {
            return false
        }
        return true
    }

    /**
     * Declared empty; it still gives the class a Companion object that extension functions can
     * target.
     */
    companion object
}
