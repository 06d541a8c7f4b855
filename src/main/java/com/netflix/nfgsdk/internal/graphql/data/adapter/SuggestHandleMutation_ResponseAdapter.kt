/*
 * Converts the JSON response of the handle-suggestion operation to and from its generated Kotlin
 * model. DataAdapter reads the single top-level field and passes it to SuggestHandleAdapter.
 * SuggestHandleAdapter first reads __typename, then rewinds the reader so each of three fragment
 * adapters can read the same object when the check for its type name passes. Writing follows the
 * same path, emitting __typename and then the fields of every non-null fragment. Two fragment
 * adapters build their field name at runtime through decode routines that call reflectively
 * resolved methods, and they keep mutable counters in object-level fields that every caller
 * shares.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.lorrivel.state.ShiftState
import com.lorrivel.state.XorState
import com.netflix.mediaclient.runtime.MethodRegistry
import com.netflix.nfgsdk.internal.graphql.data.UpiSuggestHandleQuery as SuggestHandleMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.lang.reflect.Method

public object SuggestHandleMutation_ResponseAdapter {
  public object DataAdapter : Adapter<SuggestHandleMutation.Data> {
      /**
       * read matches names against this list; selectName returns a position in it, so 0 means
       * ngpPlayer_suggestHandle.
       */
      @JvmField
      public val RESPONSE_NAMES: List<String> = listOf("ngpPlayer_suggestHandle")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.Data =
          read(reader, customScalarAdapters)

      public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.Data,
      ) {
          write(writer, customScalarAdapters, value)
      }

      public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.Data {
          var suggestHandleValue: SuggestHandleMutation.NgpPlayer_suggestHandle? = null

          // Each 0 result stores the value, so a repeated name keeps the last one read. Any result
          // that is not a listed index ends the loop.
          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  0 ->
                      suggestHandleValue =
                          Adapters.c(SuggestHandleAdapter, true).fromJson(reader, customScalarAdapters)

                  else -> break
              }
          }

          // A missing field leaves the value null, and !! then throws NullPointerException, so
          // this field is required.
          val ngpPlayer_suggestHandle = suggestHandleValue!!
          return SuggestHandleMutation.Data(ngpPlayer_suggestHandle)
      }

      public fun write(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.Data,
      ) {
          // The name is written before its value, as a JSON object needs.
          writer.name("ngpPlayer_suggestHandle")
          Adapters.c(SuggestHandleAdapter, true)
              .toJson(writer, customScalarAdapters, value.ngpPlayer_suggestHandle)
      }
  }

  public object SuggestHandleAdapter : Adapter<SuggestHandleMutation.NgpPlayer_suggestHandle> {
      @JvmField
      public val RESPONSE_NAMES: List<String> = listOf("__typename")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.NgpPlayer_suggestHandle =
          read(reader, customScalarAdapters)

      public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.NgpPlayer_suggestHandle,
      ) {
          write(writer, customScalarAdapters, value)
      }

      /**
       * Reads the object more than once: first only for __typename, then once per fragment whose
       * check passes, with a rewind before each pass.
       */
      public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.NgpPlayer_suggestHandle {
          var __typename: String? = null

          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  0 ->
                      __typename = Adapters.a.fromJson(reader, customScalarAdapters)

                  else -> break
              }
          }

          // The fragment choice depends on __typename, so a response without it fails here rather
          // than yielding an object with no usable type.
          if (__typename == null) {
              throw IllegalStateException("__typename was not found")
          }

          // rewind returns the reader to the start of the current object. The fragment adapter
          // then sees every field again, including ones passed over while looking for __typename.
          reader.rewind()
          // When the check fails, this fragment stays null. Each of the three checks is made
          // separately on the same __typename.
          val onNGPPlayer_SuggestedHandle =
              if (f_2.a(f_2.c("NGPPlayer_SuggestedHandle"), customScalarAdapters.c(), __typename)) {
                  SuggestedHandleAdapter.read(reader, customScalarAdapters)
              } else {
                  null
              }

          // Rewinds again because the previous fragment read may have moved the reader to the end
          // of the object.
          reader.rewind()
          val onNGPPlayer_HandleSuggestionsPoolExhaustedError =
              if (f_2.a(f_2.c("NGPPlayer_HandleSuggestionsPoolExhaustedError"), customScalarAdapters.c(), __typename)) {
                  PoolExhaustedErrorAdapter.read(reader, customScalarAdapters)
              } else {
                  null
              }

          // Same rewind before the last fragment, for the same reason.
          reader.rewind()
          val onNGPPlayer_SuggestHandleThottledError =
              if (f_2.a(f_2.c("NGPPlayer_SuggestHandleThottledError"), customScalarAdapters.c(), __typename)) {
                  ThrottledErrorAdapter.read(reader, customScalarAdapters)
              } else {
                  null
              }

          // The constructor takes __typename and the three fragments in this fixed order.
          return SuggestHandleMutation.NgpPlayer_suggestHandle(
              __typename,
              onNGPPlayer_SuggestedHandle,
              onNGPPlayer_HandleSuggestionsPoolExhaustedError,
              onNGPPlayer_SuggestHandleThottledError
          )
      }

      public fun write(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.NgpPlayer_suggestHandle,
      ) {
          // __typename is written first. Each non-null fragment then adds its own name/value pairs
          // to the same object, so its fields sit flat beside __typename.
          writer.name("__typename")
          Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

          if (value.onNGPPlayer_SuggestedHandle != null) {
              SuggestedHandleAdapter.write(writer, customScalarAdapters, value.onNGPPlayer_SuggestedHandle)
          }

          if (value.onNGPPlayer_HandleSuggestionsPoolExhaustedError != null) {
              PoolExhaustedErrorAdapter.write(writer, customScalarAdapters, value.onNGPPlayer_HandleSuggestionsPoolExhaustedError)
          }

          if (value.onNGPPlayer_SuggestHandleThottledError != null) {
              ThrottledErrorAdapter.write(writer, customScalarAdapters, value.onNGPPlayer_SuggestHandleThottledError)
          }
      }
  }

  public object PoolExhaustedErrorAdapter : Adapter<SuggestHandleMutation.OnNGPPlayer_HandleSuggestionsPoolExhaustedError> {
      // Branch counters mixed into the control flow; some values make the calls below throw.
      private var decodeCounter: Int = 0
      /**
       * Each counter is stored modulo 128, so it stays between 0 and 127 when the sums are
       * non-negative.
       */
      private var decodeState: Int = 1
      private var flowCounter: Int = 0
      private var flowState: Int = 1
      private var initCounter: Int = 0
      private var initState: Int = 1
      /**
       * Second argument of the reflective transform in decode. initDecodeKey sets it, and init
       * calls that before the first decode.
       */
      private var decodeKey: Int = 0

      /**
       * Holds the single name that decode produces at load time. read matches fields against
       * whatever decode returned, not a literal.
       */
      @JvmField
      public val RESPONSE_NAMES: List<String>

      init {
          // This must run first because decode reads decodeKey.
          initDecodeKey()
          // offset, length and rotation come from constants plus platform calls. write computes
          // its own arguments from other platform calls, so read and write agree on the field name
          // only if both sets evaluate to the same numbers.
          val offset = 146 - TextUtils.indexOf("", "", 0, 0)
          val length = TextUtils.indexOf("", "") + 7
          val rotation = TextUtils.getTrimmedLength("") + 4
          val out = arrayOfNulls<Any>(1)
          decode(offset, length, true, "", rotation, out)
          // intern returns the canonical instance of the decoded string.
          RESPONSE_NAMES = listOf((out[0] as String).intern())
          val counter = initCounter + 5
          initState = counter % 128
          if (counter % 2 == 0) {
              val unused = 45 / 0
          }
      }

      // Rebuilds an encoded name: shifts each char, passes it through a reflectively resolved
      // transform, then rotates and optionally reverses the result.
      private fun decode(offset: Int, length: Int, reverse: Boolean, encoded: String?, rotation: Int, out: Array<Any?>) {
          decodeCounter = (decodeState + 53) % 128
          // With a null encoded, source is null, and the first source!! access throws
          // NullPointerException when length is above zero.
          val source = encoded?.toCharArray()
          // ShiftState carries index, current char and rotation, and the reflective helpers
          // receive this same object as their arguments.
          val state = ShiftState()
          var chars = CharArray(length)
          state.index = 0
          // The loop body never assigns state.index itself. The index only changes through the
          // second reflective call, which receives state.
          while (state.index < length) {
              val index = state.index
              state.current = source!![index]
              // Adds offset to the char code, and toChar keeps the low 16 bits. For example,
              // offset 100 and code 65 give char code 165.
              val shifted = (offset + state.current.code).toChar()
              // The shifted char is stored first and then overwritten a few lines below by the
              // transformed value.
              chars[index] = shifted
              val transformed = try {
                  // lookup by id comes first. Only when it returns null are resolve's arguments
                  // computed, several of them by folding the sign or shifted bits of a platform
                  // call into a base number.
                  var method = MethodRegistry.lookup(685985192)
                  if (method == null) {
                      val scrollFriction = ViewConfiguration.getScrollFriction()
                      method = MethodRegistry.resolve(
                          (33873 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                          View.combineMeasuredStates(0, 0) + 120,
                          (ViewConfiguration.getLongPressTimeout() shr 16) + 52,
                          301025526,
                          false,
                          "",
                          arrayOf<Class<*>>(Int::class.java, Int::class.java)
                      )
                  }
                  (method as Method).invoke(null, shifted.code, decodeKey) as Char
              } catch (e: Throwable) {
                  // Method.invoke wraps a target's exception in InvocationTargetException.
                  // Rethrowing the cause surfaces the original, with the wrapper itself used when
                  // no cause is set.
                  throw e.cause ?: e
              }
              chars[index] = transformed
              try {
                  var method = MethodRegistry.lookup(721566635)
                  if (method == null) {
                      val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                      val pointLength = PointF.length(0.0f, 0.0f)
                      method = MethodRegistry.resolve(
                          (33873 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                          (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 120,
                          Gravity.getAbsoluteGravity(0, 0) + 52,
                          303054581,
                          false,
                          "",
                          arrayOf<Class<*>>(Any::class.java, Any::class.java)
                      )
                  }
                  (method as Method).invoke(null, state, state)
              } catch (e: Throwable) {
                  throw e.cause ?: e
              }
          }
          // Rotates left by rotation places. With length 5 and rotation 2, "abcde" becomes
          // "cdeab": the first two chars move to the end and the rest shift to the front. rotation
          // above length makes arraycopy throw IndexOutOfBoundsException.
          if (rotation > 0) {
              state.rotation = rotation
              // A copy is needed because both arraycopy calls write into chars while reading the
              // old order.
              val copy = CharArray(length)
              System.arraycopy(chars, 0, copy, 0, length)
              System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation)
              System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation)
          }
          // Reverses the rotated text, so "cdeab" becomes "baedc".
          if (reverse) {
              decodeState = (decodeCounter + 117) % 128
              val reversed = CharArray(length)
              // Reset to 0 because the first loop left state.index at length.
              state.index = 0
              while (state.index < length) {
                  val index = state.index
                  // Position i takes chars[length - 1 - i].
                  reversed[index] = chars[length - index - 1]
                  try {
                      var method = MethodRegistry.lookup(721566635)
                      if (method == null) {
                          method = MethodRegistry.resolve(
                              (33872 - KeyEvent.getDeadChar(0, 0)).toChar(),
                              View.combineMeasuredStates(0, 0) + 120,
                              52 - (ViewConfiguration.getLongPressTimeout() shr 16),
                              303054581,
                              false,
                              "",
                              arrayOf<Class<*>>(Any::class.java, Any::class.java)
                          )
                      }
                      (method as Method).invoke(null, state, state)
                  } catch (e: Throwable) {
                      throw e.cause ?: e
                  }
              }
              // The reversed array replaces chars, so the rotation and the reversal both show in
              // the result.
              chars = reversed
          }
          // decode returns Unit, so the string goes into out[0], and callers cast it back to
          // String.
          out[0] = String(chars)
      }

      @JvmStatic
      internal fun initDecodeKey() {
          decodeKey = -941428506
      }

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.OnNGPPlayer_HandleSuggestionsPoolExhaustedError {
          val counter = flowCounter + 19
          flowState = counter % 128
          val result = read(reader, customScalarAdapters)
          if (counter % 2 == 0) {
              val unused = 64 / 0
          }
          return result
      }

      public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.OnNGPPlayer_HandleSuggestionsPoolExhaustedError,
      ) {
          flowCounter = (flowState + 89) % 128
          write(writer, customScalarAdapters, value)
          val counter = flowCounter + 29
          flowState = counter % 128
          if (counter % 2 == 0) {
              val unused = 0 / 0
          }
      }

      /**
       * Runs the same loop as the other adapters, but matches against the name decoded in init.
       */
      public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.OnNGPPlayer_HandleSuggestionsPoolExhaustedError {
          val counter = flowCounter + 65
          flowState = counter % 128
          var errorText: String? = null
          if (counter % 2 == 0) {
              throw NullPointerException()
          }

          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> {
                      errorText = Adapters.a.fromJson(reader, customScalarAdapters)
                      flowCounter = (flowState + 45) % 128
                  }

                  else -> break
              }
          }

          // errorText is required, so a missing field throws NullPointerException on !!.
          return SuggestHandleMutation.OnNGPPlayer_HandleSuggestionsPoolExhaustedError(errorText!!)
      }

      public fun write(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.OnNGPPlayer_HandleSuggestionsPoolExhaustedError,
      ) {
          flowState = (flowCounter + 5) % 128
          // The field name is decoded on every write from platform-derived arguments. It must
          // equal the name in RESPONSE_NAMES for a written object to be read back.
          val offset = 146 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
          val length = android.os.Process.getGidForName("") + 8
          val rotation = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 4
          val out = arrayOfNulls<Any>(1)
          decode(offset, length, true, "", rotation, out)
          // Names the field with the decoded string and then writes errorText as its value.
          writer.name((out[0] as String).intern())
          Adapters.a.toJson(writer, customScalarAdapters, value.errorText)
          flowCounter = (flowState + 99) % 128
      }
  }

  public object ThrottledErrorAdapter : Adapter<SuggestHandleMutation.OnNGPPlayer_SuggestHandleThottledError> {
      // Branch counters mixed into the control flow; some values make the calls below throw.
      private var decodeCounter: Int = 0
      private var decodeState: Int = 1
      /**
       * Long mask source for decode. initDecodeKey sets it, and init calls that before the first
       * decode.
       */
      private var decodeKey: Long = 0L
      private var flowState: Int = 1
      private var flowCounter: Int = 0
      private var initState: Int = 1
      private var initCounter: Int = 0

      /**
       * Like the other error adapter, the single matched name comes from decode rather than a
       * literal.
       */
      @JvmField
      public val RESPONSE_NAMES: List<String>

      init {
          initDecodeKey()
          // key is a constant plus a platform call. write derives its key through a different
          // platform call, so both must evaluate equal to give the same field name.
          val key = TextUtils.getOffsetAfter("", 0) + 52951
          val out = arrayOfNulls<Any>(1)
          decode("", key, out)
          RESPONSE_NAMES = listOf((out[0] as String).intern())
          initCounter = (initState + 21) % 128
      }

      // Rebuilds an encoded name: each char goes through a reflectively resolved transform
      // and is then XOR-ed with the decode key.
      private fun decode(encoded: String?, key: Int, out: Array<Any?>) {
          val counter = decodeState + 51
          decodeCounter = counter % 128
          if (counter % 2 != 0) {
              throw NullPointerException()
          }
          val source = encoded?.toCharArray()
          // XorState carries key and index into the reflective helpers, which receive it as
          // arguments.
          val state = XorState()
          state.key = key
          // Unlike the other decode, length comes from the input itself, so a null encoded throws
          // NullPointerException here.
          val length = source!!.size
          val values = LongArray(length)
          state.index = 0
          // As in the other decode, state.index moves only through the second reflective call,
          // which receives state.
          while (state.index < source.size) {
              val index = state.index
              val c = source[index]
              val transformed = try {
                  var method = MethodRegistry.lookup(7894956)
                  if (method == null) {
                      val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                      method = MethodRegistry.resolve(
                          ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 33872).toChar(),
                          TextUtils.getTrimmedLength("") + 120,
                          (ViewConfiguration.getEdgeSlop() shr 16) + 52,
                          963277554,
                          false,
                          "",
                          arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                      )
                  }
                  (method as Method).invoke(null, c.code, state, state) as Long
              } catch (e: Throwable) {
                  // Rethrows the target's own exception instead of the reflection wrapper when a
                  // cause is present.
                  throw e.cause ?: e
              }
              // Each value is XOR-ed with decodeKey XOR-ed with a fixed constant. XOR is its own
              // inverse, so applying the same mask twice gives back the input.
              values[index] = transformed xor (decodeKey xor 0x2b98458f33ae170dL)
              try {
                  var method = MethodRegistry.lookup(1627360155)
                  if (method == null) {
                      method = MethodRegistry.resolve(
                          (33872 - View.combineMeasuredStates(0, 0)).toChar(),
                          TextUtils.getCapsMode("", 0, 0) + 120,
                          51 - KeyEvent.getModifierMetaStateMask().toByte(),
                          1508740805,
                          false,
                          "",
                          arrayOf<Class<*>>(Any::class.java, Any::class.java)
                      )
                  }
                  (method as Method).invoke(null, state, state)
              } catch (e: Throwable) {
                  throw e.cause ?: e
              }
          }
          val chars = CharArray(length)
          // Reset because the first pass left state.index at the end of the input.
          state.index = 0
          while (state.index < source.size) {
              val index = state.index
              // toInt().toChar() keeps only the low 16 bits of each Long, so higher bits set by
              // the mask are dropped.
              chars[index] = values[index].toInt().toChar()
              try {
                  var method = MethodRegistry.lookup(1627360155)
                  if (method == null) {
                      val uptimeMillis = SystemClock.uptimeMillis()
                      method = MethodRegistry.resolve(
                          ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 33871).toChar(),
                          119 - KeyEvent.getModifierMetaStateMask().toByte(),
                          Color.argb(0, 0, 0, 0) + 52,
                          1508740805,
                          false,
                          "",
                          arrayOf<Class<*>>(Any::class.java, Any::class.java)
                      )
                  }
                  (method as Method).invoke(null, state, state)
              } catch (e: Throwable) {
                  throw e.cause ?: e
              }
              decodeState = (decodeCounter + 65) % 128
          }
          // The string is built only after every char has been converted.
          val result = String(chars)
          val endCounter = decodeState + 125
          decodeCounter = endCounter % 128
          if (endCounter % 2 != 0) {
              throw NullPointerException()
          }
          // decode returns Unit, so the result goes into out[0] for the caller to cast.
          out[0] = result
      }

      public fun write(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.OnNGPPlayer_SuggestHandleThottledError,
      ) {
          flowCounter = (flowState + 123) % 128
          // The key must equal the one computed in init for the written name to match what read
          // expects.
          val key = 52951 - (ViewConfiguration.getTapTimeout() shr 16)
          val out = arrayOfNulls<Any>(1)
          decode("", key, out)
          // Writes the decoded name, then errorText as its value. No object is opened here, so the
          // pair joins the object the caller has open.
          writer.name((out[0] as String).intern())
          Adapters.a.toJson(writer, customScalarAdapters, value.errorText)
          val counter = flowState + 99
          flowCounter = counter % 128
          if (counter % 2 != 0) {
              throw NullPointerException()
          }
      }

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.OnNGPPlayer_SuggestHandleThottledError {
          flowCounter = (flowState + 121) % 128
          val result = read(reader, customScalarAdapters)
          val counter = flowCounter + 13
          flowState = counter % 128
          if (counter % 2 == 0) {
              val unused = 90 / 0
          }
          return result
      }

      /**
       * Reads the single error field by the decoded name, using the same loop shape as the other
       * adapters.
       */
      public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.OnNGPPlayer_SuggestHandleThottledError {
          val counter = flowCounter + 79
          flowState = counter % 128
          var errorText: String? = null
          if (counter % 2 == 0) {
              throw NullPointerException()
          }

          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> {
                      flowCounter = (flowState + 63) % 128
                      errorText = Adapters.a.fromJson(reader, customScalarAdapters)
                      flowState = (flowCounter + 43) % 128
                  }

                  else -> break
              }
          }

          // errorText is required, so a missing field throws NullPointerException on !!.
          val result = SuggestHandleMutation.OnNGPPlayer_SuggestHandleThottledError(errorText!!)
          val endCounter = flowCounter + 31
          flowState = endCounter % 128
          if (endCounter % 2 == 0) {
              val unused = 84 / 0
          }
          return result
      }

      public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.OnNGPPlayer_SuggestHandleThottledError,
      ) {
          val counter = flowState + 13
          flowCounter = counter % 128
          write(writer, customScalarAdapters, value)
          if (counter % 2 != 0) {
              val unused = 1 / 0
          }
          flowCounter = (flowState + 83) % 128
      }

      @JvmStatic
      internal fun initDecodeKey() {
          // Sets the Long that decode mixes into every char.
          decodeKey = 6377877743306064003L
      }
  }

  public object SuggestedHandleAdapter : Adapter<SuggestHandleMutation.OnNGPPlayer_SuggestedHandle> {
      /**
       * Index 0 is handle and index 1 is nextAvailableAfterMillis.
       */
      @JvmField
      public val RESPONSE_NAMES: List<String> = listOf("handle", "nextAvailableAfterMillis")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.OnNGPPlayer_SuggestedHandle =
          read(reader, customScalarAdapters)

      public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.OnNGPPlayer_SuggestedHandle,
      ) {
          write(writer, customScalarAdapters, value)
      }

      public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestHandleMutation.OnNGPPlayer_SuggestedHandle {
          var handle: String? = null
          var nextAvailableAfterMillis: Int? = null

          // The two fields may arrive in either order. Each match stores its value, and any other
          // result ends the loop.
          while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                  0 ->
                      handle = Adapters.a.fromJson(reader, customScalarAdapters)
                  // The Int? target holds nextAvailableAfterMillis until the null check below.
                  1 ->
                      nextAvailableAfterMillis =
                          Adapters.b.fromJson(reader, customScalarAdapters)

                  else -> break
              }
          }

          // Both fields are required, and a missing one throws NullPointerException on !!.
          return SuggestHandleMutation.OnNGPPlayer_SuggestedHandle(
              handle!!,
              nextAvailableAfterMillis!!
          )
      }

      /**
       * Writes both fields in a fixed order. No beginObject or endObject is called, so these pairs
       * join the object the caller has open, beside __typename.
       */
      public fun write(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: SuggestHandleMutation.OnNGPPlayer_SuggestedHandle,
      ) {
          writer.name("handle")
          Adapters.a.toJson(writer, customScalarAdapters, value.handle)
          writer.name("nextAvailableAfterMillis")
          Adapters.b.toJson(writer, customScalarAdapters, value.nextAvailableAfterMillis)
      }
  }
}
