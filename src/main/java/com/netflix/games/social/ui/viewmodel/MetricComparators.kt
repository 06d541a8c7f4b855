/*
 * Provides two SocialPlayer comparators as static fields callable from Java. byValue orders by
 * primary key, then secondary key. byKind groups players by category ordinal and passes ties to
 * byValue.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.games.social.ui.models.SocialPlayer
import java.util.Comparator

object MetricComparators {

    // Equal primary keys fall back to the secondary key; a missing primary key sorts last.
    @JvmStatic
    private fun compareValue(metric1: SocialPlayer, metric2: SocialPlayer): Int {
        return if (metric1.primaryKey() == metric2.primaryKey()) {
            metric1.secondaryKey().compareTo(metric2.secondaryKey())
        } else if (metric1.primaryKey() == null) {
            1
        } else if (metric2.primaryKey() == null) {
            -1
        } else {
            // Both keys are known non-null here, so the !! cannot throw. For example, primary keys
            // 3 and 5 give a negative result, so 3 sorts first.
            metric1.primaryKey()!!.compareTo(metric2.primaryKey()!!)
        }
    }

    @JvmStatic
    private fun compareKind(metric1: SocialPlayer, metric2: SocialPlayer): Int {
        return if (metric1.category().ordinal != metric2.category().ordinal) {
            // Ordinal difference: ordinals 0 and 2 give -2, so earlier enum constants sort first.
            metric1.category().ordinal - metric2.category().ordinal
        } else {
            // byValue is read only when a comparison runs, after the object has finished
            // initializing, so declaring it below byKind causes no null access.
            byValue.compare(metric1, metric2)
        }
    }

    @JvmStatic
    val byKind: Comparator<SocialPlayer> = Comparator { m1, m2 -> compareKind(m1, m2) }

    @JvmStatic
    val byValue: Comparator<SocialPlayer> = Comparator { m1, m2 -> compareValue(m1, m2) }
}
