/*
 * A crash reporter that records nothing: it builds and keeps a CrashReporterConfig and otherwise
 * only writes debug log lines. initialize must run first, because it fills the config that the
 * foreground callbacks, updatePlayerId and getCrashReporterConfig read. After that, each
 * foreground change or player id update replaces the config with a modified copy and passes it to
 * the single registered listener, if any.
 */
package com.netflix.games.performance.crashreporting

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppVisibilityObserver as ForegroundTracker
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.AppPackageInfo as AppVersionUtil
import com.netflix.mediaclient.util.OsUtil
import java.io.File
import java.util.UUID

open class NoOpCrashReporter(private val tag: String = "nf_NoOpCrashReporter") : CrashReporter,
    ForegroundTracker.ForegroundListener {
    protected var listener: ConfigChangeListener? = null
    /**
     * Set only by initialize; reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var config: CrashReporterConfig
    /**
     * A name-based UUID of a fixed string, so every instance and every run return the same id.
     */
    private val symbolicationId: String = UUID.nameUUIDFromBytes("ngp-1.8.1.6882f940".toByteArray()).toString()

    override fun onBackground(appView: ForegroundTracker?) {
        Log.d(tag, "onForeground false")
        // copy leaves the other fields intact; the listener receives the new object, not a mutated
        // one.
        config = config.copy(applicationIsInForeground = false)
        listener?.onConfigChanged(config)
    }

    override fun onForeground(appView: ForegroundTracker?) {
        Log.d(tag, "onForeground true")
        config = config.copy(applicationIsInForeground = true)
        listener?.onConfigChanged(config)
    }

    override fun initialize(
        context: Context, apiKey: String, appView: ForegroundTracker,
        internalUserAgent: ConfigAgent
    ) {
        val appContext: Context = context.applicationContext
        val isAppForegrounded = appView.isInForeground()
        val isAttachmentEnabled = internalUserAgent.isAttachmentEnabled()
        val applicationId = appContext.packageName
        val applicationVersion = AppVersionUtil.getVersionName(appContext)
        val applicationBuildVersion =
            AppVersionUtil.getVersionCode(appContext)
        val deviceModel = DeviceInfo.getDeviceModel()
        val osVersion = OsUtil.getOsVersion()
        // The project id slot holds apiKey, and playerId starts null until updatePlayerId fills
        // it.
        config = CrashReporterConfig(
            apiKey,
            applicationId,
            applicationVersion,
            applicationBuildVersion,
            deviceModel,
            osVersion,
            null,
            isAppForegrounded,
            isAttachmentEnabled
        )
        // Registered only after config is assigned, so a foreground callback never finds it
        // uninitialized.
        appView.addForegroundListener(this)
        Log.d(tag, "Init with token: $apiKey")
    }

    override fun getSymbolicationId(): String {
        return symbolicationId
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        Log.d(tag, "NoOP: leaveBreadcrumb")
    }

    override fun addAttachment(file: File) {
        Log.d(tag, "NoOP: addAttachment ${file.name}")
    }

    override fun removeAllAttachments() {
        Log.d(tag, "NoOP: removeAllAttachments")
    }

    override fun forceCrash() {
        Log.d(tag, "NoOP: forceCrash")
    }

    override fun addAttribute(key: String, value: String) {
        Log.d(tag, "NoOP: addAttribute { \"$key\" : \"$value\" }")
    }

    override fun logHandledException(throwable: Throwable) {
        Log.d(tag, "NoOP: logHandledException")
    }

    /**
     * The context is ignored; the stored snapshot is returned.
     */
    override fun getCrashReporterConfig(context: Context): CrashReporterConfig {
        return config
    }

    override fun updatePlayerId(playerId: String?) {
        Log.d(tag, "updatePlayerId=$playerId")
        config = config.copy(playerId = playerId)
        listener?.onConfigChanged(config)
    }

    /**
     * Keeps one listener; a second registration replaces the first.
     */
    override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        this.listener = listener
    }

    companion object
}
