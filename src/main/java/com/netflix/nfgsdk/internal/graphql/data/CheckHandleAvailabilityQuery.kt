/*
 * Asks the server whether one player handle is free, and parses its answer. The query's only
 * variable is its handle, written through HandleInputAdapter. rootField describes the compiled
 * selection kept in the companion's root. The answer flows from DataAdapter to NodeAdapter to
 * AlertAdapter, which hands the alert's fragment fields to AlertFieldsAdapter. Queries with equal
 * handles are equal and hash alike, and since the query text is never available, id() returns the
 * operation name.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AlertFieldsAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.HandleInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.selections.SetHandleSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Alert as AlertType
import com.netflix.nfgsdk.internal.graphql.data.type.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.type.HandleAvailabilityOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * Whether a player handle is free (playeridentity/network/CheckHandleAvailabilityRequest): its
 * answer is one of the UPIHandleAvailabilityOutcome union's members, UPIHandleAvailable or
 * UPIHandleUnavailable, which carries an alert to show.
 */
class CheckHandleAvailabilityQuery(val handle: String) : Query<CheckHandleAvailabilityQuery.Data> {

    /**
     * obj() wraps DataAdapter so it reads and writes the response's data object; the nested
     * adapters below build Node and Alert from it.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    /**
     * Every call throws, so callers that need the query text cannot get it from this class.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * The operation's persisted id is in no file of the first commit; its name stands for it, so a
     * server that knows operations only by id refuses it.
     */
    override fun id(): String = OPERATION_NAME

    /**
     * Returns the same string as id(), so name and id are identical for this query.
     */
    override fun name(): String = OPERATION_NAME

    /**
     * The root field is typed by QueryType.type, and its selections are the companion's root list.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type).selections(root).build()

    /**
     * The handle is wrapped in HandleInput before HandleInputAdapter writes it, so the instance's
     * handle is the only value sent.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        HandleInputAdapter.toJson(writer, customScalarAdapters, HandleInput(handle))
    }

    /**
     * Equality and hashCode both depend only on handle, so two queries for the same handle are
     * interchangeable as map or set keys.
     */
    override fun equals(other: Any?): Boolean = other is CheckHandleAvailabilityQuery && other.handle == handle

    override fun hashCode(): Int = handle.hashCode()

    /**
     * node is nullable, so a response whose node field is null or absent still parses, to
     * Data(null).
     */
    data class Data(val node: Node?) : Operation.Data

    /** The outcome: its type, and the alert of an unavailable handle. */
    data class Node(val typename: String, val alert: Alert?)

    /**
     * Keeps the alert's type name beside its AlertFields fragment, which is read from the same
     * JSON object.
     */
    data class Alert(val __typename: String, val fragments: Fragments)

    data class Fragments(val alertFields: AlertFields)

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var node: Node? = null
            while (true) {
                // The loop ends as soon as selectName returns anything other than index 0.
                when (reader.selectName(listOf(FIELD))) {
                    0 -> node = Adapters.b(Adapters.c(NodeAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(node)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name(FIELD)
            // Writes the node field name first, then its value, which may be null.
            Adapters.b(Adapters.c(NodeAdapter, true)).toJson(writer, customScalarAdapters, value.node)
        }
    }

    private object NodeAdapter : Adapter<Node> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
            var typename: String? = null
            var alert: Alert? = null
            while (true) {
                // Index 0 is __typename and index 1 is alert; the loop ends on any other result.
                when (reader.selectName(listOf("__typename", "alert"))) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> alert = Adapters.b(Adapters.c(AlertAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A node without __typename fails the parse. alert stays null when the response has
            // none, as for an outcome other than UPIHandleUnavailable, since alert is selected
            // only under that fragment.
            return Node(typename ?: throw IllegalStateException("__typename was not found"), alert)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            writer.name("alert")
            Adapters.b(Adapters.c(AlertAdapter, true)).toJson(writer, customScalarAdapters, value.alert)
        }
    }

    private object AlertAdapter : Adapter<Alert> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Alert {
            var typename: String? = null
            while (true) {
                when (reader.selectName(listOf("__typename"))) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The loop above has already moved past the alert's fields, so rewind lets
            // AlertFieldsAdapter read the same alert object again for the fragment.
            reader.rewind()
            return Alert(
                typename ?: throw IllegalStateException("__typename was not found"),
                Fragments(AlertFieldsAdapter.fromJson(reader, customScalarAdapters)),
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Alert) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written flat into the same object after __typename,
            // matching how fromJson reads them back.
            AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.fragments.alertFields)
        }
    }

    companion object {
        /**
         * Used as both id() and name().
         */
        const val OPERATION_NAME = "checkHandleAvailability"
        /**
         * The response key that DataAdapter reads and writes must match the field name in the
         * compiled selection, so both use this constant.
         */
        private const val FIELD = "node"

        /**
         * The node field takes its handle argument from the variable named handle. Only the
         * UPIHandleUnavailable fragment selects alert, and its Alert fragment uses
         * SetHandleSelections.alertFields.
         */
        private val root = listOf(
            CompiledField.Builder(FIELD, HandleAvailabilityOutcome.CompositeMetrics)
                .arguments(listOf(CompiledArgument("handle", CompiledVariable("handle"))))
                .selections(listOf(
                    CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
                    CompiledFragment.Builder("UPIHandleUnavailable", listOf("UPIHandleUnavailable")).selections(listOf(
                        CompiledField.Builder("alert", AlertType.type).selections(listOf(
                            CompiledField.Builder("__typename", StringScalar.type.notNull()).build(),
                            CompiledFragment.Builder("Alert", listOf("Alert")).selections(SetHandleSelections.alertFields).build(),
                        )).build(),
                    )).build(),
                ))
                .build()
        )
    }
}
