/*
 * Holds two getLeaderboardEntries values and five e0_2 values, and gives the class value semantics
 * over just the five e0_2 values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

/**
 * Every getter has a Java name other than its Kotlin name: from Java, Kotlin set is putMetric()
 * and Kotlin putMetric is set(), and likewise for the rest.
 */
class LeaderboardInfo	(
    @get:JvmName("putMetric")
    val set:	getLeaderboardEntries	,
    @get:JvmName("set")
    val putMetric:	getLeaderboardEntries	,
    @get:JvmName("CompositeMetrics")
    val diff:	e0_2<*>	,
    @get:JvmName("diff")
    val getMetric:	e0_2<*>	,
    @get:JvmName("getMetric")
    val CompositeMetrics:	e0_2<*>	,
    @get:JvmName("setIsValid")
    val setIsValid:	e0_2<*>	,
    @get:JvmName("isValid")
    val isValid:	e0_2<*>
) {
    // The two getLeaderboardEntries values take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardInfo) return false
        if (diff != other.diff) return false
        if (getMetric != other.getMetric) return false
        if (CompositeMetrics != other.CompositeMetrics) return false
        if (setIsValid != other.setIsValid) return false
        if (isValid != other.isValid) return false

        return true
    }

    /**
     * Hashes exactly the five values that equals compares, so instances that differ only in set or
     * putMetric are equal and hash alike.
     */
    override fun hashCode(): Int = listOf(diff, getMetric, CompositeMetrics, setIsValid, isValid).hashCode()

    /**
     * Unlike equals, prints all seven values, so two equal instances can print differently.
     */
    override fun toString(): String = "LeaderboardInfo(" + "set=$set, " + "putMetric=$putMetric, " + "diff=$diff, " +
        "getMetric=$getMetric, " + "CompositeMetrics=$CompositeMetrics, " + "setIsValid=$setIsValid, " +
        "isValid=$isValid" + ")"
}
