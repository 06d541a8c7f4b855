/*
 * Reads and writes a UI entity whose shape depends on its __typename. EntityAdapter reads
 * __typename first, then rewinds the reader before each of four treatment adapters and runs an
 * adapter only when its check on the typename passes, so one object can fill several treatments.
 * Writing emits __typename and then the fields of every non-null treatment into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity as Entity

object PinotUIEntityFragmentAdapters {
  object EntityAdapter : Adapter<Entity> {
    val responseNames: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entity {
      var _temp___typename: String? = null
      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> _temp___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no treatment can be chosen, so its absence throws
      // IllegalStateException.
      val __typename = checkNotNull(_temp___typename) {
         "__typename was not found"
      }
      // Each treatment that matches the typename is read again from the start of the object
      reader.rewind()
      // The check receives the treatment's type name, the value of customScalarAdapters.c() and
      // the __typename that was read. When the check fails, the treatment stays null; for example,
      // appIcon is filled only if the check for PinotAppIconEntityTreatment passes.
      val _appIcon = if(f_2.a(f_2.c("PinotAppIconEntityTreatment"), customScalarAdapters.c(), __typename)) PinotUIEntityAdapters.PinotAppIconEntityTreatmentAdapter.fromJson(reader, customScalarAdapters) else null
      // Each later rewind is needed because the previous adapter may have consumed the object, so
      // the reader must support rewind.
      reader.rewind()
      val _boxShot = if(f_2.a(f_2.c("PinotBoxShotEntityTreatment"), customScalarAdapters.c(), __typename)) BoxShotTreatmentResponseAdapter.BoxShotTreatmentAdapter.read(reader, customScalarAdapters) else null
      reader.rewind()
      val _standardBoxshot = if(f_2.a(f_2.c("PinotStandardBoxshotEntityTreatment"), customScalarAdapters.c(), __typename)) NextPrefetchQueryImpl_ResponseAdapter.FactoryProvider.fromJson(reader, customScalarAdapters) else null
      reader.rewind()
      val _playGameBillboard = if(f_2.a(f_2.c("PinotPlayGameBillboardEntityTreatment"), customScalarAdapters.c(), __typename)) ReceiveAdapters.DisplayMessageAdapter.fromJson(reader, customScalarAdapters) else null
      return Entity(
        __typename = __typename,
        appIcon = _appIcon,
        boxShot = _boxShot,
        standardBoxshot = _standardBoxshot,
        playGameBillboard = _playGameBillboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Entity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Treatments are written without an object of their own, so their fields merge with
      // __typename into one object.
      if(value.appIcon != null) {
        PinotUIEntityAdapters.PinotAppIconEntityTreatmentAdapter.toJson(writer, customScalarAdapters, value.appIcon)
      }

      if(value.boxShot != null) {
        BoxShotTreatmentResponseAdapter.BoxShotTreatmentAdapter.write(writer, customScalarAdapters, value.boxShot)
      }

      if(value.standardBoxshot != null) {
        NextPrefetchQueryImpl_ResponseAdapter.FactoryProvider.toJson(writer, customScalarAdapters, value.standardBoxshot)
      }

      if(value.playGameBillboard != null) {
        ReceiveAdapters.DisplayMessageAdapter.toJson(writer, customScalarAdapters, value.playGameBillboard)
      }
    }
  }
}
