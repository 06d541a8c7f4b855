/*
 * Holds a button fragment: a type name, an optional display string and a required press action
 * carrying an AnyAction. Both classes have value equality over all their fields, so two instances
 * built from identical data compare equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

class HawkinsButton(
  public val typename: String,
  public val displayString: String?,
  public val onPress: OnPress,
) : w_2 {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HawkinsButton) return false

    if (typename != other.typename) return false
    if (displayString != other.displayString) return false
    if (onPress != other.onPress) return false

    return true
  }

  /**
   * Combines the fields with the usual 31 multiplier, and a null displayString counts as 0, so
   * buttons that are equal by equals above share a hash.
   */
  public override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (displayString?.hashCode() ?: 0)
    result = 31 * result + onPress.hashCode()
    return result
  }

  public override fun toString(): String =
      "PinotHawkinsButton(__typename=$typename, displayString=$displayString, onPress=$onPress)"

  class OnPress(
    public val typename: String,
    public val snapshot: AnyAction,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnPress) return false

      if (typename != other.typename) return false
      if (snapshot != other.snapshot) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + snapshot.hashCode()
      return result
    }

    public override fun toString(): String = "getMetric(set=$typename, diff=$snapshot)"
  }
}
