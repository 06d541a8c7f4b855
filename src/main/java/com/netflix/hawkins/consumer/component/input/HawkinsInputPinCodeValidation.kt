/*
 * Models a pin code input's validation state as a closed set of cases, each holding its message
 * text. Default holds an empty message.
 */
package com.netflix.hawkins.consumer.component.input

public sealed class HawkinsInputPinCodeValidation(
  internal val text: String,
) {
  public class Success(successMessage: String) : HawkinsInputPinCodeValidation(successMessage)

  public object Default : HawkinsInputPinCodeValidation("")

  public class Error(errorMessage: String) : HawkinsInputPinCodeValidation(errorMessage)

  public class Warning(warningMessage: String) : HawkinsInputPinCodeValidation(warningMessage)

  /** The text shown under the cells, coloured for the state. */
  public val message: String get() = text

  /**
   * Returns only the simple class name, so the message never appears in toString output.
   */
  public open override fun toString(): String = javaClass.simpleName
}
