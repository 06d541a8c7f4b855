package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlatformGameAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.Utilities
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl
import com.netflix.nfgsdk.internal.graphql.data.type.FetchPlayerAutoGenHandlesError
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import u3.g_2

/**
 * Query without variables; equals is not overridden, so two instances compare by identity.
 */
class SystemMetricsLogger : Query<SystemMetricsLogger.Data> {
    override fun id(): String {
        // Fixed operation id; document() cannot supply text, so this and name() identify the
        // operation.
        return "d766c475-5817-4ad9-a7e8-fa16e7e59cca"
    }

    /**
     * Always throws, so any path that needs the query text fails with IllegalStateException.
     */
    override fun document(): String {
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    override fun name(): String {
        return "NgpCurrentPlatformGame"
    }

    /**
     * No variables exist, so nothing is written and the writer is left as it was.
     */
    override fun serializeVariables(
        writer: g_2,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun adapter(): Adapter<Data> {
        return CurrentPlatformGameAdapter.Data.obj()
    }

    fun rootField(): CompiledField {
        // Root field "data" typed by AchievementDatabase_Impl.type(), with selections from
        // Utilities.rootSelections().
        return CompiledField.Builder("data", AchievementDatabase_Impl.type()).selections(Utilities.rootSelections()).build()
    }

    class Data(val metrics: Metrics?) : Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (metrics != other.metrics) return false
            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable receiver returns 0 for null, so a null metrics needs
            // no check here.
            return metrics.hashCode()
        }

        override fun toString(): String {
            return "putMetric(diff=" + metrics + ")"
        }
    }

    /**
     * All four fields may be null; an instance with all of them null hashes to 0 and equals any
     * other such instance.
     */
    class Metrics(
        val error: FetchPlayerAutoGenHandlesError?,
        val validity: Validity?,
        val trial: Trial?,
        val entry: Entry?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metrics) return false
            if (error != other.error) return false
            if (validity != other.validity) return false
            if (trial != other.trial) return false
            if (entry != other.entry) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (error == null) 0 else error.hashCode()
            result = 31 * result + if (validity == null) 0 else validity.hashCode()
            result = 31 * result + if (trial == null) 0 else trial.hashCode()
            result = 31 * result + if (entry == null) 0 else entry.hashCode()
            return result
        }

        override fun toString(): String {
            return ("CompositeMetrics(getMetric=" + error + ", set=" + validity + ", diff=" + trial
                ) + ", CompositeMetrics=" + entry + ")"
        }
    }

    class Trial(val status: NGP_GameTrialStatus?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Trial) return false
            if (status != other.status) return false
            return true
        }

        override fun hashCode(): Int {
            return if (status == null) 0 else status.hashCode()
        }

        override fun toString(): String {
            return "getMetrics(CompositeMetrics=" + status + ")"
        }
    }

    /**
     * count and enabled always hold a value, while name and info may be null.
     */
    class Entry(val count: Int, val name: String?, val info: Info?, val enabled: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entry) return false
            if (count != other.count) return false
            if (name != other.name) return false
            if (info != other.info) return false
            if (enabled != other.enabled) return false
            return true
        }

        override fun hashCode(): Int {
            // Example: count 2, name and info null, enabled true gives 2, then 62, then 1922, then
            // 31 * 1922 + 1231 = 60813, since true hashes to 1231.
            var result = count.hashCode()
            result = 31 * result + if (name == null) 0 else name.hashCode()
            result = 31 * result + if (info == null) 0 else info.hashCode()
            result = 31 * result + enabled.hashCode()
            return result
        }

        override fun toString(): String {
            return ("set(CompositeMetrics=" + count + ", putMetric=" + name + ", getMetric=" + info
                    + ", diff=" + enabled) + ")"
        }
    }

    class Info(val id: String?, val label: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Info) return false
            if (id != other.id) return false
            if (label != other.label) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (id == null) 0 else id.hashCode()
            result = 31 * result + if (label == null) 0 else label.hashCode()
            return result
        }

        override fun toString(): String {
            return "getMetric(set=" + id + ", CompositeMetrics=" + label + ")"
        }
    }

    /**
     * value is Any?, so equality depends on its runtime equals; flag is a nullable Boolean, so
     * null and false are not equal.
     */
    class Validity(val value: Any?, val flag: Boolean?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Validity) return false
            if (value != other.value) return false
            if (flag != other.flag) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (value == null) 0 else value.hashCode()
            result = 31 * result + if (flag == null) 0 else flag.hashCode()
            return result
        }

        override fun toString(): String {
            return "setIsValid(diff=" + value + ", getMetric=" + flag + ")"
        }
    }

    companion object
}
