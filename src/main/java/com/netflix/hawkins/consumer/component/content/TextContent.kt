/*
 * Wraps a string as either Text or Label, and each variant's toString prints the value with its
 * own tagged prefix.
 */
package com.netflix.hawkins.consumer.component.content

sealed class TextContent {
    data class Text(val value: String) : TextContent() {
        override fun toString(): String = "putMetric(set=$value)"
    }

    data class Label(val value: String) : TextContent() {
        override fun toString(): String = "getMetric(set=$value)"
    }
}
