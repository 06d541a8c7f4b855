/*
 * Serializes a RequestResourceLocationType input object into JSON for an Apollo request; reading
 * is refused, since the type only travels outward. toJson tests each Optional property in a fixed
 * order. For each Present property it writes the key and passes the Present wrapper to that
 * field's adapter chain. Absent properties add nothing. The method writes names without opening or
 * closing an object, so the caller must have begun a JSON object on the writer and must close it
 * afterward.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.RequestResourceLocationType
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CpuFrequencyMetricsCollectorInitializer1 : Adapter<Any> {
  /**
   * Always throws IllegalStateException, so registering this adapter for a response field fails on
   * the first read instead of yielding a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any,
  ) {
    // The value arrives as Any to satisfy Adapter<Any>. Any object that is not a
    // RequestResourceLocationType makes this cast throw ClassCastException before anything is
    // written.
    value as RequestResourceLocationType
    // Every block below follows this pattern. An Absent field leaves no key at all rather than a
    // null key, and keys come out in the order of these checks. For example, if only tone and
    // theme are Present, the writer gets exactly two entries, "tone" first and "theme" second.
    if (value.graybox is Optional.Present) {
      // The key must be written before its value, or the JsonWriter has no name to attach the
      // value to. The literal string here is what the server receives.
      writer.name("graybox")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters, value.graybox as Optional.Present)
    }
    if (value.suppressTop10Badge is Optional.Present) {
      writer.name("suppressTop10Badge")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters, value.suppressTop10Badge as Optional.Present)
    }
    if (value.tone is Optional.Present) {
      writer.name("tone")
      // Enum-like fields such as tone, fallbackStrategy and the brand settings go through the
      // named adapters in this package. The Boolean-looking flags share Adapters.l instead.
      Adapters.e(Adapters.b(SystemMetricsCollector)).b(writer, customScalarAdapters, value.tone as Optional.Present)
    }
    if (value.fallbackStrategy is Optional.Present) {
      writer.name("fallbackStrategy")
      Adapters.e(Adapters.b(CompositeMetricsCollector)).b(writer, customScalarAdapters, value.fallbackStrategy as Optional.Present)
    }
    if (value.brandSizeBoost is Optional.Present) {
      writer.name("brandSizeBoost")
      Adapters.e(Adapters.b(SystemMetrics)).b(writer, customScalarAdapters, value.brandSizeBoost as Optional.Present)
    }
    if (value.brandPadGravity is Optional.Present) {
      writer.name("brandPadGravity")
      Adapters.e(Adapters.b(BrandPadGravityAdapter)).b(writer, customScalarAdapters,
          value.brandPadGravity as Optional.Present)
    }
    if (value.brandLogoAlign is Optional.Present) {
      writer.name("brandLogoAlign")
      Adapters.e(Adapters.b(BrandLogoAlignAdapter)).b(writer, customScalarAdapters, value.brandLogoAlign as Optional.Present)
    }
    if (value.enableLockBadgeChecks is Optional.Present) {
      writer.name("enableLockBadgeChecks")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters, value.enableLockBadgeChecks as Optional.Present)
    }
    if (value.forceGenreBranding is Optional.Present) {
      writer.name("forceGenreBranding")
      Adapters.e(Adapters.b(ForceGenreBrandingAdapter)).b(writer,
          customScalarAdapters, value.forceGenreBranding as Optional.Present)
    }
    if (value.forceBrandLogo is Optional.Present) {
      writer.name("forceBrandLogo")
      Adapters.e(Adapters.b(CompositeMetricsCollectorBuilder)).b(writer, customScalarAdapters,
          value.forceBrandLogo as Optional.Present)
    }
    if (value.gradient is Optional.Present) {
      writer.name("gradient")
      Adapters.e(Adapters.b(GradientAdapter)).b(writer, customScalarAdapters,
          value.gradient as Optional.Present)
    }
    if (value.bottomBadgeLiveNow is Optional.Present) {
      writer.name("bottomBadgeLiveNow")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.bottomBadgeLiveNow as Optional.Present)
    }
    if (value.disableBottomBadgeLive is Optional.Present) {
      writer.name("disableBottomBadgeLive")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.disableBottomBadgeLive as Optional.Present)
    }
    if (value.enableAvifFormatTest is Optional.Present) {
      writer.name("enableAvifFormatTest")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.enableAvifFormatTest as Optional.Present)
    }
    if (value.kidsBrandRealignment is Optional.Present) {
      writer.name("kidsBrandRealignment")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.kidsBrandRealignment as Optional.Present)
    }
    if (value.tvuiCapability is Optional.Present) {
      writer.name("tvuiCapability")
      // tvuiCapability is the only field here whose adapter is first wrapped by Adapters.d with
      // false before the outer wrappers. Keep that extra layer if the field's adapter is changed.
      Adapters.e(Adapters.b(Adapters.d(NetworkConnection, false))).b(writer,
          customScalarAdapters, value.tvuiCapability as Optional.Present)
    }
    if (value.preferNonWebpForOriginals is Optional.Present) {
      writer.name("preferNonWebpForOriginals")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.preferNonWebpForOriginals as Optional.Present)
    }
    if (value.badgeText is Optional.Present) {
      writer.name("badgeText")
      // badgeText goes through CpuMetrics, which writes the BadgeTextType rawValue as a plain JSON
      // string.
      Adapters.e(Adapters.b(CpuMetrics)).b(writer, customScalarAdapters,
          value.badgeText as Optional.Present)
    }
    if (value.roundedCorners is Optional.Present) {
      writer.name("roundedCorners")
      Adapters.e(Adapters.b(DeviceLocale)).b(writer, customScalarAdapters,
          value.roundedCorners as Optional.Present)
    }
    if (value.boxartForceUnbranded is Optional.Present) {
      writer.name("boxartForceUnbranded")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.boxartForceUnbranded as Optional.Present)
    }
    if (value.iconIdentifier is Optional.Present) {
      writer.name("iconIdentifier")
      Adapters.e(Adapters.b(IconIdentifierAdapter)).b(writer, customScalarAdapters,
          value.iconIdentifier as Optional.Present)
    }
    if (value.performNewContentCheck is Optional.Present) {
      writer.name("performNewContentCheck")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.performNewContentCheck as Optional.Present)
    }
    if (value.disableBottomBadgeInteractiveTrivia is Optional.Present) {
      writer.name("disableBottomBadgeInteractiveTrivia")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.disableBottomBadgeInteractiveTrivia as Optional.Present)
    }
    if (value.disablePersonalization is Optional.Present) {
      writer.name("disablePersonalization")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.disablePersonalization as Optional.Present)
    }
    if (value.identifier is Optional.Present) {
      writer.name("identifier")
      Adapters.e(Adapters.b(IdentifierAdapter)).b(writer, customScalarAdapters, value.identifier as Optional.Present)
    }
    if (value.theme is Optional.Present) {
      writer.name("theme")
      Adapters.e(Adapters.b(SystemMetricsLogger)).b(writer, customScalarAdapters, value.theme as Optional.Present)
    }
    if (value.topContentTypeBadge is Optional.Present) {
      writer.name("topContentTypeBadge")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.topContentTypeBadge as Optional.Present)
    }
    if (value.brandingTest68119OptOut is Optional.Present) {
      writer.name("brandingTest68119OptOut")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.brandingTest68119OptOut as Optional.Present)
    }
    // This is the last check. The method returns with the object still open, and the caller
    // finishes it.
    if (value.supportsStudioBranding is Optional.Present) {
      writer.name("supportsStudioBranding")
      Adapters.e(Adapters.l).b(writer, customScalarAdapters,
          value.supportsStudioBranding as Optional.Present)
    }
  }
}
