/*
 * Converts the SocialEvidenceFields fragment (aliased Session) between JSON and Kotlin objects.
 * SocialEvidenceAdapter reads a socialEvidence array and decodes each element with TypeAdapter.
 * Both fields are required: no nullable wrapper is applied, and a missing key makes the !! checks
 * throw.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementEventStart
import com.netflix.nfgsdk.internal.graphql.data.type.c.Request
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFields as Session
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SocialEvidenceFieldsAdapters {
  object TypeAdapter : Adapter<Session.SocialEvidence> {
    val RESPONSE_NAMES: List<String> = listOf(
        "type"
    )

    /**
     * Reads one evidence object; the obj() wrapper in SocialEvidenceAdapter has already opened it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session.SocialEvidence {
      var type: AchievementEventStart? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Request turns the JSON type value into an AchievementEventStart.
          0 -> type = Request.read(reader, customScalarAdapters)
          else -> break
        }
      }

      // The JSON key type becomes the event property and must be present.
      return Session.SocialEvidence(
        event = type!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Session.SocialEvidence) {
      writer.name("type")
      Request.write(writer, customScalarAdapters, value.event)
    }
  }

  /**
   * The list is not nullable, so a JSON null or an absent key cannot produce a Session.
   */
  object SocialEvidenceAdapter : Adapter<Session> {
    val RESPONSE_NAMES: List<String> = listOf(
        "socialEvidence"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Session {
      var socialEvidence: List<Session.SocialEvidence>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() decodes each array element through obj(), which opens and closes that element's
          // object around TypeAdapter.
          0 -> socialEvidence = TypeAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty array is accepted and gives an empty list.
      return Session(
        socialEvidence = socialEvidence!!
      )
    }

    /**
     * Writes every element back through the same obj().list() chain.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Session) {
      writer.name("socialEvidence")
      TypeAdapter.obj().list().toJson(writer, customScalarAdapters, value.socialEvidence)
    }
  }
}
