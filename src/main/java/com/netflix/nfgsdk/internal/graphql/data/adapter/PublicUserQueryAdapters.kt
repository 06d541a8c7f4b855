/*
 * Converts the JSON response of the public-users query into typed result objects and back, using
 * one stateless adapter object per response type. DataAdapter reads the top-level list and passes
 * each entry to PublicUserResultAdapter. That adapter reads __typename first, then rewinds so the
 * matching member adapter can read the same object again, and member adapters hand nested objects
 * to smaller adapters. Each adapter reads and writes only the fields inside an object, while the
 * obj() wrapper opens and closes it and nullable() passes a JSON null through as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.FullHandle
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Handle
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.PublicUser
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.PublicUserLookupError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.PublicUserNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.PublicUserResult
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Value
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.ValueHolder

object PublicUserQueryAdapters {
  object PublicUserLookupErrorAdapter : Adapter<PublicUserLookupError> {
    /**
     * The position of each name here is the index selectName returns, so 0 is __typename, 1 is
     * userId and 2 is localizedDescription in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "userId", "localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PublicUserLookupError {
      var __typename: String? = null
      var userId: String? = null
      var localizedDescription: ValueHolder? = null
      // Fields may arrive in any order, and the loop ends once selectName gives a result outside
      // 0..2, its signal that no further listed field remains.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedDescription =
              ValueHolderAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // __typename and userId are required, so !! throws NullPointerException if either never
      // appeared, while a missing localizedDescription stays null.
      return PublicUserLookupError(
        __typename = __typename!!,
        userId = userId!!,
        localizedDescription = localizedDescription
      )
    }

    /**
     * Writes fields only; the caller's obj() wrapper opens and closes the surrounding JSON object,
     * as it does for every toJson here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PublicUserLookupError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("localizedDescription")
      ValueHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.localizedDescription)
    }
  }

  /**
   * Reads the {value} wrapper that PublicUserLookupError uses for localizedDescription; a missing
   * or null value field gives ValueHolder(value = null).
   */
  object ValueHolderAdapter : Adapter<ValueHolder> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValueHolder {
      var `value`: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter lets a JSON null through as a Kotlin null.
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ValueHolder(
        `value` = `value`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ValueHolder
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads a result whose concrete shape is chosen by __typename. The reader must support rewind,
   * which DataAdapter provides by wrapping this adapter with obj(true).
   */
  object PublicUserResultAdapter : Adapter<PublicUserResult> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PublicUserResult {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Without a __typename no variant can be chosen, so reading fails here with
      // IllegalStateException rather than returning an empty result.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each fragment reads the same object again from its start
      reader.rewind()
      // Each check matches a single type name, so at most one fragment is filled. For __typename
      // NGPPublicUserNotFoundError only asPublicUserNotFoundError is set, and a name matching none
      // of the three leaves all of them null, keeping only __typename.
      val asPublicUser =
            if (possibleTypes("NGPPublicUser").evaluate(customScalarAdapters.variables(), __typename))
              PublicUserAdapter.fromJson(reader, customScalarAdapters) else null

      // Rewinding before every check lets the next adapter start at the object's first field,
      // whether or not the previous adapter consumed it.
      reader.rewind()
      val asPublicUserNotFoundError =
            if (possibleTypes("NGPPublicUserNotFoundError").evaluate(customScalarAdapters.variables(), __typename))
              PublicUserNotFoundErrorAdapter.fromJson(reader, customScalarAdapters) else null

      reader.rewind()
      val asPublicUserLookupError =
            if (possibleTypes("NGPPublicUserLookupError").evaluate(customScalarAdapters.variables(), __typename))
              PublicUserLookupErrorAdapter.fromJson(reader, customScalarAdapters) else null

      return PublicUserResult(
        __typename = __typename,
        asPublicUser = asPublicUser,
        asPublicUserNotFoundError = asPublicUserNotFoundError,
        asPublicUserLookupError = asPublicUserLookupError
      )
    }

    /**
     * Writes __typename, then the fields of whichever fragment is set, into the same object; when
     * no fragment is set only __typename is written.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PublicUserResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asPublicUser != null) {
        PublicUserAdapter.toJson(writer, customScalarAdapters, value.asPublicUser)
      }

      if (value.asPublicUserNotFoundError != null) {
        PublicUserNotFoundErrorAdapter.toJson(writer, customScalarAdapters,
            value.asPublicUserNotFoundError)
      }

      if (value.asPublicUserLookupError != null) {
        PublicUserLookupErrorAdapter.toJson(writer, customScalarAdapters,
            value.asPublicUserLookupError)
      }

    }
  }

  /**
   * Same shape as ValueHolderAdapter but produces Value, the type PublicUserNotFoundError uses for
   * its localizedDescription.
   */
  object ValueAdapter : Adapter<Value> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Value {
      var `value`: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Value(
        `value` = `value`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Value
    ) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Root adapter for the query's data object; everything else in this file is reached from here.
   */
  object DataAdapter : Adapter<Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpPublicUsers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var ngpPublicUsers: List<PublicUserResult>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list entry so PublicUserResultAdapter can rewind it. The list
          // itself may be null, but each entry is read as a non-null object.
          0 -> ngpPublicUsers =
              PublicUserResultAdapter.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      // An absent ngpPublicUsers field and an explicit null both yield Data with a null list.
      return com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data(
        ngpPublicUsers = ngpPublicUsers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Data
    ) {
      // Writes the list under the same name fromJson reads, and a null list becomes JSON null.
      writer.name("ngpPublicUsers")
      PublicUserResultAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.ngpPublicUsers)
    }
  }

  /**
   * Mirrors PublicUserLookupErrorAdapter field by field; only the type of localizedDescription
   * differs.
   */
  object PublicUserNotFoundErrorAdapter : Adapter<PublicUserNotFoundError> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "userId", "localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PublicUserNotFoundError {
      var __typename: String? = null
      var userId: String? = null
      var localizedDescription: Value? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedDescription =
              ValueAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // As in the lookup error, a missing __typename or userId makes !! throw, and
      // localizedDescription may stay null.
      return PublicUserNotFoundError(
        __typename = __typename!!,
        userId = userId!!,
        localizedDescription = localizedDescription
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PublicUserNotFoundError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("localizedDescription")
      ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.localizedDescription)
    }
  }

  /**
   * Reads the innermost handle object, and fullHandle is null when absent or JSON null.
   */
  object FullHandleAdapter : Adapter<FullHandle> {
    val RESPONSE_NAMES: List<String> = listOf("fullHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullHandle {
      var fullHandle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FullHandle(
        fullHandle = fullHandle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FullHandle
    ) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }

  /**
   * Reads the NGPPublicUser fragment; it keeps no __typename of its own, which is held only by the
   * enclosing PublicUserResult.
   */
  object PublicUserAdapter : Adapter<PublicUser> {
    val RESPONSE_NAMES: List<String> = listOf("id", "publicIdentity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUser {
      var id: String? = null
      var publicIdentity: Handle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> publicIdentity =
              HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required, so !! throws if it never appeared, while publicIdentity may be absent or
      // null.
      return PublicUser(
        id = id!!,
        publicIdentity = publicIdentity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PublicUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("publicIdentity")
      HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.publicIdentity)
    }
  }

  /**
   * Reads publicIdentity. Its __typename is required but only stored, not used to pick an adapter,
   * and handle is delegated to FullHandleAdapter.
   */
  object HandleAdapter : Adapter<Handle> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "handle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Handle {
      var __typename: String? = null
      var handle: FullHandle? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> handle =
              FullHandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename makes !! throw; a missing handle just leaves it null.
      return Handle(
        __typename = __typename!!,
        handle = handle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Handle
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("handle")
      FullHandleAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.handle)
    }
  }
}
