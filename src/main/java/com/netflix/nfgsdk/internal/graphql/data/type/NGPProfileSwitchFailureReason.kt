/*
 * Maps the wire strings of the GraphQL enum NGPProfileSwitchFailureReason to Kotlin constants.
 * Each constant carries its wire name, and the companion holds the shared EnumType. fromWire()
 * resolves a string by linear search over all constants and returns UNKNOWN__ when nothing
 * matches, so an unexpected server value never throws. Java sees both the EnumType getter and the
 * lookup under the name diff. These do not clash, because one takes no argument and the other
 * takes a String.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

public enum class NGPProfileSwitchFailureReason(
  @get:JvmName("diff")
  public val wireName: String,
) {
  PASSPORT_NOT_AVAILABLE(wireName = "PASSPORT_NOT_AVAILABLE"),
  PASSPORT_INVALID(wireName = "PASSPORT_INVALID"),
  PROFILE_ACCESS_PIN_NOT_SUPPLIED(wireName = "PROFILE_ACCESS_PIN_NOT_SUPPLIED"),
  /**
   * This constant and the next differ only by the extra C. Each matches its own wire string, so
   * removing either would send that string to UNKNOWN__.
   */
  PROFILE_ACCCESS_PIN_INCORRECT(wireName = "PROFILE_ACCCESS_PIN_INCORRECT"),
  PROFILE_ACCESS_PIN_INCORRECT(wireName = "PROFILE_ACCESS_PIN_INCORRECT"),
  UNEXPECTED_INTERNAL_FAILURE(wireName = "UNEXPECTED_INTERNAL_FAILURE"),
  FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER(wireName = "FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER"),
  CUSTOMER_LOOKUP_FAILURE(wireName = "CUSTOMER_LOOKUP_FAILURE"),
  CUSTOMER_NOT_FOUND(wireName = "CUSTOMER_NOT_FOUND"),
  GAMER_ID_CREATION_FAILURE(wireName = "GAMER_ID_CREATION_FAILURE"),
  AUTHORIZATION_FAILURE(wireName = "AUTHORIZATION_FAILURE"),
  GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD(wireName =
      "GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD"),
  FAILED_TO_CREATE_GAMER_ACCESS_TOKEN(wireName = "FAILED_TO_CREATE_GAMER_ACCESS_TOKEN"),
  PROFILE_NOT_MATURE_ENOUGH(wireName = "PROFILE_NOT_MATURE_ENOUGH"),
  PROFILE_DELETED(wireName = "PROFILE_DELETED"),
  /**
   * UNKNOWN__ is the fallback for unmatched strings and is itself matched by the literal wire
   * string "UNKNOWN__".
   */
  UNKNOWN__(wireName = "UNKNOWN__"),
  ;

  public companion object set {
    private val failureReasonValue: EnumType = EnumType(
      name = "NGPProfileSwitchFailureReason"
    )

    /**
     * Returns the same EnumType instance on every call; Java calls it diff().
     */
    @get:JvmName("diff")
    public val metric: EnumType
      get() = failureReasonValue

    /**
     * Returns the value whose wire name matches, or UNKNOWN__ when none does.
     */
    @JvmName("diff")
    public fun fromWire(name: String): NGPProfileSwitchFailureReason {
      // The comparison is exact, so "PROFILE_DELETED" finds PROFILE_DELETED, while
      // "profile_deleted" finds nothing.
      val enumResult = values().find {
        it.wireName == name
      }
      // A null result from the search becomes UNKNOWN__, so callers always get a constant.
      return enumResult ?: UNKNOWN__
    }
  }
}
