/*
 * Builds the mark-as-read mutation from two receipts, checks its name and variables, and reads one
 * success outcome.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.netflix.nfgsdk.internal.graphql.data.type.AchievementReadReceiptInput
import org.junit.Assert.assertEquals
import org.junit.Test

/** Marking unlocked achievements as read: the achievements the SDK sends and how each outcome is read. */
class AchievementReadOperationTest {
  @Test
  fun markAsReadSendsEachAchievementWithItsKeyAndReadsTheOutcomes() {
    val op = MarkAchievementsAsReadMutation(listOf(AchievementReadReceiptInput("first-win", "k-1"), AchievementReadReceiptInput("ten-wins", "k-2")))
    assertEquals("markAchievementsAsRead", op.name())
    // The receipts go out under input as an array, in the order given.
    assertEquals("{\"input\":[{\"achievementName\":\"first-win\",\"idempotentKey\":\"k-1\"},{\"achievementName\":\"ten-wins\",\"idempotentKey\":\"k-2\"}]}",
        variables(op))
    val read = data(op, "{\"ngpAchievement_unlockedMarkAsRead\":[{\"__typename\":\"NGPAchievement_MarkAsReadSuccess\"," +
        "\"achievementName\":\"first-win\",\"idempotentKey\":\"k-1\",\"readAt\":\"2024-05-01T10:00:00Z\"}]}").metrics.single()
    assertEquals("NGPAchievement_MarkAsReadSuccess", read.name)
    // The success outcome's achievementName, idempotentKey and readAt land in composite's id,
    // title and payload.
    assertEquals(listOf<Any?>("first-win", "k-1", "2024-05-01T10:00:00Z"), listOf(read.composite!!.id, read.composite!!.title, read.composite!!.payload))
    // Fields for the other outcome kinds stay null on a success.
    assertEquals(listOf(null, null), listOf(read.validity, read.item))
  }
}
