/*
 * Runs device authentication for the agent: initAgent launches one coroutine that loads the DRM
 * ids, may read the shared device id, builds the ESN provider, then creates the crypto manager and
 * checks ESN migration, and it passes the first non-OK status, or OK, to onInitComplete. Each step
 * runs only after the one before it succeeded, so esn is set before anything reads it. The device
 * id is shared with other apps through one NgpStoreApi and guarded by DeviceIdMutex. This agent
 * locks the mutex when the store holds no token, and onDeviceIdReceived unlocks it after taking
 * the id from a server response. Failures go both to statusReporter and to a logged ErrorOccurred
 * event.
 */
package com.netflix.mediaclient.service.deviceauth

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.device.DeviceIdentityProvider
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.DeviceIdStoreState
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.config.ConfigStore
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AndroidSdkConfig as DeviceConfig
import com.netflix.mediaclient.service.deviceauth.drm.CryptoManager
import com.netflix.mediaclient.service.deviceauth.drm.CryptoManagerFactory
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorHandler as DrmErrorReporter
import com.netflix.mediaclient.service.deviceauth.drm.WidevineIdLoader
import com.netflix.mediaclient.service.deviceauth.esn.EsnFactory
import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import com.netflix.mediaclient.service.error.category.ErrorCategory
import com.netflix.mediaclient.service.logging.ErrorLoggingManager
import com.netflix.mediaclient.service.user.SsoConfig
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.MediaDrmUtils as DrmUtils
import com.netflix.mediaclient.service.deviceauth.EsnMigrationResult as EsnMigrationState
import com.netflix.mediaclient.service.deviceauth.SharedStorageUtils as SharedDeviceIdStore
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.cp.DeviceIdMutex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The launch in initAgent runs on the coroutineContext given here, which is Dispatchers.IO unless
 * a caller passes another one.
 */
class DeviceAuthAgent constructor(context: PlatformClientContext, tags: List<String>, logger: ClLogger, private val statusReporter: DrmErrorReporter, override val coroutineContext: CoroutineContext = Dispatchers.IO) : ServiceAgent(context, tags, logger), IDeviceAuthAgent {

    /**
     * Null until shared storage yields a token or onDeviceIdReceived supplies one;
     * onSsoTokenReceived stores no token while it is null.
     */
    private var deviceId: String? = null
    /**
     * Assigned only when createEsnInternal succeeds; reading it earlier, through getEsnProvider or
     * checkEsnMigration, throws UninitializedPropertyAccessException.
     */
    private lateinit var esn: EsnProvider
    private var forceEsnMigration = false
    /**
     * Starts as the force flag in initAgent and is only ever raised to true by checkEsnMigration,
     * so only a new initAgent can clear it.
     */
    private var esnMigrationNeeded = false
    /**
     * The same loader instance is handed to EsnFactory, so the ESN is built from the ids loaded in
     * loadWidevineIdsInternal.
     */
    private val widevineIdLoader = WidevineIdLoader(DrmUtils.getDrmScheme())

    init {
        Log.i(TAG, "NGP Sdk Version=%s", "1.8.1")
    }

    /**
     * One store is created on first use and reused for reads, writes and mutex observation, while
     * getAgentContext builds a new AgentContext on each call.
     */
    private val ngpStore by lazy { getAgentContext().getNgpStore() }

    override fun getAgentName(): String = "DeviceAuthAgent"

    companion object {

        private const val TAG: String = "nf_deviceAuthAgent"

        /**
         * Fills ErrorDetails with the status code's name, its numeric value as text, a false flag,
         * e's stack trace and the message as a one-element array; most callers pass a null e.
         */
        private fun reportInitError(status: Status, e: Throwable?, message: String) {
            Logger.logEvent(
                ErrorOccurred(
                    null, null, ErrorType.drm, ErrorDetails(
                        status.getStatusCode().name,
                        status.getStatusCode().getValue().toString(),
                        java.lang.Boolean.FALSE,
                        Log.getStackTraceString(e),
                        arrayOf(message)
                    ), null, null
                )
            )
        }

        private fun onDeviceIdFromSharedStorage(data: NgpStoreApi.NgpDeviceIdStoreBlob?) {
            // Gets the raw blob, null included, before the caller checks it for a token.
            DeviceIdStoreState.update(data)
        }
    }

    /**
     * Times the load on the monotonic clock and maps each failure to its own status and error
     * report. The specific catches must stay above Throwable, or their cases would fall into the
     * generic branch. No exception leaves this method, so the chain in initAgent always gets a
     * status.
     */
    private fun loadWidevineIdsInternal(): Status {
        return try {
            val t1 = Clock.Monotonic.nowMillis()
            widevineIdLoader.load()
            val t2 = Clock.Monotonic.nowMillis() - t1
            Log.v(TAG, "loadWidevineIds took=%d ms", t2)
            CommonStatus.OK
        } catch (e: UnsupportedSchemeException) {
            Log.e(TAG, e, "loadWidevineIds: UnsupportedSchemeException")
            statusReporter.onError(ErrorCategory.msl, StatusCode.MSL_DRM_UNSUPPORTED_SCHEME, e)
            CommonStatus.DRM_UNSUPPORTED_SCHEME
        } catch (e: WidevineNotSupportedException) {
            Log.w(TAG, "Widevine not supported, never used before, we will not be able to recover", e)
            statusReporter.onError(ErrorCategory.msl, StatusCode.MSL_LEGACY_CRYPTO, null)
            CommonStatus.WIDEVINE_NOT_SUPPORTED
        } catch (e: WidevinePluginBadStateException) {
            Log.w(TAG, "Widevine plugin in bad state ", e)
            statusReporter.onError(ErrorCategory.msl, StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE, null)
            CommonStatus.WIDEVINE_PLUGIN_BAD_STATE
        } catch (e: IllegalStateException) {
            Log.e(TAG, e, "loadWidevineIds: IllegalStateException")
            statusReporter.onError(ErrorCategory.msl, StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION, e)
            CommonStatus.MEDIADRM_STATE_EXCEPTION
        } catch (t: Throwable) {
            Log.e(TAG, t, "loadWidevineIds: IllegalStateException")
            statusReporter.onError(ErrorCategory.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, t)
            CommonStatus.WIDEVINE_IDS_FAILURE
        }
    }

    /**
     * Builds the ESN from the app context, the device identity and the already loaded id loader;
     * on failure esn stays unassigned, and initAgent stops because the status is not OK.
     */
    private fun createEsnInternal(): Status {
        return try {
            val t1 = Clock.Monotonic.nowMillis()
            val ctx = getClientContext().getContext()
            val uniqueId = DeviceIdentityProvider.getIdentity(getAppContext())
            esn = EsnFactory(ctx, uniqueId, widevineIdLoader).create()
            val t2 = Clock.Monotonic.nowMillis() - t1
            Log.v(TAG, "createESN took=%d ms", t2)
            CommonStatus.OK
        } catch (e: MediaDrm.MediaDrmStateException) {
            Log.e(TAG, e, "MediaDrmStateException:")
            statusReporter.onError(ErrorCategory.msl, StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION, e)
            CommonStatus.MEDIADRM_STATE_EXCEPTION
        } catch (t: Throwable) {
            statusReporter.onError(ErrorCategory.msl, StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR, t)
            CommonStatus.ESN_CREATION_FAILURE
        }
    }

    /**
     * Reads from shared storage only when no device id is held yet, then creates the ESN whatever
     * that read returned; no migration decision is made here.
     */
    private suspend fun awaitEsnMigrationInternal(): Status {
        if (deviceId == null) {
            val config: DeviceConfig? = getAgentContext().getConfig(DeviceConfig::class.java)
            // Only an explicit true skips the read: a missing config, or a flag that is null or
            // false, all lead to readDeviceIdFromSharedStorage.
            if (config == null || config.isDeviceIdTokenDisabled != true) {
                Log.d(TAG, getLogPrefix() + " buildDeviceIdTokenAndEsn getting it from shared storage")
                readDeviceIdFromSharedStorage()
            }
        }
        return createEsnInternal()
    }

    // Decides whether the ESN has to be migrated; without connectivity the new ESN is saved and an error status returned.
    private fun checkEsnMigration(): Status {
        val context = getClientContext().getContext()
        val isConnected = ConnectivityUtils.hasRequiredCapabilities(context)
        getAppContext()
        val migrationState = DrmUtils.getEsnMigrationState(getAppContext(), esn)
        Log.i(TAG, "ESN migration state: $migrationState")
        // Every migration state other than NO_ESN_MIGRATION_L3 counts as a changed ESN.
        val hasEsnChanged = migrationState != EsnMigrationState.NO_ESN_MIGRATION_L3
        var status: Status = CommonStatus.OK
        if (hasEsnChanged || forceEsnMigration) {
            Log.i(TAG, "Has ESN changed: $hasEsnChanged or force ESN migration: $forceEsnMigration")
            esnMigrationNeeded = true
        }
        // Example: forced migration while offline saves the current ESN, logs the event and
        // returns ESN_MIGRATION_NO_CONNECTIVITY; the same case online returns OK with
        // isEsnMigrationNeeded true.
        if (esnMigrationNeeded && !isConnected) {
            DrmUtils.saveEsn(getAppContext(), esn.getEsn())
            status = CommonStatus.ESN_MIGRATION_NO_CONNECTIVITY
            reportInitError(status, null, "Needed ESN migration but no connectivity")
        }
        return status
    }

    override fun isEsnMigrationNeeded(): Boolean = esnMigrationNeeded

    /**
     * Always DELAYED_VERIFY for this agent.
     */
    override fun getVerifyMode(): VerifyMode = VerifyMode.DELAYED_VERIFY

    override fun getEsnProvider(): EsnProvider = esn

    override fun getDeviceId(): String? = deviceId

    /** The device's credentials (its ESN and device id) as the user agent and the session trackers read them. */
    fun getDeviceCredentials(): IDeviceAuthAgent = this

    fun lockDeviceIdMutex() {
        // Called when the store holds no token; other apps then wait until onDeviceIdReceived
        // releases it. The lock message carries this package's name.
        DeviceIdMutex.lock("Pkg " + getAppContext().getPackageName() + " initializing MSL - deviceId can be consumed once mutex is released")
    }

    override fun onDeviceIdReceived(newDeviceId: String) {
        Log.d(TAG, "Device ID already exists: " + deviceId + " and we just received it in MSL http response header: " + newDeviceId)
        // Replaces any id already held, then unlocks the mutex and writes the new id to the shared
        // store for other apps.
        this.deviceId = newDeviceId
        DeviceIdMutex.unlock()
        SharedDeviceIdStore.writeDeviceId(getAppContext(), this.ngpStore, newDeviceId)
    }

    override fun onSsoTokenReceived(ssoToken: String) {
        // Checks in order: SSO disabled drops the token silently, a missing deviceId logs an error
        // and drops it, and a false logged-in pref skips it. Only when all three pass is the token
        // written.
        if (SsoConfig.isSsoDisabled()) {
            Log.d(TAG, getLogPrefix() + " onSsoTokenReceived:: disabled")
            return
        }
        if (deviceId == null) {
            Log.e(TAG, "setSsoToken called but deviceId is missing.")
            ErrorLoggingManager.logError("Got ssoToken but missing deviceId.")
        } else if (!PreferenceUtils.getBooleanPref(getAppContext(), "nf_user_status_loggedin")) {
            Log.d(TAG, "setSsoToken skip - signup / login steps not done.")
        } else {
            Log.d(TAG, "setSsoToken saving to shared storage")
            SharedDeviceIdStore.writeSsoToken(this.ngpStore, getAppContext(), ssoToken)
        }
    }

    override fun initAgent() {
        // The one-shot pref is read and removed before the launch, so it is used up even if this
        // init fails.
        forceEsnMigration = PreferenceUtils.getBooleanPref(getAppContext(), "nf_drm_force_esn_migration")
        Log.i(TAG, "Force ESN migration: $forceEsnMigration")
        esnMigrationNeeded = forceEsnMigration
        PreferenceUtils.removePref(getAppContext(), "nf_drm_force_esn_migration")

        // launch returns at once; the outcome arrives only through onInitComplete.
        launch {
            // err holds the first failing status, and each later step runs only while err is OK.
            var err = loadWidevineIdsInternal()

            if (err == CommonStatus.OK) {
                err = awaitEsnMigrationInternal()
            }

            if (err == CommonStatus.OK) {
                err = initDeviceId()
            }

            onInitComplete(err)
        }
    }

    private suspend fun initDeviceId(): Status {
        // Turns the callback-based CryptoManagerFactory.create into a suspend call; the coroutine
        // resumes with the status from the callback that fires.
        return suspendCoroutine { emitter ->
            try {
                Log.i(TAG, "::init createCryptoInstance ")
                val start = Clock.Monotonic.elapsedMillis()
                CryptoManagerFactory.create(getClientContext().getContext(), statusReporter, this, getAgentContext().getCryptoParams(), object : CryptoManager.Callback {

                    override fun onReady() {
                        val end = Clock.elapsedMillis()
                        Log.v(TAG, "DRM manager is ready took=%d", end - start)
                        // The status becomes checkEsnMigration's, so migration is decided only
                        // once crypto is ready and relies on esn having been set earlier.
                        emitter.resume(checkEsnMigration())
                    }

                    override fun onError(status: Status) {
                        Log.e(TAG, "::init: drmError:: Failed to create MSL crypto registry $status")
                        reportInitError(status, null, "::init: drmError:: Failed to create MSL crypto registry")
                        emitter.resume(status)
                    }

                    override fun onResourceReclaimed() {
                        Log.i(TAG, "::init: drmResourceReclaimed:: NOOP")
                        // A reclaimed resource counts as success for init.
                        emitter.resume(CommonStatus.OK)
                    }
                })
            } catch (e: UnsupportedSchemeException) {
                Log.e(TAG, e, "::init: UnsupportedScheme:: Failed to create MSL crypto registry")
                val status: Status = CommonStatus.CRYPTO_UNSUPPORTED_SCHEME
                reportInitError(status, e, "::init: UnsupportedScheme:: Failed to create MSL crypto registry")
                emitter.resume(status)
            }
        }
    }

    private suspend fun readDeviceIdFromSharedStorage() {
        Log.i(TAG, "Will try to acquire deviceId mutex.")
        // Polls for the shared deviceId mutex every 200 ms, for at most 5 s.
        val acquired = withTimeoutOrNull(5000L) {
            while (true) {
                // Each pass registers one observation and waits for its value: true ends the loop,
                // false waits 200 ms and asks again. Example: true on the third observation adds
                // about 400 ms of delay.
                val locked = suspendCancellableCoroutine<Boolean> { continuation ->
                    SharedDeviceIdStore.observeDeviceIdMutex(ngpStore) { continuation.resume(it) }
                }
                if (locked) {
                    break
                }
                delay(200L)
            }
            true
        }
        // acquired is true once the mutex is seen, or null when the 5 s timeout fires; the read
        // below runs in both cases.
        Log.i(TAG, "Successfully acquired mutex for deviceId ? " + (acquired == true))
        val start = Clock.Monotonic.elapsedMillis()
        // deviceId becomes the stored token, or null; on the null path this app locks the mutex so
        // that it produces the id, which onDeviceIdReceived releases later.
        deviceId = suspendCoroutine<String?> { continuation ->
            SharedDeviceIdStore.readDeviceId(ngpStore, object : SharedDeviceIdStore.DeviceIdReadCallback {

                override fun onDeviceIdRead(data: NgpStoreApi.NgpDeviceIdStoreBlob?) {
                    val end: Long = Clock.elapsedMillis()
                    Log.i(TAG, getLogPrefix() + " ngp_store read done. Took: " + (end - start) + ", data: " + data)
                    onDeviceIdFromSharedStorage(data)

                    // Example: a blob with a token resumes with that token; a null blob or one
                    // without a token resumes with null.
                    if (data?.getDeviceIdToken() != null) {
                        Log.i(TAG, getLogPrefix() + " onDeviceIdFromSharedStorage:: deviceIdToken found:" + data.getDeviceIdToken())
                        continuation.resume(data.getDeviceIdToken())
                    } else {
                        Log.d(TAG, getLogPrefix() + " onDeviceIdFromSharedStorage:: deviceIdToken is NOT found.")
                        lockDeviceIdMutex()
                        continuation.resume(null)
                    }
                }
            })
        }
    }

    // The agent's context as the calls above name it: the app's context, the platform client context
    // it was built with, the log prefix (the package), the store shared with sibling apps, the stored
    // SDK configuration's Android block and the crypto's settings.
    private fun getAppContext() = getContext()

    private fun getClientContext() = getPlatformClientContext()

    private fun getLogPrefix() = getPackageName2()

    private fun getAgentContext() = AgentContext()

    private inner class AgentContext {
        // Each call builds a new NgpStoreApi; only the lazy ngpStore field keeps one.
        fun getNgpStore(): NgpStoreApi = NgpStoreApi.create(getPlatformClientContext(), null)

        // Reads the Android block from a new ConfigStore each call, and it may be null.
        fun getConfig(type: Class<DeviceConfig>): DeviceConfig? = ConfigStore(getContext()).getConfig().androidSdkConfig

        // Returns a new DeviceAuthSettings on every call.
        fun getCryptoParams() = DeviceAuthSettings()
    }
}
