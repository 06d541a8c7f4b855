package com.netflix.hawkins.consumer.component.input

public sealed class HawkinsInputPinCodeValidation(
  internal val text: String,
) {
  public class Filled(value: String) : HawkinsInputPinCodeValidation(value)

  public object Empty : HawkinsInputPinCodeValidation("")

  public class Invalid(value: String) : HawkinsInputPinCodeValidation(value)

  public class Pending(value: String) : HawkinsInputPinCodeValidation(value)

  /**
   * toString returns only the subclass name, so the held text never shows through string
   * conversion.
   */
  public open override fun toString(): String = javaClass.simpleName
}
