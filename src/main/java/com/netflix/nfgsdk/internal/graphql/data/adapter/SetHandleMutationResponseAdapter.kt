/*
 * Decodes the setHandle mutation response into a typed outcome and writes it back. DataAdapter
 * passes the setHandle object to SetHandleAdapter, which reads __typename and, for an error
 * typename, rewinds and rereads the object through ErrorAdapter, then AlertAdapter and
 * AlertFieldsAdapter. Readers given to SetHandleAdapter and AlertAdapter must support rewind(), as
 * each reads the same object twice. An alert's fragment fields sit flat beside its __typename,
 * both when read and when written.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.SetHandleMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields

/**
 * Reads the answer of [SetHandleMutation]: the outcome's type, and the alert of an error outcome.
 * Answers are only read; toJson writes the same fields back.
 */
object SetHandleMutationResponseAdapter {
    /**
     * Compared with __typename to choose the outcome field; a typename matching none of the four
     * leaves all of them null.
     */
    private const val SUCCESS = "UPISetHandleSuccess"
    private const val MODERATION_ERROR = "UPIHandleModerationError"
    private const val UNAVAILABLE_ERROR = "UPIHandleUnavailableError"
    private const val VALIDATION_ERROR = "UPIHandleValidationError"

    /**
     * Root object whose only read key is setHandle; a missing key builds Data with setHandle null.
     */
    val DataAdapter: Adapter<SetHandleMutation.Data> =
        OneFieldAdapter("setHandle", { SetHandleAdapter }, SetHandleMutation::Data) { it.setHandle }

    object SetHandleAdapter : Adapter<SetHandleMutation.SetHandle> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetHandleMutation.SetHandle {
            val typename = readTypename(reader, customScalarAdapters)
            // Runs only when typename equals type; rewind() runs before the read so ErrorAdapter
            // starts at the object's first key, not where readTypename stopped.
            fun error(type: String) = if (typename == type) ErrorAdapter.fromJson(reader.also { it.rewind() }, customScalarAdapters) else null
            // At most one field is set. For example, UPIHandleValidationError fills
            // onSetHandleValidationError with its alert and leaves the other three null, while
            // UPISetHandleSuccess gives an empty marker without rereading the object.
            return SetHandleMutation.SetHandle(
                __typename = typename,
                onSetHandleSuccess = if (typename == SUCCESS) SetHandleMutation.OnSetHandleSuccess(null) else null,
                onSetHandleModerationError = error(MODERATION_ERROR),
                onSetHandleUnavailableError = error(UNAVAILABLE_ERROR),
                onSetHandleValidationError = error(VALIDATION_ERROR),
            )
        }

        /**
         * Writes into an object the caller opened: __typename, then the alert of the first error
         * found in moderation, unavailable, validation order; a success writes only __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetHandleMutation.SetHandle) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
            (value.onSetHandleModerationError ?: value.onSetHandleUnavailableError ?: value.onSetHandleValidationError)
                ?.let { ErrorAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * All three error typenames share this shape, an object with one alert field, so one adapter
     * serves them all.
     */
    private val ErrorAdapter: Adapter<SetHandleMutation.OnSetHandleError> =
        OneFieldAdapter("alert", { AlertAdapter }, SetHandleMutation::OnSetHandleError) { it.alert }

    private object AlertAdapter : Adapter<SetHandleMutation.Alert> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetHandleMutation.Alert {
            val typename = readTypename(reader, customScalarAdapters)
            // readTypename consumed keys, so this rewind lets AlertFieldsAdapter read the whole
            // object again.
            reader.rewind()
            return SetHandleMutation.Alert(typename, AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
        }

        /**
         * Fragment keys go beside __typename in the same object, the flat layout fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetHandleMutation.Alert) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
            AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
        }
    }

    /** An object with one nullable object field [name], read by [field] (given lazily, as the adapters refer to each other). */
    private class OneFieldAdapter<T, V : Any>(
        private val name: String,
        field: () -> Adapter<V>,
        private val make: (V?) -> T,
        private val get: (T) -> V?,
    ) : Adapter<T> {
        /**
         * Built on first use, not at construction, so field() runs only once every adapter it
         * reaches exists.
         */
        private val adapter by lazy { Adapters.b(Adapters.c(field(), true)) }

        /**
         * Reads while selectName returns 0; a missing key leaves value null, and a repeated key
         * keeps the last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
            var value: V? = null
            while (true) {
                when (reader.selectName(listOf(name))) {
                    0 -> value = adapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return make(value)
        }

        /**
         * The key is written even when get returns null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
            writer.name(name)
            adapter.toJson(writer, customScalarAdapters, get(value))
        }
    }

    /**
     * Advances the reader past what it reads and throws IllegalStateException when __typename is
     * absent, so callers needing other fields must rewind.
     */
    private fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
        var typename: String? = null
        while (true) {
            when (reader.selectName(listOf("__typename"))) {
                0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return typename ?: throw IllegalStateException("__typename was not found")
    }
}

/**
 * Reads fragment [AlertFields] from the fields of its object: the title, error code and the two
 * actions' labels. Its message ([AlertFields.info]) is named only by hidden strings and stays null.
 */
object AlertFieldsAdapter : Adapter<AlertFields> {
    /**
     * List positions fix the fromJson branches: 0 title, 1 errorCode, 2 dismissAction, 3
     * secondaryAction.
     */
    private val RESPONSE_NAMES = listOf("title", "errorCode", "dismissAction", "secondaryAction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
        var title: LocalizedStringFields? = null
        var errorCode: String? = null
        var dismiss: LocalizedStringFields? = null
        var secondary: LocalizedStringFields? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = localizedString.fromJson(reader, customScalarAdapters)
                1 -> errorCode = Adapters.i.fromJson(reader, customScalarAdapters)
                2 -> dismiss = action.fromJson(reader, customScalarAdapters)
                3 -> secondary = action.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Wrappers are made only from non-null reads, each keeping the string's own __typename; a
        // dismissAction without a label gives owner null, and errorCode goes straight into text.
        return AlertFields(
            entry = title?.let { AlertFields.Entry(it.__typename, it) },
            info = null,
            text = errorCode,
            owner = dismiss?.let { AlertFields.Owner(AlertFields.Summary(it.__typename, it)) },
            wrapper = secondary?.let { AlertFields.Wrapper(AlertFields.Detail(it.__typename, it)) },
        )
    }

    /**
     * Writes all four keys every time, passing null where a wrapper is missing; info gets no key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
        writer.name("title")
        localizedString.toJson(writer, customScalarAdapters, value.entry?.fields)
        writer.name("errorCode")
        Adapters.i.toJson(writer, customScalarAdapters, value.text)
        writer.name("dismissAction")
        action.toJson(writer, customScalarAdapters, value.owner?.summary?.fields)
        writer.name("secondaryAction")
        action.toJson(writer, customScalarAdapters, value.wrapper?.detail?.fields)
    }

    /** A LocalizedString object: its type and value. */
    private object LocalizedStringAdapter : Adapter<LocalizedStringFields> {
        private val RESPONSE_NAMES = listOf("__typename", "value")

        /**
         * A missing __typename throws IllegalStateException, while value may stay null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedStringFields {
            var typename: String? = null
            var value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> value = Adapters.i.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return LocalizedStringFields(typename ?: throw IllegalStateException("__typename was not found"), value)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedStringFields) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("value")
            Adapters.i.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /** An action: the LocalizedString under its label. */
    private object ActionAdapter : Adapter<LocalizedStringFields?> {
        /**
         * Keeps only the label, so an action without one reads as null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedStringFields? {
            var label: LocalizedStringFields? = null
            while (true) {
                when (reader.selectName(listOf("label"))) {
                    0 -> label = localizedString.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return label
        }

        /**
         * The label key is written even for a null value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedStringFields?) {
            writer.name("label")
            localizedString.toJson(writer, customScalarAdapters, value)
        }
    }

    /**
     * Built once when AlertFieldsAdapter initializes and shared by every read and write.
     */
    private val localizedString = Adapters.b(Adapters.c(LocalizedStringAdapter, false))
    private val action = Adapters.b(Adapters.c(ActionAdapter, false))
}
