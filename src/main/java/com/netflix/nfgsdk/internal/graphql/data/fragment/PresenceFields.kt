/*
 * Holds the presence part of the PresenceFields fragment as nested value classes. PresenceFields
 * wraps an optional Node4. Node4 carries a status, an optional Node3 and an untyped payload, and
 * Node3 wraps an optional Node2 holding an Int and an optional String. Each class defines equals
 * and hashCode over all of its properties, so instances compare by value. @get:JvmName gives Java
 * callers getter names that differ from the Kotlin property names.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPresence_Status

/**
 * Fields of the PresenceFields fragment.
 */
class PresenceFields(public val presence: Node4?) : w_2 {
    /**
     * From Java the entry getter is called diff. toString labels the value CompositeMetrics rather
     * than Node3.
     */
    public class Node3(@get:JvmName("diff") public val entry: Node2?) {
        override fun toString(): String = "CompositeMetrics(getMetric=$entry)"

        override fun hashCode(): Int {
            return entry?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node3) return false

            if (entry != other.entry) return false

            return true
        }
    }

    public class Node2(
        @get:JvmName("diff") public val intValue: Int,
        @get:JvmName("putMetric") public val stringValue: String?,
    ) {
        override fun toString(): String = "getMetric(getMetric=$intValue, CompositeMetrics=$stringValue)"

        override fun hashCode(): Int {
            // Example: Node2(3, null) hashes to 3 * 31 + 0 = 93, and Node2(3, "a").toString()
            // gives getMetric(getMetric=3, CompositeMetrics=a).
            return intValue.hashCode() * 31 + (stringValue?.hashCode() ?: 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node2) return false

            if (intValue != other.intValue) return false
            if (stringValue != other.stringValue) return false

            return true
        }
    }

    public class Node4(
        @get:JvmName("putMetric") public val appState: NGPPresence_Status?,
        @get:JvmName("getMetric") public val getAppState: Node3?,
        @get:JvmName("set") public val payload: Any?,
    ) {
        override fun toString(): String =
            "putMetric(getMetric=$appState, diff=$getAppState, CompositeMetrics=$payload)"

        /**
         * Each null property adds 0, so Node4(null, null, null) hashes to 0. payload is typed
         * Any?, so equals compares it through its own equals method.
         */
        override fun hashCode(): Int {
            var result = (appState?.hashCode() ?: 0) * 31
            result = (result + (getAppState?.hashCode() ?: 0)) * 31
            return result + (payload?.hashCode() ?: 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node4) return false

            if (appState != other.appState) return false
            if (getAppState != other.getAppState) return false
            if (payload != other.payload) return false

            return true
        }
    }

    override fun toString(): String = "PresenceFields(presence=$presence)"

    override fun hashCode(): Int {
        return presence?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresenceFields) return false

        if (presence != other.presence) return false

        return true
    }
}
