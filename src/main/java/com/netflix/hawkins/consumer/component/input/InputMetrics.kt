/*
 * Holds either a single value, defaulting to 3, or a count with a nullable metric.
 */
package com.netflix.hawkins.consumer.component.input

public sealed class InputMetrics {
  public open override fun toString(): String = javaClass.simpleName

  public class Single(
    public val value: Int = 3,
  ) : InputMetrics()

  public class Counted(
    public val count: Int,
    public val metric: Int?,
  ) : InputMetrics()
}
