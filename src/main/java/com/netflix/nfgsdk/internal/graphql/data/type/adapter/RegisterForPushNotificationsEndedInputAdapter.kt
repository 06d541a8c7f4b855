package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.RegisterForPushNotificationsEnded
import json.JsonReader
import json.JsonWriter

/**
 * Write-only adapter for an input object. Each field that is Optional.Present becomes one JSON
 * key, and Absent fields produce no key at all.
 */
public object RegisterForPushNotificationsEndedInputAdapter : Adapter<RegisterForPushNotificationsEnded> {
  /**
   * Input types are only sent and never read, so decoding one fails with IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      RegisterForPushNotificationsEnded = throw
      IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: RegisterForPushNotificationsEnded,
  ) {
    // An Absent field writes nothing, so its key is left out of the object rather than sent with a
    // value.
    if (value.pinotPlayback is Optional.Present) {
      // The key must be written before its value, because the writer pairs each name with the
      // value that follows it.
      writer.name("pinotPlayback")
      Adapters.e(Adapters.b(Adapters.d(PinotPlaybackInputAdapter))).b(writer, adapters, value.pinotPlayback)
    }
    if (value.pinotAddToList is Optional.Present) {
      writer.name("pinotAddToList")
      Adapters.e(Adapters.b(Adapters.d(EventSender))).b(writer, adapters, value.pinotAddToList)
    }
    if (value.pinotTextWithChevron is Optional.Present) {
      writer.name("pinotTextWithChevron")
      Adapters.e(Adapters.b(Adapters.d(SampleEventArgs))).b(writer, adapters, value.pinotTextWithChevron)
    }
    if (value.pinotPrePostPlayCountdown is Optional.Present) {
      writer.name("pinotPrePostPlayCountdown")
      Adapters.e(Adapters.b(Adapters.d(CommandValue))).b(writer, adapters, value.pinotPrePostPlayCountdown)
    }
    if (value.pinotPrePostPlayCountdownWithProgressBar is Optional.Present) {
      writer.name("pinotPrePostPlayCountdownWithProgressBar")
      Adapters.e(Adapters.b(Adapters.d(AppView))).b(writer, adapters, value.pinotPrePostPlayCountdownWithProgressBar)
    }
    if (value.pinotPrePostPlayDefault is Optional.Present) {
      writer.name("pinotPrePostPlayDefault")
      Adapters.e(Adapters.b(Adapters.d(PinotPrePostPlayDefaultInputAdapter))).b(writer, adapters, value.pinotPrePostPlayDefault)
    }
    if (value.pinotHawkins is Optional.Present) {
      writer.name("pinotHawkins")
      Adapters.e(Adapters.b(Adapters.d(PinotHawkinsInputAdapter))).b(writer, adapters, value.pinotHawkins)
    }
    if (value.pinotCountdownHawkins is Optional.Present) {
      writer.name("pinotCountdownHawkins")
      Adapters.e(Adapters.b(Adapters.d(PinotCountdownHawkinsInputAdapter))).b(writer, adapters, value.pinotCountdownHawkins)
    }
    // The key keeps its "ab67034_" prefix exactly as written. Renaming it here changes the field
    // name the server receives.
    if (value.ab67034_pinotArtwork is Optional.Present) {
      writer.name("ab67034_pinotArtwork")
      Adapters.e(Adapters.b(Adapters.d(PinotArtworkInputAdapter))).b(writer, adapters, value.ab67034_pinotArtwork)
    }
  }
}
