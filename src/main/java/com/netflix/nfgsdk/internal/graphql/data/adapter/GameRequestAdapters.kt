/*
 * Five adapters convert a nested JSON response to data objects and back, each handing a nested
 * object to the next. GameRequest passes its two fields to CurrentGame and RequestDetails,
 * CurrentGame passes game to GameEntity, and GameEntity passes heroImageAsset to Endpoint. Every
 * reader follows one pattern: locals start as null, a loop asks selectName for the index of the
 * next field in that adapter's names list and stores the decoded value, and the result is built
 * once selectName returns any other index. Writers emit their fields in a fixed order under the
 * same JSON names, without opening objects themselves.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.Metric as CurrentGameData
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.Details as EndpointData
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.MetricEntry as GameEntityData
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.Data as GameRequestData
import com.netflix.nfgsdk.internal.graphql.data.CurrentGameBillboardQuery.Setting as RequestDetailsData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GameRequestAdapters {

    object GameRequest : Adapter<GameRequestData> {
        /**
         * The list positions are the indices selectName returns, so they must line up with the
         * when branches in readGameRequest: 0 is ngpCurrentPlatformGame and 1 is
         * gatewayRequestDetails.
         */
        @JvmField val names = listOf("ngpCurrentPlatformGame", "gatewayRequestDetails")
        @JvmField val version = 8

        fun readGameRequest(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameRequestData {
            var currentPlatformGame: CurrentGameData? = null
            var gatewayRequestDetails: RequestDetailsData? = null
            // Neither field is forced non-null, so a response such as {"gatewayRequestDetails":
            // {...}} yields data whose currentPlatformGame is null. A field seen twice keeps its
            // later value, because each branch overwrites the variable.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> currentPlatformGame = Adapters.b(Adapters.d(CurrentGame)).fromJson(reader, customScalarAdapters) // value of property: currentPlatformGame
                    1 -> gatewayRequestDetails = Adapters.b(Adapters.d(RequestDetails)).fromJson(reader, customScalarAdapters) // value of property: gatewayRequestDetails
                    else -> return GameRequestData(
                        currentPlatformGame = currentPlatformGame,
                        gatewayRequestDetails = gatewayRequestDetails
                    )
                }
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameRequestData =
            readGameRequest(reader, customScalarAdapters)

        /**
         * The field order here is fixed regardless of how the values were read. The JSON names
         * must match those in names so that readGameRequest can parse this output.
         */
        fun writeGameRequest(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameRequestData) {

            // value of property: currentPlatformGame
            writer.name("ngpCurrentPlatformGame")
            Adapters.b(Adapters.d(CurrentGame)).toJson(writer, customScalarAdapters, value.currentPlatformGame)

            // value of property: gatewayRequestDetails
            writer.name("gatewayRequestDetails")
            Adapters.b(Adapters.d(GameRequestAdapters.RequestDetails)).toJson(writer, customScalarAdapters, value.gatewayRequestDetails)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameRequestData) =
            writeGameRequest(writer, customScalarAdapters, value)
    }

    object CurrentGame : Adapter<CurrentGameData> {
        @JvmField val names = listOf("game")
        @JvmField val version = 8

        /**
         * The only known field is game. The loop stores it and returns as soon as selectName
         * reports an index outside names, leaving game null if the field never appeared.
         */
        fun readCurrentGame(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentGameData {
            var game: GameEntityData? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> game = Adapters.b(Adapters.d(GameEntity)).fromJson(reader, customScalarAdapters) // value of property: game
                    else -> return CurrentGameData(game = game)
                }
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentGameData =
            readCurrentGame(reader, customScalarAdapters)

        fun writeCurrentGame(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentGameData) {

            // value of property: game
            writer.name("game")
            Adapters.b(Adapters.d(GameEntity)).toJson(writer, customScalarAdapters, value.game)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentGameData) =
            writeCurrentGame(writer, customScalarAdapters, value)
    }

    object GameEntity : Adapter<GameEntityData> {
        @JvmField val names = listOf("gameId", "unifiedEntityId", "heroImageAsset")
        @JvmField val version = 8

        /**
         * gameId and unifiedEntityId are asserted with !!, so if either is still null when the
         * loop ends, this method throws NullPointerException instead of returning. heroImageAsset
         * may stay null.
         */
        fun readGameEntity(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameEntityData {
            var gameId: Int? = null
            var unifiedEntityId: String? = null
            var heroImageAsset: EndpointData? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Index 0 maps to gameId, 1 to unifiedEntityId and 2 to heroImageAsset,
                    // matching the order of names.
                    0 -> gameId = Adapters.b.fromJson(reader, customScalarAdapters) // value of property: gameId
                    1 -> unifiedEntityId = Adapters.a.fromJson(reader, customScalarAdapters) // value of property: unifiedEntityId
                    2 -> heroImageAsset = Adapters.b(Adapters.d(Endpoint)).fromJson(reader, customScalarAdapters) // value of property: heroImageAsset
                    else -> return GameEntityData(
                        gameId = gameId!!,
                        unifiedEntityId = unifiedEntityId!!,
                        heroImageAsset = heroImageAsset
                    )
                }
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameEntityData =
            readGameEntity(reader, customScalarAdapters)

        /**
         * The nested heroImageAsset object is written by Endpoint through the same adapter
         * composition that readGameEntity uses to read it, which keeps the two directions
         * symmetric.
         */
        fun writeGameEntity(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameEntityData) {

            // value of property: gameId
            writer.name("gameId")
            Adapters.b.toJson(writer, customScalarAdapters, value.gameId)

            // value of property: unifiedEntityId
            writer.name("unifiedEntityId")
            Adapters.a.toJson(writer, customScalarAdapters, value.unifiedEntityId)

            // value of property: heroImageAsset
            writer.name("heroImageAsset")
            Adapters.b(Adapters.d(Endpoint)).toJson(writer, customScalarAdapters, value.heroImageAsset)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameEntityData) =
            writeGameEntity(writer, customScalarAdapters, value)
    }

    object RequestDetails : Adapter<RequestDetailsData> {
        /**
         * Position 0 is the literal __typename field, stored in the typename property; position 1
         * is requestId.
         */
        @JvmField val names = listOf("__typename", "requestId")
        @JvmField val version = 8

        /**
         * typename is required through !!, while requestId may stay null. For {"__typename": "X"}
         * the loop sets typename, then selectName returns an index outside names, and the result
         * carries a null requestId.
         */
        fun readRequestDetails(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestDetailsData {
            var typename: String? = null
            var requestId: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters) // value of property: typename
                    1 -> requestId = Adapters.i.fromJson(reader, customScalarAdapters) // value of property: requestId
                    else -> return RequestDetailsData(
                        typename = typename!!,
                        requestId = requestId
                    )
                }
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestDetailsData =
            readRequestDetails(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestDetailsData) =
            writeRequestDetails(writer, customScalarAdapters, value)

        /**
         * The output keeps the JSON name __typename for the typename property, so
         * readRequestDetails can consume what this writes.
         */
        fun writeRequestDetails(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestDetailsData) {

            // value of property: typename
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)

            // value of property: requestId
            writer.name("requestId")
            Adapters.i.toJson(writer, customScalarAdapters, value.requestId)
        }
    }

    object Endpoint : Adapter<EndpointData> {

        /**
         * names is declared further down, but object properties are initialized before any member
         * of the object runs, so this lookup always sees the list.
         */
        fun readEndpoint(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndpointData {
            var url: String? = null
            var key: String? = null
            while (true) {
                // Both url and key stay nullable. An object missing one of them still produces
                // EndpointData, with that property null.
                when (reader.selectName(names)) {
                    0 -> url = Adapters.i.fromJson(reader, customScalarAdapters) // value of property: url
                    1 -> key = Adapters.i.fromJson(reader, customScalarAdapters) // value of property: key
                    else -> return EndpointData(
                        url = url,
                        key = key
                    )
                }
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndpointData =
            readEndpoint(reader, customScalarAdapters)

        @JvmField val names = listOf("url", "key")
        @JvmField val version = 8
        fun writeEndpoint(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndpointData) {

            // value of property: url
            writer.name("url")
            Adapters.i.toJson(writer, customScalarAdapters, value.url)

            // value of property: key
            writer.name("key")
            Adapters.i.toJson(writer, customScalarAdapters, value.key)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndpointData) =
            writeEndpoint(writer, customScalarAdapters, value)
    }
}
