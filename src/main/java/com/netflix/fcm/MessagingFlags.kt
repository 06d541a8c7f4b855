package com.netflix.fcm

import android.content.pm.PackageManager
import android.os.Bundle

import com.netflix.games.AppHolder as AppContext
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AutomationUtils
import com.netflix.mediaclient.util.PreferenceUtils

/**
 * Utility flags for experimenting with Messaging integrations.
 *
 * AndroidManifest can be configured with NGP SDK-specific manifest values
 * for default behavior of an application.
 */
object MessagingFlags {

    /**
     * Lazy, so the package manager is queried once, on the first flag read. Manifest values are
     * then fixed for the life of the process.
     */
    private val metaData by lazy { applicationMetaData() }

    private fun applicationMetaData(): Bundle =
        AppContext.context.packageManager.getApplicationInfo(AppContext.context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY

    /**
     * Utility check that an onboarding-specific Messaging flag was enabled.
     *
     * A test override in `automation_ngpEnableMessagingEasyMode` takes precedence over the manifest value.
     */
    fun isEasyModeEnabled(): Boolean {
        // Test overrides are read only while automation is enabled. In normal runs the manifest
        // alone decides.
        if (AutomationUtils.isUnderAutomation()) {
            // toBooleanStrictOrNull accepts only "true" or "false". A missing key or any other
            // text falls through to the manifest value.
            val override = PreferenceUtils.getString(AppContext.context, "automation_ngpEnableMessagingEasyMode", null)?.toBooleanStrictOrNull()
            if (override != null) {
                Log.w("nf_MessagingOnboardingFlags", "Messaging easy mode test override enabled: $override")
                return override
            }
        }

        // An absent manifest key counts as false.
        return metaData.getBoolean("com.netflix.nfgsdk.ngpEnableMessagingEasyMode", false)
            .also { enabled -> Log.v("nf_MessagingOnboardingFlags", "Messaging easy mode enabled in manifest: $enabled") }
    }

    /**
     * Utility check whether auto push subscription consent is disabled.
     *
     * A test override in `automation_ngpDisableAutoPushConsent` takes precedence over the manifest value.
     */
    fun isAutoPushConsentDisabled(): Boolean {
        // Auto push consent is only handled in Messaging Easy Mode.
        if (!isEasyModeEnabled()) {
            // This returns before the automation override is read. Without easy mode, that
            // override can never turn auto push consent back on.
            Log.w("nf_MessagingOnboardingFlags", "Messaging auto push consent disabled because easy mode is not enabled")
            return true
        }

        if (AutomationUtils.isUnderAutomation()) {
            val override = PreferenceUtils.getString(AppContext.context, "automation_ngpDisableAutoPushConsent", null)?.toBooleanStrictOrNull()
            if (override != null) {
                Log.w("nf_MessagingOnboardingFlags", "Messaging test override for auto push consent disabled: $override")
                return override
            }
        }

        return metaData.getBoolean("com.netflix.nfgsdk.ngpDisableAutoPushConsent", false)
            .also { enabled -> Log.v("nf_MessagingOnboardingFlags", "Messaging auto push consent disabled in manifest: $enabled") }
    }
}
