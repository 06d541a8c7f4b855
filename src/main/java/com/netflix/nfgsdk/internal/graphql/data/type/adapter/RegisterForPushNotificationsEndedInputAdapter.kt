/*
 * Writes a RegisterForPushNotificationsEnded as GraphQL input JSON and cannot read one. Each of
 * its nine Optional fields, first through ninth, maps to a fixed key and its own value adapter,
 * and is written only when Present. Because the checks run in a fixed order, the JSON keys always
 * appear in that order. PresenceStatusInputAdapter uses this adapter for its
 * "capabilitiesByButton" field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.c.SampleEventArgs
import com.netflix.nfgsdk.internal.graphql.data.type.c.EventSender
import com.netflix.nfgsdk.internal.graphql.data.type.c.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.type.c.AppView
import com.netflix.nfgsdk.internal.graphql.data.type.RegisterForPushNotificationsEnded
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object RegisterForPushNotificationsEndedInputAdapter : Adapter<RegisterForPushNotificationsEnded> {
  /**
   * Decoding always throws IllegalStateException, so this adapter must not appear in a response
   * parser.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      RegisterForPushNotificationsEnded = throw
      IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: RegisterForPushNotificationsEnded,
  ) {
    // If only first and third are Present, for example, the output is pinotPlayback followed by
    // pinotTextWithChevron, and the other seven keys are left out.
    if (value.first is Optional.Present) {
      writer.name("pinotPlayback")
      Adapters.e(Adapters.b(Adapters.d(PinotPlaybackInputAdapter))).b(writer, adapters, value.first)
    }
    if (value.second is Optional.Present) {
      writer.name("pinotAddToList")
      // EventSender, SampleEventArgs, CommandValue and AppView are imported from the type.c
      // package and serve as the value adapters for fields two through five.
      Adapters.e(Adapters.b(Adapters.d(EventSender))).b(writer, adapters, value.second)
    }
    if (value.third is Optional.Present) {
      writer.name("pinotTextWithChevron")
      Adapters.e(Adapters.b(Adapters.d(SampleEventArgs))).b(writer, adapters, value.third)
    }
    if (value.fourth is Optional.Present) {
      writer.name("pinotPrePostPlayCountdown")
      Adapters.e(Adapters.b(Adapters.d(CommandValue))).b(writer, adapters, value.fourth)
    }
    if (value.fifth is Optional.Present) {
      writer.name("pinotPrePostPlayCountdownWithProgressBar")
      Adapters.e(Adapters.b(Adapters.d(AppView))).b(writer, adapters, value.fifth)
    }
    // Fields six through nine use adapters from this same package.
    if (value.sixth is Optional.Present) {
      writer.name("pinotPrePostPlayDefault")
      Adapters.e(Adapters.b(Adapters.d(PinotPrePostPlayDefaultInputAdapter))).b(writer, adapters, value.sixth)
    }
    if (value.seventh is Optional.Present) {
      writer.name("pinotHawkins")
      Adapters.e(Adapters.b(Adapters.d(PinotHawkinsInputAdapter))).b(writer, adapters, value.seventh)
    }
    if (value.eighth is Optional.Present) {
      writer.name("pinotCountdownHawkins")
      Adapters.e(Adapters.b(Adapters.d(PinotCountdownHawkinsInputAdapter))).b(writer, adapters, value.eighth)
    }
    if (value.ninth is Optional.Present) {
      // Unlike its siblings, this key carries a prefix and is written exactly as it stands, so a
      // change to it changes the name the server receives.
      writer.name("ab67034_pinotArtwork")
      Adapters.e(Adapters.b(Adapters.d(PinotArtworkInputAdapter))).b(writer, adapters, value.ninth)
    }
  }
}
