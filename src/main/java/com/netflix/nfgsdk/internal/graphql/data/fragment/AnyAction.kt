/*
 * Represents an action as the __typename string plus six nullable slots, one per nested action
 * class, and gives it value-based equality, hashing and a printable form. Each nested class wraps
 * one String value, and AppStoreAction also carries its own __typename with a nullable value;
 * AnyAction compares and hashes them through their own equals and hashCode. equals, hashCode and
 * toString all walk the same seven properties in declaration order, so a property added to the
 * constructor has to be added to all three to keep equal objects hashing alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

public class AnyAction(
  public val __typename: String,
  public val onPinotStartGameAction: StartGameAction?,
  public val onPinotResumeGameAction: ResumeGameAction?,
  public val onPinotNavigateToAchievementsAction: AchievementsAction?,
  public val onPinotNavigateToAppStoreAction: AppStoreAction?,
  public val onPinotNavigateToNetflixAppAction: NetflixAppAction?,
  public val onPinotNavigateToDisplayPageAction: DisplayPageAction?,
) : w_2 {
  /**
   * Identity short-circuits first; otherwise the other object must be an AnyAction whose seven
   * properties all match by ==, which treats two null slots as equal and otherwise defers to the
   * nested class's equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AnyAction) return false
    if (__typename != other.__typename) return false
    if (onPinotStartGameAction != other.onPinotStartGameAction) return false
    if (onPinotResumeGameAction != other.onPinotResumeGameAction) return false
    if (onPinotNavigateToAchievementsAction != other.onPinotNavigateToAchievementsAction) return false
    if (onPinotNavigateToAppStoreAction != other.onPinotNavigateToAppStoreAction) return false
    if (onPinotNavigateToNetflixAppAction != other.onPinotNavigateToNetflixAppAction) return false
    if (onPinotNavigateToDisplayPageAction != other.onPinotNavigateToDisplayPageAction) return false

    return true
  }

  /**
   * Folds the hashes with multiplier 31: start from __typename's hash, then for each slot multiply
   * by 31 and add its hash, or 0 when null. With all six slots null the result is
   * __typename.hashCode() times 31 to the sixth power (887503681), with Int overflow wrapping
   * silently.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (onPinotStartGameAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotResumeGameAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotNavigateToAchievementsAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotNavigateToAppStoreAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotNavigateToNetflixAppAction?.hashCode() ?: 0)
    result = 31 * result + (onPinotNavigateToDisplayPageAction?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "AnyAction(__typename=$__typename, onPinotStartGameAction=$onPinotStartGameAction, " +
      "onPinotResumeGameAction=$onPinotResumeGameAction, " +
      "onPinotNavigateToAchievementsAction=$onPinotNavigateToAchievementsAction, " +
      "onPinotNavigateToAppStoreAction=$onPinotNavigateToAppStoreAction, " +
      "onPinotNavigateToNetflixAppAction=$onPinotNavigateToNetflixAppAction, " +
      "onPinotNavigateToDisplayPageAction=$onPinotNavigateToDisplayPageAction)"

  /**
   * Equality and hash depend only on value, so two instances built from the same string are equal;
   * ResumeGameAction, AchievementsAction, NetflixAppAction and DisplayPageAction below follow the
   * same pattern.
   */
  public class StartGameAction(
    public val value: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StartGameAction) return false
      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "setIsValid(diff=$value)"
  }

  public class ResumeGameAction(
    public val value: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResumeGameAction) return false
      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "getMetric(diff=$value)"
  }

  public class AchievementsAction(
    public val value: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AchievementsAction) return false
      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "diff(diff=$value)"
  }

  /**
   * The only nested class with two fields: its own __typename is required while value may be null,
   * and equals checks both.
   */
  public class AppStoreAction(
    public val __typename: String,
    public val value: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AppStoreAction) return false
      if (__typename != other.__typename) return false
      if (value != other.value) return false

      return true
    }

    /**
     * Same 31-fold as AnyAction; with value null the result is 31 * __typename.hashCode().
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (value?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(getMetric=$__typename, set=$value)"
  }

  public class NetflixAppAction(
    public val value: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetflixAppAction) return false
      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "putMetric(set=$value)"
  }

  public class DisplayPageAction(
    public val value: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DisplayPageAction) return false
      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$value)"
  }
}
