/*
 * Converts the JSON of the ngpCheckAccess GraphQL response to and from Kotlin model objects
 * through Apollo's Adapter interface. DataAdapter is the entry point and hands the result object
 * to NgpCheckAccessAdapter, which reads __typename, rewinds, and reads the same object again
 * through AccessAdapter or ActionAdapter. AccessAdapter nests LimitsAdapter, which does the same
 * typename dispatch to NgpTokenAdapter or ReasonAdapter, and TokenAdapter for a renewed token. The
 * rewinds only work because callers wrap the polymorphic adapters in obj(true), which buffers the
 * object. Absent optional fields stay null, while absent required fields throw.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.AccessDeniedLocalizedString
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.Limits
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.LimitsExceededLocalizedString
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.NgpCheckAccess
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.Data as NgpCheckAccessData
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.OnNGPAccess
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.OnNGPAccessDeniedError
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.OnNGPLimits
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.OnNGPLimitsExceededError
import com.netflix.nfgsdk.internal.graphql.data.NgpCheckAccessQuery.RenewedAccessToken
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessDeniedErrorAction as AccessDeniedAction
import com.netflix.nfgsdk.internal.graphql.data.type.KidsMode
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AccessDeniedActionAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.KidsModeAdapter

/**
 * JSON adapters for the ngpCheckAccess response and its nested types.
 */
object NgpCheckAccessAdapters {

  /**
   * Top-level adapter for the query data; its only field is nullable, so a JSON null for
   * ngpCheckAccess yields data whose field is null.
   */
  object DataAdapter: Adapter<NgpCheckAccessData> {
    /**
     * selectName returns a key's index in this list, and that index picks the when branch below.
     */
    val names = listOf("ngpCheckAccess")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccessData {
      var ngpCheckAccess: NgpCheckAccess? = null

      // Fields are read until selectName returns an index outside the list, which ends the loop
      // through the else branch.
      while(true) {
        when(reader.selectName(names)) {
          // obj(true) buffers the object so NgpCheckAccessAdapter can rewind and read it more than
          // once; nullable() maps a JSON null to null before the inner adapter is called.
          0 -> ngpCheckAccess = NgpCheckAccessAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NgpCheckAccessData(
          ngpCheckAccess = ngpCheckAccess
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpCheckAccessData) {
      writer.name("ngpCheckAccess")
      // Uses the same buffered, nullable wrapper as reading, so a null result is written as a JSON
      // null.
      NgpCheckAccessAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpCheckAccess)
    }
  }

  /**
   * Reads the polymorphic limits object: one pass collects only __typename, then one more pass
   * runs for each type condition.
   */
  object LimitsAdapter: Adapter<Limits> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Limits {
      var __typename: String? = null

      while(true) {
        when(reader.selectName(names)) {
          // StringAdapter is non-nullable, so a JSON null for __typename fails here instead of
          // reaching the check below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No type condition can be evaluated without a typename, so a missing __typename throws
      // IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }

      // The object is read again for each possible concrete type
      reader.rewind()
      // The condition holds when __typename is NGPLimits. For example, typename NGPLimits fills
      // onNGPLimits and leaves onNGPLimitsExceededError null, and any other unlisted typename
      // leaves both branches null.
      val onNGPLimits: OnNGPLimits? =
          if(possibleTypes("NGPLimits").evaluate(customScalarAdapters.variables(), __typename)) {
            NgpTokenAdapter.fromJson(reader, customScalarAdapters)

          } else {
            null
          }

      // The previous branch may have consumed the buffered object. Without this second rewind,
      // ReasonAdapter would start reading at the end of the object.
      reader.rewind()
      val onNGPLimitsExceededError: OnNGPLimitsExceededError? =
          if(possibleTypes("NGPLimitsExceededError").evaluate(customScalarAdapters.variables(), __typename)) {
            ReasonAdapter.fromJson(reader, customScalarAdapters)

          } else {
            null
          }

      return Limits(
        __typename = __typename,
        onNGPLimits = onNGPLimits,
        onNGPLimitsExceededError = onNGPLimitsExceededError
      )
    }

    /**
     * The fields of each non-null branch go into the same JSON object as __typename, so the
     * fragments are written flat, not nested under their own keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Limits) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if(value.onNGPLimits != null) {
        NgpTokenAdapter.toJson(writer, customScalarAdapters, value.onNGPLimits)
      }
      if(value.onNGPLimitsExceededError != null) {
        ReasonAdapter.toJson(writer, customScalarAdapters, value.onNGPLimitsExceededError)
      }
    }
  }

  /**
   * Reads the localized text of a limits-exceeded error; a missing or null value stays null.
   */
  object ValueAdapter: Adapter<LimitsExceededLocalizedString> {
    val names = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LimitsExceededLocalizedString {
      var value: String? = null

      while(true) {
        when(reader.selectName(names)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LimitsExceededLocalizedString(
          value = value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LimitsExceededLocalizedString) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same shape as ValueAdapter, but it builds the access-denied string type.
   */
  object AccessDeniedLocalizedStringAdapter: Adapter<AccessDeniedLocalizedString> {
    val names = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessDeniedLocalizedString {
      var value: String? = null

      while(true) {
        when(reader.selectName(names)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AccessDeniedLocalizedString(
          value = value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccessDeniedLocalizedString) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Does the same typename dispatch as LimitsAdapter for the root result, choosing between the
   * NGPAccess branch and the NGPAccessDeniedError branch.
   */
  object NgpCheckAccessAdapter: Adapter<NgpCheckAccess> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCheckAccess {
      var __typename: String? = null

      while(true) {
        when(reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when the buffered object has no __typename key.
      checkNotNull(__typename) { "__typename was not found" }

      // The object is read again for each possible concrete type
      reader.rewind()
      val onNGPAccess: OnNGPAccess? =
          if(possibleTypes("NGPAccess").evaluate(customScalarAdapters.variables(), __typename)) {
            AccessAdapter.fromJson(reader, customScalarAdapters)

          } else {
            null
          }

      // The rewind is needed again because AccessAdapter may already have walked through the whole
      // object.
      reader.rewind()
      val onNGPAccessDeniedError: OnNGPAccessDeniedError? =
          if(possibleTypes("NGPAccessDeniedError").evaluate(customScalarAdapters.variables(), __typename)) {
            ActionAdapter.fromJson(reader, customScalarAdapters)

          } else {
            null
          }

      return NgpCheckAccess(
        __typename = __typename,
        onNGPAccess = onNGPAccess,
        onNGPAccessDeniedError = onNGPAccessDeniedError
      )
    }

    /**
     * On write, a typename whose branches are both null produces an object holding only
     * __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpCheckAccess) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if(value.onNGPAccess != null) {
        AccessAdapter.toJson(writer, customScalarAdapters, value.onNGPAccess)
      }
      if(value.onNGPAccessDeniedError != null) {
        ActionAdapter.toJson(writer, customScalarAdapters, value.onNGPAccessDeniedError)
      }
    }
  }

  /**
   * Reads the NGPAccess branch from the rewound reader; only the three keys listed here are
   * stored.
   */
  object AccessAdapter: Adapter<OnNGPAccess> {
    /**
     * The order of this list fixes the branch numbers 0 to 2 used in fromJson.
     */
    val names = listOf("ngpTokenExpirationEpoch", "renewedAccessToken", "limits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPAccess {
      var ngpTokenExpirationEpoch: Double? = null
      var renewedAccessToken: RenewedAccessToken? = null
      var limits: Limits? = null

      while(true) {
        when(reader.selectName(names)) {
          // The expiration epoch is read as a nullable Double, so an absent key and a JSON null
          // both give null.
          0 -> ngpTokenExpirationEpoch = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> renewedAccessToken = TokenAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // limits is wrapped in obj(true) because LimitsAdapter rewinds the reader for its type
          // conditions.
          2 -> limits = LimitsAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // limits is required: if the key never appeared, limits!! throws NullPointerException.
      return OnNGPAccess(
        ngpTokenExpirationEpoch = ngpTokenExpirationEpoch,
        renewedAccessToken = renewedAccessToken,
        limits = limits!!
      )
    }

    /**
     * All three keys are written even when their values are null, so the output always has the
     * same shape.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPAccess) {
      writer.name("ngpTokenExpirationEpoch")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ngpTokenExpirationEpoch)
      writer.name("renewedAccessToken")
      TokenAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.renewedAccessToken)
      writer.name("limits")
      LimitsAdapter.obj(true).toJson(writer, customScalarAdapters, value.limits)
    }
  }

  /**
   * Reads the NGPAccessDeniedError branch, where action is required and localizedString is
   * optional.
   */
  object ActionAdapter: Adapter<OnNGPAccessDeniedError> {
    val names = listOf("action", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPAccessDeniedError {
      var action: AccessDeniedAction? = null
      var localizedString: AccessDeniedLocalizedString? = null

      while(true) {
        when(reader.selectName(names)) {
          // AccessDeniedActionAdapter is not wrapped in nullable(), so action is expected as a
          // non-null enum value.
          0 -> action = AccessDeniedActionAdapter.fromJson(reader, customScalarAdapters)
          1 -> localizedString = AccessDeniedLocalizedStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without an action key makes action!! throw NullPointerException.
      return OnNGPAccessDeniedError(
        action = action!!,
        localizedString = localizedString
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPAccessDeniedError) {
      writer.name("action")
      AccessDeniedActionAdapter.toJson(writer, customScalarAdapters, value.action)
      writer.name("localizedString")
      AccessDeniedLocalizedStringAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
  }

  /**
   * Reads the NGPLimits branch, which holds a single required ngpToken string.
   */
  object NgpTokenAdapter: Adapter<OnNGPLimits> {
    val names = listOf("ngpToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLimits {
      var ngpToken: String? = null

      while(true) {
        when(reader.selectName(names)) {
          0 -> ngpToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // ngpToken!! throws NullPointerException when the key is absent.
      return OnNGPLimits(
          ngpToken = ngpToken!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLimits) {
      writer.name("ngpToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
    }
  }

  /**
   * Reads the NGPLimitsExceededError branch; both of its fields are nullable.
   */
  object ReasonAdapter: Adapter<OnNGPLimitsExceededError> {
    val names = listOf("reason", "localizedString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLimitsExceededError {
      var reason: KidsMode? = null
      var localizedString: LimitsExceededLocalizedString? = null

      while(true) {
        when(reader.selectName(names)) {
          // reason is decoded as a KidsMode value, and nullable() lets a JSON null through as
          // null.
          0 -> reason = KidsModeAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> localizedString = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OnNGPLimitsExceededError(
        reason = reason,
        localizedString = localizedString
      )
    }

    /**
     * Writes reason and localizedString with the same nullable wrappers used for reading, so nulls
     * come out as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLimitsExceededError) {
      writer.name("reason")
      KidsModeAdapter.nullable().toJson(writer, customScalarAdapters, value.reason)
      writer.name("localizedString")
      ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
  }

  /**
   * Reads the renewed access token object; its token string is required.
   */
  object TokenAdapter: Adapter<RenewedAccessToken> {
    val names = listOf("token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewedAccessToken {
      var token: String? = null

      while(true) {
        when(reader.selectName(names)) {
          0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A renewedAccessToken object without a token key makes token!! throw NullPointerException.
      return RenewedAccessToken(
          token = token!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewedAccessToken) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }
}
