/*
 * Builds the compiled selections for a player profile: a required ID field, the public identity's
 * handle, and a profile icon requested with a fixed size argument. The icon result is either an
 * icon URL or an unavailable-icon error. At initialization, decode produces the single field name
 * of the error branch by running paired characters through rounds whose step is loaded and invoked
 * by reflection. Order matters: the keys are set first, then errorFields decodes its name, then
 * the lists that depend on it are assembled.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.lorrivel.state.CipherState
import com.netflix.mediaclient.loader.MethodLoader
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerHandle
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconResult
import com.netflix.nfgsdk.internal.graphql.data.type.PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.StringType
import com.netflix.nfgsdk.internal.graphql.data.type.Url
import java.lang.reflect.Method

object PlayerProfileFragment {
  // These counters only steer control flow; they carry no data.
  private var decodeState = 0
  private var decodeStep = 1
  private var accessState = 0
  private var initState = 1
  /**
   * Masks and keys hold zero characters until initKeys assigns them, and decode reads all four.
   */
  private var secondRoundKey = '\u0000'
  private var firstRoundKey = '\u0000'
  private var accessStep = 1
  private var secondRoundMask = '\u0000'
  private var firstRoundMask = '\u0000'
  private var initStep = 0

  /**
   * This block must stay above errorFields, because object properties and init blocks run in
   * textual order and errorFields calls decode.
   */
  init {
    initKeys()
  }

  private val handleFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("fullHandle", StringType.type).build()
  )

  private val publicIdentityFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("handle", PlayerHandle.type).selections(handleFields).build()
  )

  private val iconFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("url", Url.type.notNull()).build()
  )

  private val errorFields: List<CompiledSelection> = run {
    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
    // The sign of the elapsed CPU time shifts the length: a positive value gives 7, zero gives 6
    // and a negative value gives 5.
    val nameLength = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 6
    val decoded = arrayOfNulls<Any>(1)
    decode("", nameLength, decoded)
    // decode reports through the one-slot array, and the interned result names the error branch's
    // only field.
    val errorFieldName = (decoded[0] as String).intern()
    listOf(CompiledField.Builder(errorFieldName, StringType.type.notNull()).build())
  }

  private val profileIconFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", StringType.type.notNull()).build(),
      CompiledFragment.Builder("NGPPlayer_ProfileIcon", listOf("NGPPlayer_ProfileIcon"))
          .selections(iconFields)
          .build(),
      CompiledFragment.Builder("NGPPlayer_ProfileIconUnavailableError", listOf("NGPPlayer_ProfileIconUnavailableError"))
          .selections(errorFields)
          .build()
  )

  private val profileFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("", IdType.type.notNull()).build(),
      CompiledField.Builder("publicIdentity", PublicIdentity.accessor).selections(publicIdentityFields).build(),
      CompiledField.Builder("profileIcon", ProfileIconResult.type)
          .arguments(listOf(CompiledArgument("input", mapOf("size" to "SQUARE_320"))))
          .selections(profileIconFields)
          .build()
  )

  init {
    initStep = (initState + 19) % 128
  }

  // Restores an encoded field name, two characters at a time, through reflectively loaded cipher rounds.
  private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
    val entry = decodeState + 47
    var state = entry % 128
    decodeStep = state
    if (entry % 2 == 0) {
      throw NullPointerException()
    }
    val chars: CharArray?
    if (encoded != null) {
      state += 69
      decodeState = state % 128
      if (state % 2 != 0) {
        chars = encoded.toCharArray()
        @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
        val trap = 51 / 0
      } else {
        chars = encoded.toCharArray()
      }
    } else {
      chars = null
    }
    val source = chars!!
    // CipherState holds the read position, which starts at zero and is moved only by the advance
    // call at the end of each pair.
    val cipherState = CipherState()
    val result = CharArray(source.size)
    cipherState.index = 0
    val block = CharArray(2)
    decodeState = (decodeStep + 13) % 128
    // Each pass reads the characters at index and index + 1, so the input length must be even for
    // the last pair to exist.
    while (cipherState.index < source.size) {
      block[0] = source[cipherState.index]
      block[1] = source[cipherState.index + 1]
      // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so the second round
      // uses 17721.
      var sum = 58224
      for (round in 0 until 16) {
        decodeState = (decodeStep + 23) % 128
        val right = block[1]
        val left = block[0]
        // The left half plus sum is XORed with the left half shifted left by four plus a
        // mask-derived value, of which toChar keeps only the low 16 bits.
        val firstMixed = (left.code + sum) xor
            ((left.code shl 4) + (firstRoundMask.code.toLong() xor 0xf1a6a2ede9ceef1duL.toLong()).toInt().toChar().code)
        // The step receives the right half, the mixed value, the left half shifted right by five
        // and the first key, and returns the new right half; the second call mirrors this to
        // produce the new left half.
        val firstArgs = arrayOf<Any?>(right.code, firstMixed, left.code ushr 5, firstRoundKey.code)
        val intType: Class<Int> = Int::class.javaPrimitiveType!!
        val firstResult = try {
          // The Method is looked up by id and built through loadMethod only on a miss; it is
          // invoked with a null receiver, so it must be static.
          var firstMethod: Any? = MethodLoader.getCachedMethod(-391891366)
          if (firstMethod == null) {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            firstMethod = MethodLoader.loadMethod(
                (TextUtils.lastIndexOf("", '0', 0) + 33873).toChar(),
                (ViewConfiguration.getEdgeSlop() shr 16) + 120,
                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 52,
                -776588540, false, "", arrayOf<Class<*>>(intType, intType, intType, intType))
          }
          (firstMethod as Method).invoke(null, *firstArgs) as Char
        } catch (e: Throwable) {
          // Method.invoke wraps failures in InvocationTargetException, so the cause is rethrown to
          // surface the step's own exception.
          throw e.cause ?: e
        }
        block[1] = firstResult
        val currentLeft = block[0]
        val secondMixed = (firstResult.code + sum) xor
            ((firstResult.code shl 4) + (secondRoundMask.code.toLong() xor 0xf1a6a2ede9ceef1duL.toLong()).toInt().toChar().code)
        val secondArgs = arrayOf<Any?>(currentLeft.code, secondMixed, firstResult.code ushr 5, secondRoundKey.code)
        val secondResult = try {
          var secondMethod: Any? = MethodLoader.getCachedMethod(-391891366)
          if (secondMethod == null) {
            secondMethod = MethodLoader.loadMethod(
                (android.os.Process.getGidForName("") + 33873).toChar(),
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 120,
                (KeyEvent.getMaxKeyCode() shr 16) + 52,
                -776588540, false, "", arrayOf<Class<*>>(intType, intType, intType, intType))
          }
          (secondMethod as Method).invoke(null, *secondArgs) as Char
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        block[0] = secondResult
        sum -= 40503
      }
      val index = cipherState.index
      result[index] = block[0]
      result[index + 1] = block[1]
      // The loop ends only because this call moves cipherState.index forward, since nothing else
      // in the loop changes it.
      try {
        val advanceArgs = arrayOf<Any?>(cipherState, cipherState)
        var advanceMethod: Any? = MethodLoader.getCachedMethod(-856020101)
        if (advanceMethod == null) {
          advanceMethod = MethodLoader.loadMethod(
              (Color.blue(0) + 33872).toChar(),
              Color.red(0) + 120,
              52 - KeyEvent.normalizeMetaState(0),
              -169333211, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java))
        }
        (advanceMethod as Method).invoke(null, *advanceArgs)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }
    // Only the first length characters are kept, so length may not exceed the decoded array's
    // size.
    val decoded = String(result, 0, length)
    decodeStep = (decodeState + 51) % 128
    out[0] = decoded
  }

  /**
   * Assigns both masks and both round keys that decode reads; the first init block calls it before
   * any name is decoded.
   */
  internal fun initKeys() {
    secondRoundMask = '\ud79f'
    secondRoundKey = '\u220f'
    firstRoundMask = '\u106c'
    firstRoundKey = '\u685e'
  }

  /**
   * Every read shifts the shared counters before returning the same prebuilt profileFields list.
   */
  val fields: List<CompiledSelection>
    get() {
      accessStep = (accessState + 1) % 128
      val selections = profileFields
      val next = accessStep + 51
      accessState = next % 128
      if (next % 2 != 0) {
        throw NullPointerException()
      }
      return selections
    }
}
