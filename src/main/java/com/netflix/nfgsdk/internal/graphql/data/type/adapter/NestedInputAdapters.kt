// Adapters that the input adapters of this package name and that the code holds nowhere else.
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.writeAny

/**
 * A nested input object whose fields the code does not name, handed in as a map of field name to
 * value and written field by field (the obj() wrapper around it writes the braces). Input objects
 * are only sent, so reading one throws.
 */
abstract class MapInputAdapter : Adapter<Any> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    (value as Map<*, *>).forEach { (name, fieldValue) ->
      writer.name(name.toString())
      writer.writeAny(fieldValue)
    }
  }
}

object AchievementActionTypeBaseInputAdapter : MapInputAdapter()
object ActionBaseAdapter : MapInputAdapter()
object BaseAdapter : MapInputAdapter()
object CapabilitiesByButtonAdapter : MapInputAdapter()
object CapabilityByButtonAdapter : MapInputAdapter()
object DataAccessEventArgs : MapInputAdapter()
object NotificationBaseInputAdapter : MapInputAdapter()
object PinotArtworkInputAdapter : MapInputAdapter()
object PinotCountdownHawkinsInputAdapter : MapInputAdapter()
object PinotHawkinsInputAdapter : MapInputAdapter()
object PinotPlaybackInputAdapter : MapInputAdapter()
object PinotPrePostPlayDefaultInputAdapter : MapInputAdapter()
object PresenceStatusBaseInputAdapter : MapInputAdapter()
