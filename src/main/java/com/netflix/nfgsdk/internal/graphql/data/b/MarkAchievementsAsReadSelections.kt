/*
 * Builds the Apollo selection tree for the ngpAchievement_unlockedMarkAsRead field, which takes
 * the input variable and returns a non-null list of non-null outcomes. Each outcome selects
 * __typename plus one of three fragments: the success fragment reads achievementName,
 * idempotentKey and readAt, and the two error fragments each read achievementName and one field
 * whose name decodeString computes at load time. The object's init blocks and property
 * initializers run in source order. The first init fills the character table that decodeString
 * reads, then the lists are built innermost first, and putMetric hands back the outermost list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.decoder.state.CompositeMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.setImp
import com.netflix.nfgsdk.internal.graphql.data.type.skipPast
import java.lang.reflect.Method
import kotlin.math.sign

object MarkAchievementsAsReadSelections {
  // Counters that drive the opaque branches in this object.
  private var branchCounter = 0
  private var branchSeed = 1
  private var CompositeMetricsCollectorBuilder = 1
  private var callCounter = 0
  /**
   * This is the character table that decodeString copies from. CompositeMetrics() fills it before
   * any selection list is built.
   */
  private var getMetrics: CharArray? = null
  private var toString = 1
  private var setIsValid = 0

  /**
   * This runs ahead of the property initializers below, so getMetrics is already non-null when
   * diff and CompositeMetrics call decodeString.
   */
  init {
    CompositeMetrics()
  }

  /**
   * These are the success fragment's fields. All three are non-null, so a missing value fails
   * parsing.
   */
  private val set: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "achievementName",
          nativeInvoke.type.notNull()).build(),
      CompiledField.Builder(
          "idempotentKey",
          InterfaceProxyHelper.metric.notNull()).build(),
      CompiledField.Builder(
          "readAt",
          skipPast.type.notNull()).build()
  )

  /**
   * The unknown-achievement error has a non-null achievementName and one nullable field. Its name
   * is produced in result slot 0 by decodeString while this property initializes, and intern()
   * returns the pooled instance of that string.
   */
  private val diff: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "achievementName",
          nativeInvoke.type.notNull()).build(),
      CompiledField.Builder(
          (arrayOfNulls<Any>(1).also { decodeString("", intArrayOf(), false, it) }[0] as String).intern(),
          InterfaceProxyHelper.metric).build()
  )

  /**
   * This list has the same two fields as diff, but it is built separately with its own
   * decodeString call. The locked-error fragment uses it.
   */
  private val CompositeMetrics: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "achievementName",
          nativeInvoke.type.notNull()).build(),
      CompiledField.Builder(
          (arrayOfNulls<Any>(1).also { decodeString("", intArrayOf(), false, it) }[0] as String).intern(),
          InterfaceProxyHelper.metric).build()
  )

  /**
   * __typename comes first and is non-null, so the parser can tell which fragment applies. Each
   * fragment lists a single type, so its fields are read only when __typename equals that type.
   */
  private val getMetric: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "__typename",
          InterfaceProxyHelper.metric.notNull())
          .build(),
      CompiledFragment
          .Builder(
              "NGPAchievement_MarkAsReadSuccess",
              listOf("NGPAchievement_MarkAsReadSuccess"))
          .selections(set)
          .build(),
      CompiledFragment
          .Builder(
              "NGPAchievement_UnknownAchievementError",
              listOf("NGPAchievement_UnknownAchievementError"))
          .selections(diff)
          .build(),
      CompiledFragment
          .Builder(
              "NGPAchievement_AchievementLockedError",
              listOf("NGPAchievement_AchievementLockedError"))
          .selections(CompositeMetrics)
          .build()
  )

  /**
   * The type notNull().list().notNull() makes both the list and each element non-null. The input
   * argument is bound by name, so the operation must declare a variable called input.
   */
  private val isValid: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          "ngpAchievement_unlockedMarkAsRead",
          setImp.diff.diff().notNull().list().notNull())
          .arguments(listOf(CompiledArgument("input", CompiledVariable("input")))).selections(
              getMetric)
          .build()
  )

  /**
   * This runs after every list is built. With CompositeMetricsCollectorBuilder at its initial 1, i
   * is 64, so setIsValid becomes 64 and the throwing branch is skipped.
   */
  init {
    val i = CompositeMetricsCollectorBuilder + 63
    setIsValid = i % 128
    if (i % 2 != 0) {
      throw NullPointerException()
    }
  }

  @JvmStatic
  internal fun CompositeMetrics() {
    // Calling this again only reassigns a fresh empty array.
    getMetrics = charArrayOf()
  }

  /**
   * Rebuilds a string from the [getMetrics] table using the offsets in [keys] and the
   * per-character flags in [encoded]; the resulting string is stored in `result[0]`.
   */
  private fun decodeString(encoded: String?, keys: IntArray, reverse: Boolean, result: Array<Any?>) {
    // ISO_8859_1 gives one byte per char, so flags[index] lines up with chars[index]. A null input
    // leaves flags null and skips the combining loop.
    val flags: ByteArray? = if (encoded != null) {
      branchCounter = (branchSeed + 71) % 128
      encoded.toByteArray(Charsets.ISO_8859_1)
    } else {
      null
    }
    // The cursor's putMetric field holds the loop position for each loop below.
    val cursor = CompositeMetricsCollector()
    // keys needs at least four entries, read in the order offset, length, shift, rotation.
    val offset = keys[0]
    val length = keys[1]
    val shift = keys[2]
    val rotation = keys[3]
    var table = getMetrics
    val intClass = Int::class.javaPrimitiveType
    // The remap writes into a fresh array, so getMetrics itself is never changed here.
    if (table != null) {
      branchSeed = (branchCounter + 15) % 128
      val mapped = CharArray(table.size)
      for (index in table.indices) {
        val ch = table[index]
        mapped[index] = try {
          val args = arrayOf<Any?>(ch.code)
          // Resolved methods are cached by id, so resolve runs only when lookup returns null.
          var method = com.netflix.mediaclient.runtime.MethodCache.lookup(-360818901)
          if (method == null) {
            val id = (ExpandableListView.getPackedPositionGroup(0L) + 33872).toChar()
            val count = Color.alpha(0) + 120
            val uptimeMillis = SystemClock.uptimeMillis()
            method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                id, count, uptimeMillis.sign + 51, -747875723, false, "", arrayOf(intClass))
          }
          (method as Method).invoke(null, *args) as Char
        } catch (e: Throwable) {
          // The reflective wrapper is unwrapped so the invoked method's own exception propagates.
          throw e.cause ?: e
        }
      }
      table = mapped
    }
    var chars = CharArray(length)
    // This throws if offset + length exceeds the table size.
    System.arraycopy(table, offset, chars, 0, length)
    if (flags != null) {
      val decoded = CharArray(length)
      cursor.putMetric = 0
      branchCounter = (branchSeed + 101) % 128
      // Each output char is combined with the previous output char, and the first one uses zero.
      var previous = '\u0000'
      while (true) {
        val index = cursor.putMetric
        if (index >= length) {
          chars = decoded
          break
        }
        val step = branchSeed + 97
        branchCounter = step % 128
        // The flag byte and the parity of step together pick which of the two cached methods
        // combines this char.
        val flagged = if (step % 2 != 0) flags[index].toInt() == 0 else flags[index].toInt() == 1
        if (flagged) {
          val current = chars[index]
          decoded[index] = try {
            val args = arrayOfNulls<Any>(2)
            args[1] = previous.code
            args[0] = current.code
            var method = com.netflix.mediaclient.runtime.MethodCache.lookup(-1516675497)
            if (method == null) {
              val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
              val id = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 33872).toChar()
              val count = MotionEvent.axisFromString("") + 121
              val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
              method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                  id, count, zoomControlsTimeout.sign + 51, -1668588791, false, "",
                  arrayOf(intClass, intClass))
            }
            (method as Method).invoke(null, *args) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        } else {
          val current = chars[index]
          decoded[index] = try {
            val args = arrayOfNulls<Any>(2)
            args[1] = previous.code
            args[0] = current.code
            var method = com.netflix.mediaclient.runtime.MethodCache.lookup(-629171816)
            if (method == null) {
              val id = (-16743344 - Color.rgb(0, 0, 0)).toChar()
              val uptimeMillis = SystemClock.uptimeMillis()
              method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                  id, 121 - uptimeMillis.sign, 52 - (ViewConfiguration.getEdgeSlop() shr 16),
                  -479355706, false, "", arrayOf(intClass, intClass))
            }
            (method as Method).invoke(null, *args) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        // previous is read at cursor.putMetric before the cached 115346590 call runs. Only that
        // call changes cursor.putMetric inside this loop, so it must advance the cursor for the
        // loop to end.
        previous = decoded[cursor.putMetric]
        try {
          val args = arrayOfNulls<Any>(2)
          args[1] = cursor
          args[0] = cursor
          var method = com.netflix.mediaclient.runtime.MethodCache.lookup(115346590)
          if (method == null) {
            val id = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 33872).toChar()
            val count = 120 - (android.os.Process.myTid() shr 22)
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            method = com.netflix.mediaclient.runtime.MethodCache.resolve(
                id, count, elapsedCpuTime.sign + 51, 1072826816, false, "",
                arrayOf<Class<*>>(Any::class.java, Any::class.java))
          }
          (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
    }
    // This rotates left by rotation and needs rotation <= length. For length 5 and rotation 2,
    // split is 3, and the result is c2 c3 c4 c0 c1.
    if (rotation > 0) {
      val copy = CharArray(length)
      System.arraycopy(chars, 0, copy, 0, length)
      val split = length - rotation
      System.arraycopy(copy, 0, chars, split, rotation)
      System.arraycopy(copy, rotation, chars, 0, split)
    }
    // Reversal runs after rotation, so the rotated order is what gets reversed.
    if (reverse) {
      val reversed = CharArray(length)
      cursor.putMetric = 0
      while (true) {
        var index = cursor.putMetric
        if (index >= length) {
          break
        }
        val step = branchSeed + 49
        branchCounter = step % 128
        if (step % 2 != 0) {
          reversed[index] = chars[length ushr index]
        } else {
          // This mirrors the position. With length 5, position 0 reads chars[4] and position 4
          // reads chars[0].
          reversed[index] = chars[length - index - 1]
          index++
        }
        cursor.putMetric = index
      }
      chars = reversed
    }
    if (shift > 0) {
      val step = branchSeed + 101
      branchCounter = step % 128
      val parity = step % 2
      cursor.putMetric = 0
      while (true) {
        var index = cursor.putMetric
        if (index >= length) {
          break
        }
        // This subtracts keys[2], the same value as shift. With shift 3, a char code of 100
        // becomes 97.
        chars[index] = chars[index] - keys[2]
        index++
        cursor.putMetric = index
      }
    }
    // The caller reads the decoded string from result[0].
    result[0] = String(chars)
  }

  /**
   * With toString at its initial 1, i is 50 and the local then becomes 56. Both are even, so
   * neither throwing branch runs and the prebuilt isValid list is returned.
   */
  @JvmStatic
  @JvmName("putMetric")
  fun putMetric(): List<CompiledSelection> {
    var toString = MarkAchievementsAsReadSelections.toString
    val i = toString + 49
    callCounter = i % 128
    val isValid: List<CompiledSelection>
    if (i % 2 != 0) {
      isValid = MarkAchievementsAsReadSelections.isValid
      val quotient = 71 / 0
    } else {
      isValid = MarkAchievementsAsReadSelections.isValid
    }
    toString += 55
    callCounter = toString % 128
    if (toString % 2 != 0) {
      throw NullPointerException()
    }
    return isValid
  }
}
