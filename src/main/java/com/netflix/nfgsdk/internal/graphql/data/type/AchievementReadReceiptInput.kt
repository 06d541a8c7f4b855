/*
 * Carries an achievement name and an idempotent key; Java sees the getters as getMetric and diff,
 * and toString prints the GraphQL input name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * achievement ack
 */
data class AchievementReadReceiptInput(
  @get:JvmName("getMetric")
  val achievementName: String,
  @get:JvmName("diff")
  val idempotentKey: String
) {
  override fun toString(): String = "NGPAchievement_MarkAsReadInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"
}
