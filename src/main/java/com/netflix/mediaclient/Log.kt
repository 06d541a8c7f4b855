/*
 * Wraps android.util.Log behind one switch: every writing method checks enabled and either returns
 * the platform call's result or 0. Overloads taking args first build the text with
 * StringFormatter.format, so formatting happens even while logging is off. The long-named methods
 * near the end forward to the short forms without adding behavior. Stack traces and long messages
 * are cut at MAX_LOGCAT_ENTRY_LEN characters, and the pieces logChunks cuts go to discardChunk.
 */
package com.netflix.mediaclient

import android.annotation.SuppressLint
import android.content.Intent
import com.netflix.mediaclient.util.StringFormatter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

@SuppressLint("AndroidLogUsage")
object Log {
  /**
   * Starts true; disable is its only writer and nothing here sets it back, so once turned off,
   * logging stays off.
   */
  private var enabled = true
  @JvmStatic
  fun v(tag: String?, msg: String): Int {
    // Returns what the platform call returns when enabled and 0 when disabled; the other writers
    // follow the same pattern.
    return if (enabled) android.util.Log.v(tag, msg) else 0
  }
  @JvmStatic
  fun d(tag: String?, msg: String): Int {
    return if (enabled) android.util.Log.d(tag, msg) else 0
  }
  @JvmStatic
  fun disable() {
    enabled = false
  }
  /** The form NetflixSdkInitializer calls: the same switch as disable(). */
  @JvmStatic
  fun disableLogging() = disable()
  @JvmStatic
  fun isEnabled(): Boolean {
    return enabled
  }
  @JvmStatic
  fun d(tag: String?, tr: Throwable, msg: String?): Int {
    return if (enabled) android.util.Log.d(tag, msg, tr) else 0
  }
  @JvmStatic
  fun e(tag: String?, ex: Exception) {
    // The empty vararg array steers the call to the formatting overload of e, so the text goes
    // through StringFormatter.format; a null ex.message becomes the text null, and the Int result
    // is dropped.
    e(tag, ex, "Exception msg: " + ex.message, *emptyArray<Any?>())
  }
  @JvmStatic
  fun i(tag: String?, tr: Throwable, msg: String?): Int {
    return if (enabled) android.util.Log.i(tag, msg, tr) else 0
  }
  @JvmStatic
  fun i(tag: String?, msg: String, vararg args: Any?): Int {
    val s = StringFormatter.format(msg, *args)
    return if (enabled) android.util.Log.i(tag, s) else 0
  }
  @JvmStatic
  fun v(tag: String?, msg: String, vararg args: Any?): Int {
    val s = StringFormatter.format(msg, *args)
    return if (enabled) android.util.Log.v(tag, s) else 0
  }
  @JvmStatic
  fun w(tag: String?, msg: String, vararg args: Any?): Int {
    val s = StringFormatter.format(msg, *args)
    return if (enabled) android.util.Log.w(tag, s) else 0
  }
  @JvmStatic
  fun e(tag: String?, msg: String, vararg args: Any?): Int {
    val s = StringFormatter.format(msg, *args)
    return if (enabled) android.util.Log.e(tag, s) else 0
  }
  @JvmStatic
  fun w(tag: String?, tr: Throwable, msg: String?): Int {
    return if (enabled) android.util.Log.w(tag, msg, tr) else 0
  }
  @JvmStatic
  fun i(tag: String?, msg: String): Int {
    return if (enabled) android.util.Log.i(tag, msg) else 0
  }
  @JvmStatic
  fun w(tag: String?, msg: String): Int {
    return if (enabled) android.util.Log.w(tag, msg) else 0
  }
  @JvmStatic
  fun e(tag: String?, msg: String): Int {
    return if (enabled) android.util.Log.e(tag, msg) else 0
  }
  @JvmStatic
  fun e(tag: String?, tr: Throwable, msg: String?): Int {
    return if (enabled) android.util.Log.e(tag, msg, tr) else 0
  }
  @JvmStatic
  fun logIntent(tag: String?, msg: String, intent: Intent) {
    val intentAsString = describeIntent(intent)
  }
  /** The same text, under the platform Log's name that callers use. */
  @JvmStatic
  fun getStackTraceString(tr: Throwable?): String = stackTraceToString(tr)
  @JvmStatic
  fun stackTraceToString(tr: Throwable?): String {
    // A null throwable yields an empty string without reaching the platform call.
    tr ?: return ""
    val log = android.util.Log.getStackTraceString(tr)
    // coerceAtMost keeps the end index within the string: a 2500-character trace is returned
    // whole, while a 6000-character one is cut to its first 4000.
    return log.substring(0, log.length.coerceAtMost(MAX_LOGCAT_ENTRY_LEN))
  }
  @JvmStatic
  fun e(tag: String?, tr: Throwable, msg: String, vararg args: Any?): Int {
    val s = StringFormatter.format(msg, *args)
    return if (enabled) android.util.Log.e(tag, s, tr) else 0
  }
  @JvmStatic
  fun v(tag: String?, tr: Throwable, msg: String?): Int {
    return if (enabled) android.util.Log.v(tag, msg, tr) else 0
  }
  @JvmStatic
  fun d(tag: String?, msg: String, vararg args: Any?): Int {
    val s = StringFormatter.format(msg, *args)
    return if (enabled) android.util.Log.d(tag, s) else 0
  }
  /**
   * Builds a multi-line text of the intent's action, raw and URL-decoded data, categories, flags
   * and extras, putting n/a where a part is null.
   */
  private fun describeIntent(intent: Intent): String {
    var uri = try {
      // Decodes the data string as UTF-8; if that charset lookup fails, the raw string is shown
      // after the exception's name instead.
      intent.dataString?.let { URLDecoder.decode(it, "utf-8") } ?: "n/a"
    } catch (e: UnsupportedEncodingException) {
      "UnsupportedEncodingException: ${intent.dataString}"
    }
    val categories = intent.categories?.toString() ?: "n/a"
    val extraStr = intent.extras?.toString() ?: "n/a"
    // Flags print as eight upper-case hex digits, so 255 becomes 0x000000FF.
    val flags = String.format("0x%08X", intent.flags)
    return """
            Intent
                action: ${intent.action}
                uri: ${intent.dataString}
                decodedUri: $uri
                categories: $categories
                flags: $flags
                extras: $extraStr
        """.trimIndent()
  }
  private const val MAX_LOGCAT_ENTRY_LEN = 4000
  @JvmStatic
  fun logChunks(tag: String?, msg: String?) {
    // Null messages and messages of at most 4000 characters return at once and produce no chunks.
    if (msg == null || msg.length <= MAX_LOGCAT_ENTRY_LEN) return
    // Integer division gives the last chunk index, and the loop runs numEntries + 1 times: for
    // 9000 characters numEntries is 2, giving chunks 0-4000, 4000-8000 and 8000-9000.
    val numEntries = msg.length / MAX_LOGCAT_ENTRY_LEN
    for (i in 0..numEntries) {
      // Only the last index takes the rest of the string; at exactly 8000 characters the second
      // chunk is taken as the tail and the third is an empty string.
      if ((i + 1) * MAX_LOGCAT_ENTRY_LEN < msg.length) {
        discardChunk(msg.substring(i * MAX_LOGCAT_ENTRY_LEN, (i + 1) * MAX_LOGCAT_ENTRY_LEN))
      } else {
        discardChunk(msg.substring(i * MAX_LOGCAT_ENTRY_LEN))
      }
    }
  }
  // Chunks are not written to logcat or anywhere else.
  private fun discardChunk(chunk: String) {
  }
  // The long names that most callers use hand on to the short ones above.
  @JvmStatic
  fun isLoggable(): Boolean = enabled
  @JvmStatic
  fun debug(tag: String?, msg: String, vararg args: Any?): Int = d(tag, msg, *args)
  /** The form several callers use for a debug line. */
  @JvmStatic
  fun write(tag: String?, msg: String): Int = d(tag, msg)
  /** The form the QoE and push tracking code use for a debug line. */
  @JvmStatic
  fun logMessage(tag: String?, msg: String): Int = d(tag, msg)

  /** A debug line, under the short name the services and test hooks call. */
  @JvmStatic
  fun log(tag: String?, msg: String): Int = d(tag, msg)

  /** A debug line with its throwable, under the same short name. */
  @JvmStatic
  fun log(tag: String?, tr: Throwable, msg: String?): Int = d(tag, tr, msg)
  @JvmStatic
  fun debugf(tag: String?, msg: String, vararg args: Any?): Int = d(tag, msg, *args)
  @JvmStatic
  fun verbose(tag: String?, msg: String, vararg args: Any?): Int = v(tag, msg, *args)
  @JvmStatic
  fun info(tag: String?, msg: String, vararg args: Any?): Int = i(tag, msg, *args)
  @JvmStatic
  fun warn(tag: String?, msg: String, vararg args: Any?): Int = w(tag, msg, *args)
  @JvmStatic
  fun warn(tag: String?, tr: Throwable, msg: String?): Int = w(tag, tr, msg)
  @JvmStatic
  fun error(tag: String?, msg: String, vararg args: Any?): Int = e(tag, msg, *args)
  @JvmStatic
  fun errorf(tag: String?, msg: String, vararg args: Any?): Int = e(tag, msg, *args)
  @JvmStatic
  fun error(tag: String?, tr: Throwable, msg: String?): Int = e(tag, tr, msg)
  /**
   * This method and both logException forms log at error level through e.
   */
  @JvmStatic
  fun exception(tag: String?, tr: Throwable, msg: String?): Int = e(tag, tr, msg)
  @JvmStatic
  fun logException(tag: String?, tr: Throwable, msg: String?): Int = e(tag, tr, msg)
  /**
   * Takes the message before the throwable and swaps them when handing on to e.
   */
  @JvmStatic
  fun logException(tag: String?, msg: String?, tr: Throwable): Int = e(tag, tr, msg)
  @JvmStatic
  fun errorFormat(tag: String?, msg: String, vararg args: Any?): Int = e(tag, msg, *args)
  @JvmStatic
  fun errorFormat(tag: String?, tr: Throwable, msg: String?): Int = e(tag, tr, msg)
  @JvmStatic
  fun debugFormat(tag: String?, msg: String, vararg args: Any?): Int = d(tag, msg, *args)
}
