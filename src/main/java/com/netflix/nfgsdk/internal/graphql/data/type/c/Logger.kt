/*
 * Serializes the getView GraphQL input object to JSON for outgoing requests, and refuses to read
 * it back. toJson walks the optional fields in a fixed order and tests each one against
 * Optional.Present, imported here as c_2. For each present field it writes the JSON key, then
 * hands the Present wrapper to a chained adapter built from that field's own adapter object in
 * this package. It writes only names and values, never beginObject or endObject, so the caller
 * must already have opened the enclosing JSON object and must close it afterwards.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.b
import com.apollographql.apollo3.api.e
import com.apollographql.apollo3.api.Optional.Present as c_2
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.getView
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A stateless singleton, so one instance serves every call; getView is only ever written here,
 * never constructed.
 */
object Logger : Adapter<getView> {
    /**
     * The signature is required by Adapter; reader and customScalarAdapters go unused because the
     * body does nothing but throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): getView {
        // An input type only travels from client to server, so reading one is treated as a misuse
        // and throws IllegalStateException through Kotlin's error().
        error("Input type used in output position")
    }

    // Only fields that hold a present value are written.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: getView) {
        // The getter is called twice, once for the is-check and again for the cast, so this
        // pattern relies on it returning the same Optional both times. An Optional.Absent fails
        // the check, and the key is left out entirely. A Present that wraps null still has its key
        // written. Example: if only putMetric() and setIsValid() are Present, the object gets
        // pinotAppIcon and then pinotBoxShot, in that order.
        if (value.putMetric() is c_2) {
            // The name must be written before the adapter call, because the adapter writes the
            // value that follows the key. Swapping these two lines would leave a value with no
            // name inside the object.
            writer.name("pinotAppIcon")
            // The Present wrapper itself, not its unwrapped content, is passed on. The chained
            // adapter built on eventAdded therefore receives the Optional as its input.
            eventAdded.obj().b().e().b(writer, customScalarAdapters, value.putMetric() as c_2)
        }
        if (value.CompositeMetrics() is c_2) {
            writer.name("irmaAppIcon")
            accept.obj().b().e().b(writer, customScalarAdapters, value.CompositeMetrics() as c_2)
        }
        if (value.getMetric() is c_2) {
            writer.name("pinotAppIconBillboard")
            BridgeMessageAdapter.obj().b().e().b(writer, customScalarAdapters, value.getMetric() as c_2)
        }
        if (value.set() is c_2) {
            writer.name("pinotPlayGameBillboard")
            getLoggingSchema.obj().b().e().b(writer, customScalarAdapters, value.set() as c_2)
        }
        if (value.diff() is c_2) {
            writer.name("pinotAwardsBillboard")
            reinitForVppa.obj().b().e().b(writer, customScalarAdapters, value.diff() as c_2)
        }
        if (value.getMetrics() is c_2) {
            writer.name("pinotBannerWithTrailer")
            ExtLogger.obj().b().e().b(writer, customScalarAdapters, value.getMetrics() as c_2)
        }
        if (value.isValid() is c_2) {
            writer.name("pinotBoxshotWithReminder")
            endExclusiveAction.obj().b().e().b(writer, customScalarAdapters, value.isValid() as c_2)
        }
        if (value.setIsValid() is c_2) {
            writer.name("pinotBoxShot")
            cancelExclusiveAction.obj().b().e().b(writer, customScalarAdapters, value.setIsValid() as c_2)
        }
        // This equals() takes no argument, so it is a getView member that returns the
        // pinotStandardBoxshot optional, not Any.equals(other).
        if (value.equals() is c_2) {
            writer.name("pinotStandardBoxshot")
            LoggingSource.obj().b().e().b(writer, customScalarAdapters, value.equals() as c_2)
        }
        if (value.createMetrics() is c_2) {
            writer.name("pinotShortBoxshot")
            Data.obj().b().e().b(writer, customScalarAdapters, value.createMetrics() as c_2)
        }
        // The irma-prefixed keys are separate fields from their pinot-prefixed counterparts. Each
        // has its own getter and adapter, so both can be present and both are then written.
        if (value.CompositeMetricsCollector() is c_2) {
            writer.name("irmaBoxShot")
            getProcessorCountFromProc.obj().b().e().b(writer, customScalarAdapters, value.CompositeMetricsCollector() as c_2)
        }
        if (value.getSnapshot() is c_2) {
            writer.name("irmaStandardBoxshot")
            readProcFile.obj().b().e().b(writer, customScalarAdapters, value.getSnapshot() as c_2)
        }
        if (value.CompositeMetricsCollectorBuilder() is c_2) {
            writer.name("pinotBoxShotWithRank")
            failedExclusiveAction.obj().b().e().b(
                writer,
                customScalarAdapters,
                value.CompositeMetricsCollectorBuilder() as c_2
            )
        }
        // pinotRankedAppIcon is read as a property, not through a getter call, and the property
        // shares the key's name. The cast reads the property a second time instead of reusing the
        // first read.
        if (value.pinotRankedAppIcon is c_2) {
            writer.name("pinotRankedAppIcon")
            ContextType.obj().b().e().b(writer, customScalarAdapters, value.pinotRankedAppIcon as c_2)
        }
        if (value.StatefulSystemMetricsCollector() is c_2) {
            writer.name("pinotRankedBoxshot")
            addStringToJson.obj().b().e().b(writer, customScalarAdapters, value.StatefulSystemMetricsCollector() as c_2)
        }
        if (value.getLatestDiffAndReset() is c_2) {
            writer.name("pinotStandardCategoricalChip")
            MaturityLevel.obj().b().e().b(writer, customScalarAdapters, value.getLatestDiffAndReset() as c_2)
        }
        if (value.build() is c_2) {
            writer.name("pinotCharacterCircle")
            getSession.obj().b().e().b(writer, customScalarAdapters, value.build() as c_2)
        }
        if (value.getLatestDiff() is c_2) {
            writer.name("pinotContinueWatching")
            SessionEndedAdapter.obj().b().e().b(writer, customScalarAdapters, value.getLatestDiff() as c_2)
        }
        if (value.SystemMetrics() is c_2) {
            writer.name("pinotStandardContinueGameplay")
            NetflixTraceEventTypeDataAccess.obj().b().e().b(writer, customScalarAdapters, value.SystemMetrics() as c_2)
        }
        if (value.wtf() is c_2) {
            writer.name("pinotDoubleWideBoxshot")
            dumpSession.obj().b().e().b(writer, customScalarAdapters, value.wtf() as c_2)
        }
        if (value.SystemMetricsCollector() is c_2) {
            writer.name("pinotDownloadsForYouHeader")
            dumpExlusiveSessions.obj().b().e().b(writer, customScalarAdapters, value.SystemMetricsCollector() as c_2)
        }
        if (value.SystemMetricsLogger() is c_2) {
            writer.name("pinotEpisodicBillboard")
            ShareAdapter.obj().b().e().b(writer, customScalarAdapters, value.SystemMetricsLogger() as c_2)
        }
        if (value.SystemMetricsLoggerDelegate() is c_2) {
            writer.name("pinotHorizontalArtworkWithPlayback")
            LoggerState.obj().b().e().b(writer, customScalarAdapters, value.SystemMetricsLoggerDelegate() as c_2)
        }
        if (value.simpleArrayMapEquals() is c_2) {
            writer.name("irmaHorizontalArtworkWithPlayback")
            getClockTicksPerSecond.obj().b().e().b(writer, customScalarAdapters, value.simpleArrayMapEquals() as c_2)
        }
        if (value.checkNotNull() is c_2) {
            writer.name("pinotMobileAppIconDetailCard")
            getLocalLogger.obj().b().e().b(writer, customScalarAdapters, value.checkNotNull() as c_2)
        }
        if (value.Utilities() is c_2) {
            writer.name("pinotStandardBillboard")
            NetflixTraceCategory.obj().b().e().b(writer, customScalarAdapters, value.Utilities() as c_2)
        }
        if (value.copyArrayInto() is c_2) {
            writer.name("pinotStandardEducation")
            NetflixTraceEventTypeTiming.obj().b().e().b(writer, customScalarAdapters, value.copyArrayInto() as c_2)
        }
        if (value.CpuFrequencyMetrics() is c_2) {
            writer.name("pinotReminderBillboard")
            toJSONObject.obj().b().e().b(writer, customScalarAdapters, value.CpuFrequencyMetrics() as c_2)
        }
        if (value.readCoreStats() is c_2) {
            writer.name("pinotMobileAppIconBillboard")
            getSequence.obj().b().e().b(writer, customScalarAdapters, value.readCoreStats() as c_2)
        }
        if (value.getPath() is c_2) {
            writer.name("pinotCloudAppIconBillboard")
            removeIfExclusiveContext.obj().b().e().b(writer, customScalarAdapters, value.getPath() as c_2)
        }
        // Getter names such as sparseIntArrayEquals say nothing about the field they return. Only
        // the key string on the next line ties the value to the schema, so when editing, match
        // blocks by key and not by getter.
        if (value.sparseIntArrayEquals() is c_2) {
            writer.name("pinotGamesEducationBillboard")
            Platform.obj().b().e().b(writer, customScalarAdapters, value.sparseIntArrayEquals() as c_2)
        }
        if (value.CpuFrequencyMetricsCollector() is c_2) {
            writer.name("pinotStandardEducationBillboard")
            NetflixTraceStatus.obj().b().e().b(writer, customScalarAdapters, value.CpuFrequencyMetricsCollector() as c_2)
        }
        if (value.getReader() is c_2) {
            writer.name("pinotSuggestion")
            PushCredentialsRequestedStatus.obj().b().e().b(writer, customScalarAdapters, value.getReader() as c_2)
        }
        if (value.getTotalCores() is c_2) {
            writer.name("irmaSuggestion")
            readFieldAsS.obj().b().e().b(writer, customScalarAdapters, value.getTotalCores() as c_2)
        }
        // value.accept() is a getView getter for pinotTallPanel. The adapter object named accept,
        // used for irmaAppIcon, is a different symbol.
        if (value.accept() is c_2) {
            writer.name("pinotTallPanel")
            SampleEvent.obj().b().e().b(writer, customScalarAdapters, value.accept() as c_2)
        }
        if (value.CpuFrequencyMetricsCollectorInitializer() is c_2) {
            writer.name("pinotTitleCardWithCharacter")
            TraceEventFormatTypeX.obj().b().e().b(
                writer,
                customScalarAdapters,
                value.CpuFrequencyMetricsCollectorInitializer() as c_2
            )
        }
        // This is another property-style read whose name matches its key; like pinotRankedAppIcon,
        // it is accessed twice per block.
        if (value.pinotTrailerWithAppIcon is c_2) {
            writer.name("pinotTrailerWithAppIcon")
            TimingEventArgs.obj().b().e().b(writer, customScalarAdapters, value.pinotTrailerWithAppIcon as c_2)
        }
        if (value.CpuFrequencyMetricsCollectorInitializer1() is c_2) {
            writer.name("pinotTripleWideBoxshot")
            Tracked.obj().b().e().b(writer, customScalarAdapters, value.CpuFrequencyMetricsCollectorInitializer1() as c_2)
        }
        if (value.CpuMetricsCollector() is c_2) {
            writer.name("pinotPausedPlaybackAd")
            PlatformErrorReporter.obj().b().e().b(writer, customScalarAdapters, value.CpuMetricsCollector() as c_2)
        }
        // value.readProcFile() is a getter that supplies pinotEclipseSmallBoxshot. The
        // readProcFile object that writes irmaStandardBoxshot is a separate symbol, so changing
        // one leaves the other untouched.
        if (value.readProcFile() is c_2) {
            writer.name("pinotEclipseSmallBoxshot")
            cancelSession.obj().b().e().b(writer, customScalarAdapters, value.readProcFile() as c_2)
        }
        if (value.CpuMetrics() is c_2) {
            writer.name("pinotPrelaunchBillboard")
            getSchemaVersion.obj().b().e().b(writer, customScalarAdapters, value.CpuMetrics() as c_2)
        }
        // value.readFieldAsS() feeds pinotSpecialLaunchBillboard, while the readFieldAsS adapter
        // object writes irmaSuggestion. The same name refers to two unrelated members.
        if (value.readFieldAsS() is c_2) {
            writer.name("pinotSpecialLaunchBillboard")
            Exclusive.obj().b().e().b(writer, customScalarAdapters, value.readFieldAsS() as c_2)
        }
        // value.getClockTicksPerSecond() is the getter for this key, and the
        // getClockTicksPerSecond adapter object belongs to irmaHorizontalArtworkWithPlayback.
        if (value.getClockTicksPerSecond() is c_2) {
            writer.name("pinotEclipseExtraSmallContinueWatching")
            endSession.obj().b().e().b(writer, customScalarAdapters, value.getClockTicksPerSecond() as c_2)
        }
        if (value.ProcFileReader() is c_2) {
            writer.name("pinotSmallBoxshot")
            HistogramBucket.obj().b().e().b(writer, customScalarAdapters, value.ProcFileReader() as c_2)
        }
        if (value.CpuMetricsCollectorInitializer() is c_2) {
            writer.name("pinotTextCard")
            getMax.obj().b().e().b(writer, customScalarAdapters, value.CpuMetricsCollectorInitializer() as c_2)
        }
        if (value.start() is c_2) {
            // Prefixed keys such as this CREX_ name are written verbatim and must match the input
            // field name in the GraphQL schema exactly. A renamed key would send a field the
            // server does not declare.
            writer.name("CREX_pinotConversationalCard")
            // checkNotNull here is an adapter object in this package, used as a value with .obj().
            // It is not the Kotlin standard-library function of that name.
            checkNotNull.obj().b().e().b(writer, customScalarAdapters, value.start() as c_2)
        }
        if (value.hasNext() is c_2) {
            writer.name("CREX_pinotSuggestion")
            CpuFrequencyMetrics.obj().b().e().b(writer, customScalarAdapters, value.hasNext() as c_2)
        }
        if (value.reset() is c_2) {
            writer.name("pinotStandardCard")
            JsonSerializer.obj().b().e().b(writer, customScalarAdapters, value.reset() as c_2)
        }
        if (value.rewind() is c_2) {
            writer.name("pinotRankedCard")
            getId.obj().b().e().b(writer, customScalarAdapters, value.rewind() as c_2)
        }
        if (value.skipLines() is c_2) {
            writer.name("pinotStandardDestination")
            NetlixAppState.obj().b().e().b(writer, customScalarAdapters, value.skipLines() as c_2)
        }
        if (value.readNumber() is c_2) {
            writer.name("pinotEmphasizedDestination")
            getAllSnapshotsToSend.obj().b().e().b(writer, customScalarAdapters, value.readNumber() as c_2)
        }
        if (value.skipSpaces() is c_2) {
            writer.name("pinotStandardEpisodic")
            PushNotificationsRegistrationType.obj().b().e().b(writer, customScalarAdapters, value.skipSpaces() as c_2)
        }
        if (value.next() is c_2) {
            writer.name("pinotCommonArtworkEpisodic")
            existExclusiveSession.obj().b().e().b(writer, customScalarAdapters, value.next() as c_2)
        }
        if (value.Sysconf() is c_2) {
            writer.name("pinotStandardMobileAppIcon")
            PushNotificationType.obj().b().e().b(writer, customScalarAdapters, value.Sysconf() as c_2)
        }
        if (value.skipPast() is c_2) {
            writer.name("pinotStandardCloudAppIcon")
            LoggingSchema.obj().b().e().b(writer, customScalarAdapters, value.skipPast() as c_2)
        }
        if (value.ProcFileReaderParseException() is c_2) {
            writer.name("pinotPostPlayStandardTile")
            PlatformPlatformImpl.obj().b().e().b(
                writer,
                customScalarAdapters,
                value.ProcFileReaderParseException() as c_2
            )
        }
        // This third property-style field follows the same double-read pattern as
        // pinotRankedAppIcon and pinotTrailerWithAppIcon.
        if (value.pinotPostPlayStandardTitleArt is c_2) {
            writer.name("pinotPostPlayStandardTitleArt")
            AppStartType.obj().b().e().b(writer, customScalarAdapters, value.pinotPostPlayStandardTitleArt as c_2)
        }
        if (value.getScClkTck() is c_2) {
            writer.name("pinotPostPlayActionTitleArt")
            PlatformLocalLogger.obj().b().e().b(writer, customScalarAdapters, value.getScClkTck() as c_2)
        }
        if (value.DeviceBatteryMetricsCollector() is c_2) {
            writer.name("pinotPostPlayCountdownTile")
            // error here is an adapter object in this package, not the Kotlin error() function
            // that fromJson calls to throw.
            error.obj().b().e().b(writer, customScalarAdapters, value.DeviceBatteryMetricsCollector() as c_2)
        }
        if (value.getScNProcessorsConf() is c_2) {
            writer.name("pinotPostPlayPreviewTile")
            debug.obj().b().e().b(writer, customScalarAdapters, value.getScNProcessorsConf() as c_2)
        }
        if (value.logReflectionException() is c_2) {
            writer.name("pinotPostPlayStandardTeaser")
            isDebug.obj().b().e().b(writer, customScalarAdapters, value.logReflectionException() as c_2)
        }
        if (value.DeviceBatteryMetrics() is c_2) {
            // The ab67034_ prefix is part of the key string and is written exactly as it stands,
            // like the AB70657_ key further down.
            writer.name("ab67034_pinotVerticalClipCard")
            // diff here, and set in the next block, are adapter objects in this package.
            // value.diff() and value.set() in earlier blocks are getView getters for
            // pinotAwardsBillboard and pinotPlayGameBillboard.
            diff.obj().b().e().b(writer, customScalarAdapters, value.DeviceBatteryMetrics() as c_2)
        }
        if (value.fromLibcore() is c_2) {
            writer.name("ab67034_pinotVerticalClipTile")
            set.obj().b().e().b(writer, customScalarAdapters, value.fromLibcore() as c_2)
        }
        if (value.getBatteryIntent() is c_2) {
            writer.name("pinotSmallGameUpdateWithAppIcon")
            InputKind.obj().b().e().b(writer, customScalarAdapters, value.getBatteryIntent() as c_2)
        }
        if (value.isCharging() is c_2) {
            writer.name("AB70657_pinotStandardSpotlight")
            getMetric.obj().b().e().b(writer, customScalarAdapters, value.isCharging() as c_2)
        }
        // This is the last field written. A new optional field needs its own block, and where that
        // block sits among the others sets where its key appears in the output.
        if (value.logIncorrectSequence() is c_2) {
            writer.name("pinotCharacterAppIconWithTrailer")
            removeContext.obj().b().e().b(writer, customScalarAdapters, value.logIncorrectSequence() as c_2)
        }
    }
}
