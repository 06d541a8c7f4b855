/*
 * Converts the notifications-configuration GraphQL response between JSON and its data classes,
 * with one adapter object per type. NotificationsConfigAdapter reads the top-level field and
 * passes it to FirebaseConfigItemAdapter, which passes the nested firebaseConfig object to
 * FirebaseConfigResultAdapter. That adapter reads __typename and then fills FirebaseSettings
 * (client and project info) or FirebaseConfigNotFoundError from the same object. Writing follows
 * the same chain, with each field name written before its value. The not-found-error adapter keeps
 * mutable counters and char keys in its singleton, and its keys must be set before its field name
 * is derived.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.decoder.state.DecodeState
import com.netflix.mediaclient.runtime.MethodCache as MethodResolver
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfigurationQuery.ClientInfo
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfigurationQuery.FirebaseConfigItem
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfigurationQuery.FirebaseConfigNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfigurationQuery.FirebaseConfigResult
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfigurationQuery.FirebaseSettings
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfigurationQuery.Data as NotificationsConfig
import com.netflix.nfgsdk.internal.graphql.data.NotificationsConfigurationQuery.ProjectInfo
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Groups the adapters as singleton objects; every inner object holds only its RESPONSE_NAMES list,
 * except FirebaseConfigNotFoundErrorAdapter, which also keeps mutable state.
 */
object NfgAdapters {
    object ProjectInfoAdapter : Adapter<ProjectInfo> {
        /**
         * The position of each name matches the branch number in fromJson: 0 fills projectId and 1
         * fills projectNumber.
         */
        val RESPONSE_NAMES = listOf(
            "projectId",
            "projectNumber",
        )

        /**
         * Takes fields in whatever order the JSON gives them until reader.c0 returns a value other
         * than 0 or 1. A repeated field overwrites the earlier value. Both fields are required, so
         * if either never appears, the !! in the constructor call throws NullPointerException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectInfo {
            var projectId: String? = null
            var projectNumber: String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> projectId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> projectNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ProjectInfo(
                projectId = projectId!!,
                projectNumber = projectNumber!!,
            )
        }

        /**
         * Writes only field names and values; the enclosing object is left to the caller, such as
         * the obj() wrapper used by FirebaseSettingsAdapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectInfo) {
            writer.name("projectId")
            StringAdapter.toJson(writer, customScalarAdapters, value.projectId)
            writer.name("projectNumber")
            StringAdapter.toJson(writer, customScalarAdapters, value.projectNumber)
        }
    }

    object ClientInfoAdapter : Adapter<ClientInfo> {
        val RESPONSE_NAMES = listOf(
            "currentApiKey",
            "mobileSdkAppId",
            "androidPackageName",
        )

        /**
         * Same loop as ProjectInfoAdapter, with three branches: 0, 1 and 2 follow the order of
         * RESPONSE_NAMES. All three strings are required and throw NullPointerException at the !!
         * when absent.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientInfo {
            var currentApiKey: String? = null
            var mobileSdkAppId: String? = null
            var androidPackageName: String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> currentApiKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> mobileSdkAppId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> androidPackageName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ClientInfo(
                currentApiKey = currentApiKey!!,
                mobileSdkAppId = mobileSdkAppId!!,
                androidPackageName = androidPackageName!!,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClientInfo) {
            writer.name("currentApiKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.currentApiKey)
            writer.name("mobileSdkAppId")
            StringAdapter.toJson(writer, customScalarAdapters, value.mobileSdkAppId)
            writer.name("androidPackageName")
            StringAdapter.toJson(writer, customScalarAdapters, value.androidPackageName)
        }
    }

    object FirebaseSettingsAdapter : Adapter<FirebaseSettings> {
        val RESPONSE_NAMES = listOf(
            "clientInfo",
            "projectInfo",
        )

        /**
         * Each nested object is read through obj(), so the inner adapter sees that object's
         * fields. Both clientInfo and projectInfo must be present, or the !! throws
         * NullPointerException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirebaseSettings {
            var clientInfo: ClientInfo? = null
            var projectInfo: ProjectInfo? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> clientInfo = ClientInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    1 -> projectInfo = ProjectInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FirebaseSettings(
                clientInfo = clientInfo!!,
                projectInfo = projectInfo!!,
            )
        }

        /**
         * FirebaseConfigResultAdapter.toJson also calls this directly, so these two fields are
         * then written inline beside __typename instead of inside a nested object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirebaseSettings) {
            writer.name("clientInfo")
            ClientInfoAdapter.obj().toJson(writer, customScalarAdapters, value.clientInfo)
            writer.name("projectInfo")
            ProjectInfoAdapter.obj().toJson(writer, customScalarAdapters, value.projectInfo)
        }
    }

    object FirebaseConfigNotFoundErrorAdapter : Adapter<FirebaseConfigNotFoundError> {
        /**
         * The Int fields are counters advanced by fixed steps modulo 128, so they stay in 0..127
         * after each update. cipherRoundState and cipherCharState change only inside decrypt,
         * while branchState and flowState change in read, write, fromJson and toJson.
         */
        private var cipherRoundState = 0
        private var cipherCharState = 1
        /**
         * The four char keys are assigned only by initKeys, and every round of decrypt reads them,
         * so decrypt's output depends on initKeys having run first.
         */
        private var secondShiftKey = '\u0000'
        private var branchState = 0
        private var initSeed = 0
        private var firstMixKey = '\u0000'
        private var secondMixKey = '\u0000'
        private var flowState = 0
        private var firstShiftKey = '\u0000'
        /**
         * A one-entry list built in init from decrypt's output rather than from a literal; the
         * loop in read matches only its index 0.
         */
        val RESPONSE_NAMES: List<String>
        private var initState = 0

        /**
         * initKeys runs before decrypt because decrypt's rounds read the keys. The requested
         * length is a platform call's sign plus 8, and the decoded text is interned before it is
         * wrapped in a list. initState is then set from initSeed plus 75, modulo 128.
         */
        init {
            initState = 1
            flowState = 1
            initKeys()
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val length = packedPosition.sign + 8
            val result = arrayOfNulls<Any>(1)
            decrypt("", length, result)
            RESPONSE_NAMES = listOf((result[0] as String).intern())
            val step = initSeed + 75
            initState = step % 128
            if (step % 2 == 0) {
                33 / 0
            }
        }

        // Decodes an obfuscated string two characters at a time through reflectively resolved round functions.
        private fun decrypt(encoded: String?, length: Int, result: Array<Any?>) {
            // cipherCharState is updated only for non-null input; a null input leaves source null,
            // and the !! below then throws NullPointerException.
            val source = if (encoded != null) {
                val chars = encoded.toCharArray()
                cipherCharState = (cipherRoundState + 91) % 128
                chars
            } else {
                null
            }
            // DecodeState carries the read position that the reflective advance method receives;
            // decoded gets one output char for each input char.
            val state = DecodeState()
            val decoded = CharArray(source!!.size)
            state.index = 0
            val block = CharArray(2)
            cipherCharState = (cipherRoundState + 3) % 128
            // Each pass takes the pair at state.index and state.index + 1, so input of odd length
            // reads past the end and throws ArrayIndexOutOfBoundsException.
            while (state.index < source.size) {
                var position = state.index
                block[0] = source[position]
                position++
                block[1] = source[position]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds: round 1 uses
                // 58224, round 2 uses 17721 and round 3 uses -22782.
                var sum = 58224
                try {
                    // Each round has two half-steps. The right char is replaced using a value
                    // mixed from the left char, sum and firstShiftKey, plus the left char shifted
                    // right by 5 and firstMixKey. The left char is then replaced the same way from
                    // the new right char, with secondShiftKey and secondMixKey.
                    repeat(16) {
                        cipherRoundState = (cipherCharState + 3) % 128
                        val right = block[1]
                        val left = block[0]
                        // The key term is the shift key's code XORed with a 64-bit constant, then
                        // narrowed to Int and then to Char, so only its low 16 bits enter the sum.
                        val mixedLeft = (left.code + sum) xor ((left.code shl 4) +
                            (firstShiftKey.code.toLong() xor 0xf1a6a2ede9ceef1dUL.toLong()).toInt().toChar().code)
                        val shiftedLeft = left.code ushr 5
                        // Round methods are looked up by id in MethodResolver's cache and resolved
                        // from these arguments only when the lookup returns null; both half-steps
                        // ask for the same id.
                        var firstRound = MethodResolver.findCached(-391891366)
                        val intType = Int::class.javaPrimitiveType!!
                        if (firstRound == null) {
                            firstRound = MethodResolver.resolve(
                                (Color.argb(0, 0, 0, 0) + 33872).toChar(),
                                120 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                51 - KeyEvent.getModifierMetaStateMask().toByte(),
                                -776588540,
                                false,
                                "",
                                arrayOf<Class<*>>(intType, intType, intType, intType),
                            )
                        }
                        // The method is invoked statically with a null receiver and four Int
                        // arguments, matching the parameter types given to resolve; its result is
                        // cast to Char.
                        val newRight = (firstRound as Method).invoke(
                            null, right.code, mixedLeft, shiftedLeft, firstMixKey.code,
                        ) as Char
                        // The new right half is stored before the left half is computed, because
                        // the second half-step mixes in newRight and not the original right char.
                        block[1] = newRight
                        val currentLeft = block[0]
                        val mixedRight = (newRight.code + sum) xor ((newRight.code shl 4) +
                            (secondShiftKey.code.toLong() xor 0xf1a6a2ede9ceef1dUL.toLong()).toInt().toChar().code)
                        val shiftedRight = newRight.code ushr 5
                        var secondRound = MethodResolver.findCached(-391891366)
                        if (secondRound == null) {
                            secondRound = MethodResolver.resolve(
                                ((ViewConfiguration.getPressedStateDuration() shr 16) + 33872).toChar(),
                                120 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 52,
                                -776588540,
                                false,
                                "",
                                arrayOf<Class<*>>(intType, intType, intType, intType),
                            )
                        }
                        block[0] = (secondRound as Method).invoke(
                            null, currentLeft.code, mixedRight, shiftedRight, secondMixKey.code,
                        ) as Char
                        sum -= 40503
                    }
                    // After all 16 rounds, the transformed pair is written at the same two
                    // positions it was read from.
                    val index = state.index
                    decoded[index] = block[0]
                    decoded[index + 1] = block[1]
                    // The advance method receives state twice, and it is the only step in the loop
                    // that changes state.index. If it did not move the index forward, the while
                    // loop would not end.
                    var advance = MethodResolver.findCached(-856020101)
                    if (advance == null) {
                        val type = (33872 - ExpandableListView.getPackedPositionType(0L)).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        advance = MethodResolver.resolve(
                            type,
                            120 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            packedPosition.sign + 53,
                            -169333211,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    // Reflective invocation wraps failures, so the underlying cause is rethrown
                    // when there is one, and the throwable itself otherwise.
                    throw e.cause ?: e
                }
                cipherCharState = (cipherRoundState + 7) % 128
            }
            // Only the first length chars of decoded form the result, which is stored in result[0]
            // for the caller to cast to String.
            result[0] = String(decoded, 0, length)
        }

        /**
         * Sets the four keys that decrypt reads; init calls it before the first decrypt.
         */
        internal fun initKeys() {
            secondShiftKey = '\ua413'
            secondMixKey = '\ud8de'
            firstShiftKey = '\ub80b'
            firstMixKey = '\uda01'
        }

        /**
         * Writes the single detail field. The name is produced by decrypt on every call rather
         * than taken from RESPONSE_NAMES, and the value goes through StringAdapter.
         * FirebaseConfigResultAdapter.toJson and this adapter's toJson both call it.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirebaseConfigNotFoundError) {
            branchState = (flowState + 81) % 128
            val length = Drawable.resolveOpacity(0, 0) + 7
            val result = arrayOfNulls<Any>(1)
            decrypt("", length, result)
            writer.name((result[0] as String).intern())
            StringAdapter.toJson(writer, customScalarAdapters, value.detail)
            val step = flowState + 109
            branchState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Advances flowState and then delegates to read; FirebaseConfigResultAdapter calls read
         * directly instead of this method.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirebaseConfigNotFoundError {
            flowState = (branchState + 71) % 128
            val error = read(reader, customScalarAdapters)
            val step = flowState + 39
            branchState = step % 128
            if (step % 2 != 0) {
                75 / 0
            }
            return error
        }

        /**
         * Loops while reader.c0 matches the single name at index 0, keeping the last detail value
         * read. detail is required, so an object without it throws NullPointerException at the !!.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirebaseConfigNotFoundError {
            flowState = (branchState + 37) % 128
            var detail: String? = null
            while (reader.c0(RESPONSE_NAMES) == 0) {
                val step = branchState + 5
                flowState = step % 128
                if (step % 2 == 0) {
                    StringAdapter.fromJson(reader, customScalarAdapters)
                    throw NullPointerException()
                }
                detail = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            return FirebaseConfigNotFoundError(
                detail = detail!!,
            )
        }

        /**
         * Advances the counters around a call to write, which produces the actual output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirebaseConfigNotFoundError) {
            val step = branchState + 3
            flowState = step % 128
            val parity = step % 2
            write(writer, customScalarAdapters, value)
            if (parity == 0) {
                81 / 0
            }
            val next = branchState + 43
            flowState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    object FirebaseConfigResultAdapter : Adapter<FirebaseConfigResult> {
        /**
         * Only __typename is matched here; the remaining fields are read by the type-specific
         * adapters once the type name is known.
         */
        val RESPONSE_NAMES = listOf(
            "__typename",
        )

        /**
         * Reads __typename first and throws IllegalStateException when the object does not contain
         * it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirebaseConfigResult {
            var typename: String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // reader.b() is called before each of the two typed branches, and each branch then
            // reads from this same reader.
            reader.b()
            var settings: FirebaseSettings? = null
            // settings is filled only when the f_2.a check over the literal
            // NGPMessaging_FirebaseConfig, customScalarAdapters.c() and typename passes; otherwise
            // it stays null. FirebaseSettingsAdapter is called without obj() because its fields
            // sit in this same object.
            if (com.apollographql.apollo3.api.f_2.a(
                    com.apollographql.apollo3.api.f_2.c("NGPMessaging_FirebaseConfig"),
                    customScalarAdapters.c(),
                    typename,
                )
            ) {
                settings = FirebaseSettingsAdapter.fromJson(reader, customScalarAdapters)
            }

            reader.b()
            var error: FirebaseConfigNotFoundError? = null
            if (com.apollographql.apollo3.api.f_2.a(
                    com.apollographql.apollo3.api.f_2.c("NGPMessaging_FirebaseConfigNotFoundError"),
                    customScalarAdapters.c(),
                    typename,
                )
            ) {
                // Calls read rather than fromJson, so the error's fields are also read inline. If
                // neither check passes, settings and error are both null and only typename is
                // kept.
                error = FirebaseConfigNotFoundErrorAdapter.read(reader, customScalarAdapters)
            }

            return FirebaseConfigResult(
                typename = typename,
                settings = settings,
                error = error,
            )
        }

        /**
         * Writes __typename, then whichever of settings or error is non-null, inline in the same
         * object with no field name of its own. If both are set, both are written.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirebaseConfigResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            value.settings?.let { firebaseSettings ->
                FirebaseSettingsAdapter.toJson(writer, customScalarAdapters, firebaseSettings)
            }
            value.error?.let { notFoundError ->
                FirebaseConfigNotFoundErrorAdapter.write(writer, customScalarAdapters, notFoundError)
            }
        }
    }

    object FirebaseConfigItemAdapter : Adapter<FirebaseConfigItem> {
        val RESPONSE_NAMES = listOf(
            "firebaseConfig",
        )

        /**
         * firebaseConfig is optional: a missing field or a JSON null leaves it null. obj(true)
         * requests the buffered form of the object wrapper, unlike the plain obj() used elsewhere,
         * and nullable() maps JSON null to null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirebaseConfigItem {
            var firebaseConfig: FirebaseConfigResult? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> firebaseConfig = FirebaseConfigResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FirebaseConfigItem(
                firebaseConfig = firebaseConfig,
            )
        }

        /**
         * The field name is always written; a null firebaseConfig is written as JSON null through
         * the nullable wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirebaseConfigItem) {
            writer.name("firebaseConfig")
            FirebaseConfigResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.firebaseConfig)
        }
    }

    object NotificationsConfigAdapter : Adapter<NotificationsConfig> {
        val RESPONSE_NAMES = listOf(
            "ngpCurrentGameNotificationsConfiguration",
        )

        /**
         * Reads the query's data object: its single top-level field is optional and becomes null
         * when absent or null in the JSON.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsConfig {
            var notificationsConfiguration: FirebaseConfigItem? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> notificationsConfiguration = FirebaseConfigItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NotificationsConfig(
                notificationsConfiguration = notificationsConfiguration,
            )
        }

        /**
         * Always writes the top-level field name, followed by null when notificationsConfiguration
         * is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsConfig) {
            writer.name("ngpCurrentGameNotificationsConfiguration")
            FirebaseConfigItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.notificationsConfiguration)
        }
    }
}
