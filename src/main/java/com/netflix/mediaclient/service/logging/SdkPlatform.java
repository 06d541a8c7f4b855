/*
 * Adapts the app to the client logging library's platform interface. It names the logging source,
 * schema and schema version, supplies the clock, and exposes a local logger and an error reporter.
 * The local logger forwards each debug and error call to the app Log under a single tag, and it
 * reports debug mode from DeviceUtils.isDebugBuild. Timestamps come from LoggingClock, which
 * LoggingSetup.init initializes after starting the Logger with this platform. reInit rebuilds all
 * contexts through LoggingSetup.addContexts.
 */
package com.netflix.mediaclient.service.logging;

import com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl;
import com.netflix.cl.Platform;
import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;
import com.netflix.mediaclient.Log;
import com.netflix.games.AppHolder;
import com.netflix.mediaclient.util.DeviceUtils;

public final class SdkPlatform implements NetflixAppPlatform$NetflixAppPlatformImpl {
    /**
     * Created once per SdkPlatform and returned by getLocalLogger. The varargs overloads pass
     * their format string and arguments to Log.debugf and Log.errorf.
     */
    private final Platform.LocalLogger localLogger = new Platform.LocalLogger() {
        @Override // com.netflix.cl.Platform.LocalLogger
        public boolean isDebug() {
            return DeviceUtils.isDebugBuild();
        }

        @Override // com.netflix.cl.Platform.LocalLogger
        public void debug(String message) {
            Log.debug("nf_log_clv2_SDKPlatform", message);
        }

        @Override // com.netflix.cl.Platform.LocalLogger
        public void debug(String s, Object... objects) {
            Log.debugf("nf_log_clv2_SDKPlatform", s, objects);
        }

        @Override // com.netflix.cl.Platform.LocalLogger
        public void error(String message) {
            Log.error("nf_log_clv2_SDKPlatform", message);
        }

        @Override // com.netflix.cl.Platform.LocalLogger
        public void error(String s, Object... objects) {
            Log.errorf("nf_log_clv2_SDKPlatform", s, objects);
        }
    };
    private final Platform.ErrorReporter errorReporter = new Platform.ErrorReporter() {
        @Override // com.netflix.cl.Platform.ErrorReporter
        public void logHandledException(String s) {
        }

        @Override // com.netflix.cl.Platform.ErrorReporter
        public void logHandledException(String s, Throwable throwable) {
        }
    };

    @Override // com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl
    public final LoggingSource getLoggingSource() {
        // The source and schema are fixed enum constants that do not depend on the device or the
        // build.
        return LoggingSource.androidGame;
    }

    @Override // com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl
    public final String getSchemaVersion() {
        return "4.0.7-1.789.0";
    }

    @Override // com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl
    public final LoggingSchema getLoggingSchema() {
        return LoggingSchema.netflixApp;
    }

    @Override // com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl
    public final Platform.LocalLogger getLocalLogger() {
        return this.localLogger;
    }

    @Override // com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl
    public final Platform.ErrorReporter getErrorReporter() {
        return this.errorReporter;
    }

    @Override // com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl
    public final long getCurrentTimeInMs() {
        // Library timestamps come from LoggingClock.currentTimeMs, the clock that
        // LoggingSetup.init sets up.
        return LoggingClock.currentTimeMs();
    }

    @Override // com.netflix.cl.NetflixAppPlatform$NetflixAppPlatformImpl
    public final void reInit() {
        // The library passes no Context, so the application-wide one from AppHolder is used
        // to rebuild every context.
        LoggingSetup.addContexts(AppHolder.INSTANCE.getContext());
    }
}
