/*
 * Reads and writes the JSON response of simpleArrayMapEquals through a chain of Apollo adapters.
 * SetAdapter handles the top-level Data, DiffAdapter the ngpCurrentPlayer object,
 * CompositeMetricsAdapter its id and list of sent invitations, GetMetricAdapter each list entry,
 * and IsValidAdapter each receiver. DiffAdapter and IsValidAdapter first scan their object for
 * __typename, then rewind the reader and hand the same object to another adapter. For that reason
 * their callers wrap them with obj(true), which gives them a buffered reader that can rewind. On
 * write, the nested adapter's fields go into the same JSON object as __typename, matching the
 * flattened read.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileAdapters as canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipInvitationsSentQuery as simpleArrayMapEquals
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapters for the simpleArrayMapEquals response types, built the same way as those in PinotGamesDiscoveryHomeQuery_ResponseAdapter.
 */
object NgpFriendshipInvitationsSentResponseAdapter {
    object SetAdapter : Adapter<simpleArrayMapEquals.Data> {
        /**
         * Each name's position in this list is the index that selectName returns, so it must match
         * the numbered branches of the when below.
         */
        val RESPONSE_NAMES = listOf("ngpCurrentPlayer")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): simpleArrayMapEquals.Data {
            var diff: simpleArrayMapEquals.InvitationsSent? = null
            while (true) {
                // selectName gives the index of the next field found in RESPONSE_NAMES, and any
                // other result ends the loop; fields may therefore come in any order, and a
                // repeated field keeps its last value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so that DiffAdapter.fromJson can rewind it, and
                    // nullable() turns a JSON null into a null invitationsSent; an absent field
                    // also leaves it null.
                    0 -> diff = DiffAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return simpleArrayMapEquals.Data(diff)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: simpleArrayMapEquals.Data) {
            writer.name("ngpCurrentPlayer")
            DiffAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.invitationsSent)
        }
    }

    object DiffAdapter : Adapter<simpleArrayMapEquals.InvitationsSent> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): simpleArrayMapEquals.InvitationsSent {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename fails the whole read here, before the nested adapter looks at
            // any field.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // Re-read the object from its start so the nested adapter sees every field.
            reader.rewind()
            // After the rewind, CompositeMetricsAdapter reads the same object again for id and
            // friendshipSentInvitations. No type check is done, unlike the possibleTypes check in
            // PinotGamesDiscoveryHomeQuery_ResponseAdapter.
            val metric = CompositeMetricsAdapter.fromJson(reader, customScalarAdapters)
            return simpleArrayMapEquals.InvitationsSent(typename, metric)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: simpleArrayMapEquals.InvitationsSent) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // CompositeMetricsAdapter writes its names directly, with no object of its own, so
            // __typename, id and friendshipSentInvitations all land in the one object that the obj
            // wrapper opens.
            CompositeMetricsAdapter.toJson(writer, customScalarAdapters, value.invitations)
        }
    }

    object CompositeMetricsAdapter : Adapter<simpleArrayMapEquals.Invitations> {
        /**
         * The order here fixes the branch numbers: 0 reads id and 1 reads
         * friendshipSentInvitations.
         */
        val RESPONSE_NAMES = listOf("id", "friendshipSentInvitations")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): simpleArrayMapEquals.Invitations {
            var id: String? = null
            var friendshipSentInvitations: List<simpleArrayMapEquals.Entry>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Each array element is decoded by GetMetricAdapter; obj() without buffering
                    // is enough because GetMetricAdapter never rewinds.
                    1 -> friendshipSentInvitations = GetMetricAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required: if either is absent, the !! throws a NullPointerException
            // and the whole response fails to parse.
            return simpleArrayMapEquals.Invitations(id!!, friendshipSentInvitations!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: simpleArrayMapEquals.Invitations) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("friendshipSentInvitations")
            GetMetricAdapter.obj().list().toJson(writer, customScalarAdapters, value.entries)
        }
    }

    object GetMetricAdapter : Adapter<simpleArrayMapEquals.Entry> {
        val RESPONSE_NAMES = listOf("createdAt", "receiver")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): simpleArrayMapEquals.Entry {
            var createdAt: Any? = null
            var receiver: simpleArrayMapEquals.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // AnyAdapter returns createdAt as a plain untyped JSON value, with no custom
                    // scalar conversion.
                    0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    // The receiver object is buffered because IsValidAdapter.fromJson rewinds it
                    // to read the player profile fragment.
                    1 -> receiver = IsValidAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An entry missing createdAt or receiver throws at these !! checks, and this aborts
            // the whole list.
            return simpleArrayMapEquals.Entry(createdAt!!, receiver!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: simpleArrayMapEquals.Entry) {
            writer.name("createdAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("receiver")
            IsValidAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
        }
    }

    object IsValidAdapter : Adapter<simpleArrayMapEquals.Node> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): simpleArrayMapEquals.Node {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // Re-read the object from its start so the fragment adapter sees every field.
            reader.rewind()
            // The fragment is always read, whatever the typename, so vppa is never skipped the way
            // the fragment in PinotGamesDiscoveryHomeQuery_ResponseAdapter can be.
            val vppa = canSendEvent.PlayerProfileAdapter.read(reader, customScalarAdapters)
            return simpleArrayMapEquals.Node(typename, vppa)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: simpleArrayMapEquals.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // PlayerProfileAdapter writes the fragment's fields into the same object right after
            // __typename, mirroring the rewind-based read.
            canSendEvent.PlayerProfileAdapter.write(writer, customScalarAdapters, value.friendshipInvitation)
        }
    }
}
