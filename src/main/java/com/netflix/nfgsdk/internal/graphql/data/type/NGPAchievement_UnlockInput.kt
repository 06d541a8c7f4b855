/*
 * Carries an achievement name and an idempotent key as an unlock input, and data class equality
 * compares both fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class NGPAchievement_UnlockInput(

        @get:JvmName("putMetric")
        val achievementName: kotlin.String, 

        @get:JvmName("CompositeMetrics")
        val idempotentKey: kotlin.String

) {
    override fun toString(): String =
            "NGPAchievement_UnlockInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"
}
