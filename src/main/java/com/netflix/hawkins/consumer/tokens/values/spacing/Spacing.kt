/*
 * Wraps raw dp floats; ContentSpacing and IconSpacing both hold 4f but, being instances of a plain
 * class, compare unequal.
 */
package com.netflix.hawkins.consumer.tokens.values.spacing

/** A spacing in dp. */
class SpacingToken(val value: Float)

val ContentSpacing = SpacingToken(4f)
val IconSpacing = SpacingToken(4f)
val LabelTopSpacing = SpacingToken(12f)
