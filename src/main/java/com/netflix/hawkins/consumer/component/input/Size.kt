package com.netflix.hawkins.consumer.component.input

/**
 * Declaration order fixes ordinals: Standard is 0, Small is 1.
 */
public enum class Size {
  Standard,
  Small,
}

/** The pin code input's sizes are these. */
typealias HawkinsInputPinCodeSize = Size
