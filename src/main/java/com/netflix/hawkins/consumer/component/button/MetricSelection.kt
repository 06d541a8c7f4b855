/*
 * Wraps an icon-size token as either Standard or Compact, each compared and hashed by its token
 * alone.
 */
package com.netflix.hawkins.consumer.component.button

import com.netflix.hawkins.consumer.tokens.icon.IconSizeTokens

/**
 * Wraps a token from [IconSizeTokens].
 */
public sealed class MetricSelection {
    public class Standard protected constructor() : MetricSelection() {
        /**
         * The token is lateinit and set only after construction; reading it before then, including
         * through equals, hashCode or toString, throws UninitializedPropertyAccessException.
         */
        public lateinit var token: IconSizeTokens.Standard

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Standard) return false
            return token == other.token
        }

        override fun hashCode(): Int = token.hashCode()

        override fun toString(): String = "set(getMetric=$token)"
    }
    public data class Compact(val token: IconSizeTokens.Compact) : MetricSelection() {
        override fun toString(): String = "getMetric(getMetric=$token)"
    }
}
