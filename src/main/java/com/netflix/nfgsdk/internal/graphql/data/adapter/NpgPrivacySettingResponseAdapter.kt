/*
 * Response decoding goes down one nesting level per adapter: CurrentPlayerAdapter reads
 * ngpCurrentPlayer, PrivacySettingsAdapter reads privacySettings, SettingsAdapter reads the
 * settings list and IdScopeAdapter reads each id/scope entry. ngpCurrentPlayer may be null,
 * privacySettings is required, and the settings list and its elements may each be null. Both id
 * and scope are required. Each toJson writes the same keys with the same wrappers as its fromJson,
 * so written data has the same shape that is read.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery.SettingData as CurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery.IdScope
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery.PrivacySettings
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery.SettingsHolder
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope as PrivacyScope
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PrivacySettingScopeAdapter as PrivacyScopeAdapter

object NpgPrivacySettingResponseAdapter {
    // Entry: ngpCurrentPlayer
    object CurrentPlayerAdapter: Adapter<CurrentPlayer> {
        val RESPONSE_NAMES = listOf("ngpCurrentPlayer")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayer {
          var ngpCurrentPlayer: PrivacySettings? = null

          while (true) {
            // Index 0 is the only field kept; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
              // Unbuffered obj() is enough here: none of the adapters below rewind, so a single
              // pass over the object suffices.
              0 -> ngpCurrentPlayer = PrivacySettingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // If the key is absent, or its value is a JSON null, privacySettings stays null instead
          // of throwing.
          return CurrentPlayer(
            privacySettings = ngpCurrentPlayer
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CurrentPlayer) {
          writer.name("ngpCurrentPlayer")
          // nullable() matches the read side, so a null privacySettings is written as a JSON null.
          PrivacySettingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.privacySettings)
        }
    }

    object PrivacySettingsAdapter: Adapter<PrivacySettings> {
        val RESPONSE_NAMES = listOf("privacySettings")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrivacySettings {
          var privacySettings: SettingsHolder? = null

          while (true) {
            // As in the other adapters, 0 maps to the single entry in RESPONSE_NAMES and any other
            // result stops the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
              // This adapter is not wrapped in nullable(), so a JSON null here is not accepted.
              0 -> privacySettings = SettingsAdapter.obj().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // privacySettings is required. If the key is absent, !! throws NullPointerException.
          return PrivacySettings(
            settings = privacySettings!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PrivacySettings) {
          writer.name("privacySettings")
          // As on the read side there is no nullable() wrapper, matching the non-null settings
          // property.
          SettingsAdapter.obj().toJson(writer, customScalarAdapters, value.settings)
        }
    }

    object SettingsAdapter: Adapter<SettingsHolder> {
        val RESPONSE_NAMES = listOf("settings")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsHolder {
          var scopes: List<IdScope?>? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Both the list and each element may be null. For example, [null, {"id": …, "scope":
              // …}] yields a two-item list whose first item is null.
              0 -> scopes = IdScopeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // A missing settings key leaves scopes null, which SettingsHolder accepts, unlike the
          // required fields elsewhere in this chain.
          return SettingsHolder(
            scopes = scopes
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SettingsHolder) {
          writer.name("settings")
          // The wrappers are applied in the same order as in fromJson, so a null list and null
          // elements are each written as a JSON null.
          IdScopeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.scopes)
        }
    }
    
    object IdScopeAdapter: Adapter<IdScope> {
        /**
         * Index 0 is "id" and 1 is "scope", matching the when branches below.
         */
        val RESPONSE_NAMES = listOf("id", "scope")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdScope {
          var id: String? = null
          var scope: PrivacyScope? = null

          while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                // The id is read as a plain string.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // The scope is converted by PrivacyScopeAdapter into a PrivacyScope value.
                1 -> scope = PrivacyScopeAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }                
          }

          // Both fields are required: if either key is missing, !! throws NullPointerException. If
          // a key repeats, the later value wins.
          return IdScope(id = id!!, scope = scope!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: IdScope) {
          // Keys are written as "id" then "scope", the same strings as RESPONSE_NAMES, so an entry
          // written here reads back.
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("scope")
          PrivacyScopeAdapter.toJson(writer, customScalarAdapters, value.scope)
        }
    }
}
