// Adapters that the input adapters of this package name and that the code holds nowhere else.
package com.netflix.nfgsdk.internal.graphql.data.type.c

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
  /**
   * The throw comes before any reader call, so the reader stays at its current position.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
    throw IllegalStateException("Input type used in output position")

  /**
   * The value must be a Map at runtime, or the cast throws ClassCastException. Keys pass through
   * toString, so a key of 7 becomes the name "7". Entries come out in the map's iteration order,
   * and an empty map writes no pairs.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    (value as Map<*, *>).forEach { (name, fieldValue) ->
      writer.name(name.toString())
      // writeAny chooses the JSON form from the runtime value. A nested map becomes an object and
      // a list becomes an array, while strings, numbers, booleans and null are written as they
      // are.
      writer.writeAny(fieldValue)
    }
  }
}

/** A scalar or enum whose values the code does not name: read and written as the JSON value it is. */
abstract class RawValueAdapter : Adapter<Any> {
  /**
   * AnyAdapter returns whatever the JSON holds. A string comes back as a String and an object as a
   * Map, and nothing is checked against a set of known values.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
    AnyAdapter.fromJson(reader, customScalarAdapters)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    // Writing with writeAny mirrors the read, so a value that fromJson produced goes back out in
    // the same JSON form.
    writer.writeAny(value)
  }
}

/**
 * Each object below only names a MapInputAdapter instance so that other adapters can refer to it,
 * as BridgeMessageAdapter does with getExclusiveSession and init. None overrides a method, so all
 * of them write maps the same way.
 */
object accept : MapInputAdapter()
object addJsonSerializerToJson : MapInputAdapter()
object addStringToJson : MapInputAdapter()
object BlockStatusAsyncBaseInputAdapter : MapInputAdapter()
object cancelExclusiveAction : MapInputAdapter()
object cancelSession : MapInputAdapter()
object CapabilitiesByButtonInputAdapter : MapInputAdapter()
object CapabilitiesBySectionInputAdapter : MapInputAdapter()
object CapabilitiesBySectionTreatmentAdapter : MapInputAdapter()
object checkNotNull : MapInputAdapter()
/**
 * NGPSignupRegistrationInputFieldsAdapter wraps this adapter for its consents field, so each value
 * that reaches it must be a Map, or the cast in toJson throws.
 */
object ConsentInputAdapter : MapInputAdapter()
/**
 * This DataAccessEventArgs is a separate object from the one with the same name in package
 * adapter. The import in the using file decides which one is meant.
 */
object DataAccessEventArgs : MapInputAdapter()
object DataInputBaseAdapter : MapInputAdapter()
object debug : MapInputAdapter()
object DeepLinkInputBaseAdapter : MapInputAdapter()
object diff : MapInputAdapter()
object dumpExlusiveSessions : MapInputAdapter()
object dumpSession : MapInputAdapter()
object endExclusiveAction : MapInputAdapter()
object endSession : MapInputAdapter()
object EngagementTypeBaseInputAdapter : MapInputAdapter()
object error : MapInputAdapter()
object eventAdded : MapInputAdapter()
object ExclusiveActionSession : MapInputAdapter()
object ExclusiveSession : MapInputAdapter()
object existExclusiveSession : MapInputAdapter()
object failedExclusiveAction : MapInputAdapter()
object getAllSnapshotsToSend : MapInputAdapter()
object getClockTicksPerSecond : MapInputAdapter()
/**
 * CommandAdapter nests this adapter under its base key.
 */
object getExclusiveActionSession : MapInputAdapter()
/**
 * BridgeMessageAdapter nests this adapter under base and nests init under capabilitiesByButton.
 */
object getExclusiveSession : MapInputAdapter()
object getId : MapInputAdapter()
object getLocalLogger : MapInputAdapter()
object getLoggingSchema : MapInputAdapter()
object getMax : MapInputAdapter()
object getMetric : MapInputAdapter()
object getProcessorCountFromProc : MapInputAdapter()
object getSchemaVersion : MapInputAdapter()
object getSequence : MapInputAdapter()
object getSession : MapInputAdapter()
object init : MapInputAdapter()
object isDebug : MapInputAdapter()
object NetworkConnection : MapInputAdapter()
object PageCapabilityInputAdapter : MapInputAdapter()
object PinotAccessibilityEmptyInputAdapter : MapInputAdapter()
object PinotBannerInputAdapter : MapInputAdapter()
object PinotBillboardInputAdapter : MapInputAdapter()
object PinotCategoricalInputAdapter : MapInputAdapter()
object PinotCharacterInputAdapter : MapInputAdapter()
object PinotCreatorHomeInputAdapter : MapInputAdapter()
object PinotEclipseExtraSmallInputAdapter : MapInputAdapter()
object PinotEclipseMediumGamesInputAdapter : MapInputAdapter()
object PinotEclipseMediumInputAdapter : MapInputAdapter()
object PinotEmptyInputAdapter : MapInputAdapter()
object PinotExtraSmallInputAdapter : MapInputAdapter()
object PinotListAdapter : MapInputAdapter()
object PinotMessagingFooterInputAdapter : MapInputAdapter()
object PinotMultiColumnWithChevronInputAdapter : MapInputAdapter()
object PinotMultiHeadlineInputAdapter : MapInputAdapter()
object PinotNestedCarouselAdapter : MapInputAdapter()
object PinotOptInInputAdapter : MapInputAdapter()
object PinotPostPlayPreviewInputAdapter : MapInputAdapter()
object PinotSmallInputAdapter : MapInputAdapter()
object PinotVerticalClipFanInputAdapter : MapInputAdapter()
object PinotVerticalClipGridInputAdapter : MapInputAdapter()
object PinotVerticalClipTallInputAdapter : MapInputAdapter()
object PinotVerticallyOrderedMultiRowInputAdapter : MapInputAdapter()
object readFieldAsS : MapInputAdapter()
object readProcFile : MapInputAdapter()
object reinitForVppa : MapInputAdapter()
object removeContext : MapInputAdapter()
object removeIfExclusiveContext : MapInputAdapter()
object SessionTrackedBaseInputAdapter : MapInputAdapter()
object StatItemBaseAdapter : MapInputAdapter()
object toJSONObject : MapInputAdapter()

/**
 * These objects read and write through RawValueAdapter unchanged. An unfamiliar enum string
 * therefore passes through as a plain String and does not fail.
 */
object BrandLogoAlignAdapter : RawValueAdapter()
object BrandPadGravityAdapter : RawValueAdapter()
object ForceGenreBrandingAdapter : RawValueAdapter()
object GradientAdapter : RawValueAdapter()
object IconIdentifierAdapter : RawValueAdapter()
object IdentifierAdapter : RawValueAdapter()
object NodeTypeAdapter : RawValueAdapter()
object Snapshot : RawValueAdapter()
object getPath : RawValueAdapter()
