/*
 * Writes an InputWrapper value as a single input field whose contents come from the
 * AcceptInvitationInputAdapter imported as InputFilter. It opens no object of its own, so the
 * caller must. fromJson always throws, because this adapter is only for writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.AcceptInvitationMutation as InputWrapper
import com.netflix.nfgsdk.internal.graphql.data.type.c.AcceptInvitationInputAdapter as InputFilter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InputWrapperAdapter: Adapter<InputWrapper> {

    @JvmStatic
    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InputWrapper
    ) {
        writer.name("input")
        Adapters.d(InputFilter).toJson(writer, customScalarAdapters, value.input)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): InputWrapper {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: InputWrapper
    ) {
        write(writer, customScalarAdapters, value)
    }
}
