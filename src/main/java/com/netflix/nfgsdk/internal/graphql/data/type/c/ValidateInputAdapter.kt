/*
 * Writes a ValidateInput input value as JSON and rejects reading it. When its value field is
 * Present, it goes out under "base", with DataAccessEventArgs as the nested adapter, the same
 * pairing that LogAdapter uses.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.ValidateInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ValidateInputAdapter : Adapter<ValidateInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ValidateInput {
        // Any attempt to decode this type throws IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ValidateInput,
    ) {
        // An Absent value leaves the key out. The enclosing object must already be open for name
        // to be valid.
        if (value.value is Optional.Present) {
            writer.name("base")
            // The check above guards the cast, and the Present wrapper is forwarded unchanged.
            Adapters.e(Adapters.b(Adapters.obj(DataAccessEventArgs, false)))
                .b(writer, customScalarAdapters, value.value as Optional.Present)
        }
    }
}
