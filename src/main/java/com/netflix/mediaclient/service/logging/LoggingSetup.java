/*
 * Starts the client logging library with an SdkPlatform and attaches device and app context to the
 * shared Logger singleton. init creates the platform, passes it to Logger.INSTANCE.start, then
 * calls addContexts and finally LoggingClock.init, all while holding the class lock. addContexts
 * adds device, OS level, time zone offset, screen size, app and SDK version, engagement state,
 * WebView package and stored ESN as contexts. SdkPlatform.reInit calls addContexts again later
 * with the application Context. A failure while reading the WebView package is logged as an event
 * instead of being thrown.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.mobile.AndroidWebViewPackageInfo;
import com.netflix.cl.model.context.game.mobile.GameAppVersion;
import com.netflix.cl.model.context.game.mobile.GameSdkVersion;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.esn.EsnHelper;
import com.netflix.mediaclient.util.AppPackageInfo;
import com.netflix.mediaclient.util.DeviceUtils;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.util.Date;

public final class LoggingSetup {
    /**
     * The static synchronized method and the inner block both lock LoggingSetup.class, so
     * concurrent callers run the whole start sequence one at a time. Each call builds a fresh
     * platform and returns it.
     */
    public static synchronized SdkPlatform init(@NonNull Context context) {
        SdkPlatform sdkPlatform;
        synchronized (LoggingSetup.class) {
            Log.debug("nf_log_cl", "Set platform implementation to logger...");
            sdkPlatform = new SdkPlatform();
            // Contexts are added only after start has handed this platform to the Logger, and
            // LoggingClock.init runs last of all.
            Logger.INSTANCE.start(sdkPlatform);
            addContexts(context);
            LoggingClock.init(context);
        }
        return sdkPlatform;
    }

    public static void addContexts(@NonNull Context context) {
        Logger logger = Logger.INSTANCE;
        logger.addContext(new Device(EsnHelper.getDevice()));
        logger.addContext(new OsVersion(String.valueOf(Build.VERSION.SDK_INT)));
        // getOffset gives the zone's offset in milliseconds at the current instant, daylight
        // saving included; a zone two hours ahead of UTC yields 7200000.
        logger.addContext(new TimeZone((long) java.util.TimeZone.getDefault().getOffset(new Date().getTime())));
        final DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(context);
        // When no display metrics are available, the resolution context is skipped. Otherwise
        // width and height are widened to long.
        if (metrics != null) {
            logger.addContext(new ScreenResolution((long) metrics.widthPixels, (long) metrics.heightPixels));
        }
        // The version name and code are read from the app's own package through AppPackageInfo.
        logger.addContext(new GameAppVersion(AppPackageInfo.getVersionName(context), AppPackageInfo.getVersionCode(context)));
        // The SDK version is a fixed literal rather than a value read from the package.
        logger.addContext(new GameSdkVersion("1.8.1"));
        logger.addContext(new EngagementState(EngagementType.active));
        // Only the WebView lookup is guarded. An exception here becomes an ExceptionOccurred event
        // carrying the exception's message, and the ESN step below still runs.
        try {
            final PackageInfo currentWebViewPackage = WebView.getCurrentWebViewPackage();
            // A null package, or a null name or version, leaves the WebView context out. The
            // values are still written to the debug log whenever a package is returned.
            if (currentWebViewPackage != null) {
                final String packageName = currentWebViewPackage.packageName;
                final String versionName = currentWebViewPackage.versionName;
                Log.debug("nf_log_cl", "WebView package name: " + packageName + ", version: " + versionName);
                if (packageName != null && versionName != null) {
                    logger.addContext(new AndroidWebViewPackageInfo(packageName, versionName));
                }
            }
        }
        catch (final Exception ex) {
            Logger.INSTANCE.logEvent(new ExceptionOccurred(false, ex.getMessage()));
        }
        // The ESN context is only added when one has been stored
        final String storedEsn = PreferenceUtils.getString(context, "nf_drm_esn", null);
        if (StringUtils.isNotEmpty(storedEsn)) {
            Logger.INSTANCE.addContext(new Esn(storedEsn));
        }
    }
}
