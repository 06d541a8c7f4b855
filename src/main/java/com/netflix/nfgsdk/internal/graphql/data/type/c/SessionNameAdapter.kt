/*
 * Writes a SessionName input object as a set of optional keyed entries, one per layout field. Each
 * entry is emitted only when its Optional is Present, and each goes through its own adapter
 * wrapped in obj, nullable and present. Reading is refused. Keys are written in the fixed order of
 * the checks below. Several fields delegate to adapters in this package: ParentViewAdapter,
 * RunTestAdapter and SessionCanceledAdapter each add their own nested "base" key. Every branch is
 * independent, and a field that is Absent leaves no trace in the output.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.SessionName
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionNameAdapter : Adapter<SessionName> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionName {
        // Parsing always fails with IllegalStateException, so SessionName can appear only in input
        // positions.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SessionName
    ) {
        // Every block follows the same pattern: test for Optional.Present, write the key, then
        // hand the smart-cast Optional to the chain. present() unwraps it, nullable() writes JSON
        // null for a null payload, and obj() brackets a non-null payload in braces. For example,
        // pinotBanner = Present(null) yields "pinotBanner": null, while Absent yields nothing.
        if (value.pinotBanner is Optional.Present) {
            writer.name("pinotBanner")
            PinotBannerInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotBanner)
        }
        if (value.pinotBillboard is Optional.Present) {
            writer.name("pinotBillboard")
            PinotBillboardInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotBillboard)
        }
        if (value.pinotCategorical is Optional.Present) {
            writer.name("pinotCategorical")
            PinotCategoricalInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotCategorical)
        }
        if (value.pinotCharacter is Optional.Present) {
            writer.name("pinotCharacter")
            PinotCharacterInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotCharacter)
        }
        if (value.pinotCreatorHome is Optional.Present) {
            writer.name("pinotCreatorHome")
            PinotCreatorHomeInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotCreatorHome)
        }
        // The key is irmaCreatorHome but the adapter is CpuMetricsCollector. The key string, not
        // the adapter name, decides the output field, so the key and its adapter must stay paired
        // as written.
        if (value.irmaCreatorHome is Optional.Present) {
            writer.name("irmaCreatorHome")
            CpuMetricsCollector.obj().nullable().present().toJson(writer, customScalarAdapters, value.irmaCreatorHome)
        }
        if (value.pinotKidsFavorites is Optional.Present) {
            writer.name("pinotKidsFavorites")
            NetflixAppPlatformNetflixAppPlatformImpl.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotKidsFavorites)
        }
        if (value.pinotMultiColumnWithChevron is Optional.Present) {
            writer.name("pinotMultiColumnWithChevron")
            PinotMultiColumnWithChevronInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotMultiColumnWithChevron)
        }
        // From here through pinotTrailers, the adapter names have nothing to do with their keys.
        // Each key is emitted exactly as spelled, so renaming an adapter changes nothing in the
        // output, while editing a key string does.
        if (value.pinotReminderHoverSoon is Optional.Present) {
            writer.name("pinotReminderHoverSoon")
            DataAccessEvent.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotReminderHoverSoon)
        }
        if (value.pinotStandard is Optional.Present) {
            writer.name("pinotStandard")
            NetworkCallEvent.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandard)
        }
        if (value.pinotSuggestions is Optional.Present) {
            writer.name("pinotSuggestions")
            ProfileSettings.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotSuggestions)
        }
        if (value.pinotTallPanel is Optional.Present) {
            writer.name("pinotTallPanel")
            SummaryStatistics.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotTallPanel)
        }
        if (value.pinotTextButtonWithChevron is Optional.Present) {
            writer.name("pinotTextButtonWithChevron")
            ShareInfo.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotTextButtonWithChevron)
        }
        if (value.pinotTrailers is Optional.Present) {
            writer.name("pinotTrailers")
            TimingEvent.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotTrailers)
        }
        // pinotMultiHeadline and pinotEmpty go back to adapter names that match their keys.
        // pinotEmpty is an ordinary keyed field, written as an object or null like the rest, not a
        // marker for an empty input.
        if (value.pinotMultiHeadline is Optional.Present) {
            writer.name("pinotMultiHeadline")
            PinotMultiHeadlineInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotMultiHeadline)
        }
        if (value.pinotEmpty is Optional.Present) {
            writer.name("pinotEmpty")
            PinotEmptyInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEmpty)
        }
        // pinotContinueWatching goes through SessionCanceledAdapter, which writes its metric field
        // under "base". This gives {"pinotContinueWatching": {"base": ...}} when metric is Present
        // and {"pinotContinueWatching": {}} when it is Absent.
        if (value.pinotContinueWatching is Optional.Present) {
            writer.name("pinotContinueWatching")
            SessionCanceledAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotContinueWatching)
        }
        if (value.pinotStandardContinueEngaging is Optional.Present) {
            writer.name("pinotStandardContinueEngaging")
            NetflixTraceEventTypeSample.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotStandardContinueEngaging)
        }
        // pinotEclipseLarge nests the output of ParentViewAdapter the same way, with its value
        // field landing under "base".
        if (value.pinotEclipseLarge is Optional.Present) {
            writer.name("pinotEclipseLarge")
            ParentViewAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEclipseLarge)
        }
        if (value.pinotEclipseMedium is Optional.Present) {
            writer.name("pinotEclipseMedium")
            PinotEclipseMediumInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEclipseMedium)
        }
        if (value.pinotEclipseMediumGames is Optional.Present) {
            writer.name("pinotEclipseMediumGames")
            PinotEclipseMediumGamesInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEclipseMediumGames)
        }
        // pinotEclipseSmall likewise nests RunTestAdapter, so its value field also appears as
        // "base". An Absent inner value leaves an empty object.
        if (value.pinotEclipseSmall is Optional.Present) {
            writer.name("pinotEclipseSmall")
            RunTestAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEclipseSmall)
        }
        if (value.pinotEclipseExtraSmall is Optional.Present) {
            writer.name("pinotEclipseExtraSmall")
            PinotEclipseExtraSmallInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotEclipseExtraSmall)
        }
        if (value.pinotSmall is Optional.Present) {
            writer.name("pinotSmall")
            PinotSmallInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotSmall)
        }
        if (value.pinotExtraSmall is Optional.Present) {
            writer.name("pinotExtraSmall")
            PinotExtraSmallInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotExtraSmall)
        }
        if (value.pinotVerticallyOrderedMultiRow is Optional.Present) {
            writer.name("pinotVerticallyOrderedMultiRow")
            PinotVerticallyOrderedMultiRowInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotVerticallyOrderedMultiRow)
        }
        // pinotAccessibilityEmpty is independent of pinotEmpty; setting one does not cause the
        // other to be written.
        if (value.pinotAccessibilityEmpty is Optional.Present) {
            writer.name("pinotAccessibilityEmpty")
            PinotAccessibilityEmptyInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotAccessibilityEmpty)
        }
        if (value.pinotPostPlayPreview is Optional.Present) {
            writer.name("pinotPostPlayPreview")
            PinotPostPlayPreviewInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotPostPlayPreview)
        }
        // pinotMessagingHeader is written by MobileConnection, while its footer uses
        // PinotMessagingFooterInputAdapter. The two keys are independent, so either may be present
        // without the other.
        if (value.pinotMessagingHeader is Optional.Present) {
            writer.name("pinotMessagingHeader")
            MobileConnection.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotMessagingHeader)
        }
        if (value.pinotMessagingFooter is Optional.Present) {
            writer.name("pinotMessagingFooter")
            PinotMessagingFooterInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pinotMessagingFooter)
        }
        // The prefixed keys below, CREX_ and the ab-prefixed ones, are written verbatim, case
        // included. The prefix is part of the field name and must not be normalized.
        if (value.CREX_pinotOptIn is Optional.Present) {
            writer.name("CREX_pinotOptIn")
            PinotOptInInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.CREX_pinotOptIn)
        }
        // The three ab67034_ entries share a prefix but are separate keys with their own adapters,
        // so each is gated only by its own Optional.
        if (value.ab67034_pinotVerticalClipGrid is Optional.Present) {
            writer.name("ab67034_pinotVerticalClipGrid")
            PinotVerticalClipGridInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab67034_pinotVerticalClipGrid)
        }
        if (value.ab67034_pinotVerticalClipFan is Optional.Present) {
            writer.name("ab67034_pinotVerticalClipFan")
            PinotVerticalClipFanInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab67034_pinotVerticalClipFan)
        }
        if (value.ab67034_pinotVerticalClipTall is Optional.Present) {
            writer.name("ab67034_pinotVerticalClipTall")
            PinotVerticalClipTallInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ab67034_pinotVerticalClipTall)
        }
        // AB70657_pinotSpotlight is the last key written. It uses uppercase AB, unlike the
        // ab67034_ keys above, and that exact spelling is what is written to the output.
        if (value.AB70657_pinotSpotlight is Optional.Present) {
            writer.name("AB70657_pinotSpotlight")
            CompositeMetrics.obj().nullable().present().toJson(writer, customScalarAdapters, value.AB70657_pinotSpotlight)
        }
    }
}
