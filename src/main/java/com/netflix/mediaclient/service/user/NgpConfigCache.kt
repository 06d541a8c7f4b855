/*
 * Serves three configs (login, registration, account upgrade) to callers, answering from a timed
 * cache or queuing the caller until a GraphQL request completes. Each fetch method checks its
 * cache, queues the callback on a miss, and starts a request unless one of that kind is already in
 * flight. The listener classes report results back through the companion helpers, which clear the
 * in-flight request, store the data and drain the queued callbacks onto the main handler. Login
 * and account upgrade data are kept as JSON in preferences, registration data only in an in-memory
 * string, and all three save times in memory.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.requests.AccountUpgradeFetcher as AccountUpgradeConfigRequest
import com.netflix.mediaclient.service.user.request.LoginConfigFetcher as LoginConfigRequest
import com.netflix.mediaclient.service.user.requests.RegistrationConfigFetcher as RegistrationConfigRequest
import com.netflix.mediaclient.util.GsonProvider as GsonUtils
import com.netflix.mediaclient.util.PreferenceUtils as PrefsUtils
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.mediaclient.service.user.UserManager as CoreStatsReader

/**
 * mslAgent supplies the GraphQL client for every request; coreStats is read for its userState and
 * passed to the registration request.
 */
internal class NgpConfigCache(
    private val context: Context,
    private val mslAgent: MslAgent,
    private val coreStats: CoreStatsReader,
) {
    /**
     * Epoch-millisecond times of the last successful save; 0 means nothing saved by this instance,
     * which fails the TTL check for any current time above 7,200,000 ms.
     */
    private var loginSavedAt: Long = 0
    private var accountUpgradeSavedAt: Long = 0
    private var registrationSavedAt: Long = 0
    /**
     * Registration JSON is held in memory only, so it is lost with this instance, unlike login and
     * account upgrade data in preferences.
     */
    private var registrationSnapshot: String? = null
    private val TAG = "nf_loginConfig"

    /**
     * Callers waiting for the next result of each kind, guarded by synchronizing on the list
     * itself and emptied by the take helpers when a result arrives; a callback added twice is
     * notified twice.
     */
    private val loginCallbacks = mutableListOf<UserAgent.NgpLoginConfigCallback>()
    private val registrationCallbacks = mutableListOf<UserAgent.NgpRegistrationConfigCallback>()
    private val accountUpgradeCallbacks = mutableListOf<UserAgent.NgpAccountUpgradeConfigCallback>()
    /**
     * Non-null while a request of that kind is in flight; the listeners null it before notifying.
     */
    private var loginRequest: LoginConfigRequest? = null
    private var registrationRequest: RegistrationConfigRequest? = null
    private var accountUpgradeRequest: AccountUpgradeConfigRequest? = null
    /**
     * 7,200,000 ms. A config saved at t=1,000,000 is served from cache through t=8,200,000
     * inclusive and is a miss from t=8,200,001.
     */
    private val cacheTtlMs = 2 * 60 * 60 * 1000 // 2 hours

    /**
     * A cache hit calls back at once on the caller's thread, while a miss queues the callback for
     * the posted notification. In both cases a new request is started when none is pending, so a
     * hit still refreshes the cache.
     */
    fun fetchLoginConfig(callback: UserAgent.NgpLoginConfigCallback) {
        val persistedJson = PrefsUtils.read(context, "ngp_login_config", null)
        val cached = persistedJson?.let { parseLoginConfig(it) }
        val cachedToken = cached?.ngpLoginConfiguration?.flowKey
        // A stored config without a flowKey counts as a miss, as do a parse failure and an expired
        // save time.
        if (cached != null && cachedToken != null && (Clock.system.currentTimeMillis() - loginSavedAt) <= cacheTtlMs) {
            Log.d(TAG, "getLoginConfig response found in cache.")
            callback.onLoginConfigSuccess(cached)
        } else {
            synchronized(loginCallbacks) { loginCallbacks.add(callback) }
        }
        // Concurrent misses share one request: later callers only join the queue.
        if (loginRequest != null) {
            Log.d(TAG, "request is already pending.")
        } else {
            loginRequest =
                LoginConfigRequest(
                    context,
                    mslAgent.getGraphQLClient(),
                    LoginConfigListener(this),
                )
            loginRequest?.fetchLoginConfig()
        }
    }

    /**
     * Same flow as fetchLoginConfig, but the cached copy comes from the in-memory snapshot rather
     * than preferences.
     */
    fun fetchRegistrationConfig(callback: UserAgent.NgpRegistrationConfigCallback) {
        val cached = registrationSnapshot?.let { parseRegistrationConfig(it) }
        // When CoreStatsReader.isUserFlagSet() returns true the snapshot is not used, even if it
        // is fresh.
        if (cached != null && (Clock.system.currentTimeMillis() - registrationSavedAt) <= cacheTtlMs && !CoreStatsReader.isUserFlagSet()) {
            Log.d(TAG, "getRegistrationConfig response found in cache. ")
            callback.onRegistrationConfigSuccess(cached)
        } else {
            synchronized(registrationCallbacks) { registrationCallbacks.add(callback) }
        }
        // True only when hasValidGuestAccount() returns exactly false and the user is
        // SignedInAwaitTos; it is passed to the request along with coreStats.
        val isNgpLoginToken = GuestModeMetrics.hasValidGuestAccount() == false &&
            coreStats.userState == UserAgent.UserState.SignedInAwaitTos
        if (registrationRequest != null) {
            Log.d(TAG, "registration request is already pending.")
        } else {
            registrationRequest =
                RegistrationConfigRequest(
                    context,
                    mslAgent.getGraphQLClient(),
                    RegistrationConfigListener(this),
                )
            registrationRequest?.fetch(isNgpLoginToken, coreStats)
        }
    }

    /**
     * Same flow as fetchLoginConfig, with no flowKey requirement on the cached data.
     */
    fun fetchAccountUpgradeConfig(callback: UserAgent.NgpAccountUpgradeConfigCallback) {
        val cachedJson = PrefsUtils.read(context, "ngp_account_upgrade_config", null)
        val cached = cachedJson?.let { parseAccountUpgradeConfig(it) }
        if (cached != null && (Clock.system.currentTimeMillis() - accountUpgradeSavedAt) <= cacheTtlMs) {
            Log.d(TAG, "getAccountUpgradeConfig response found in cache. ")
            callback.onAccountUpgradeConfigSuccess(cached)
        } else {
            synchronized(accountUpgradeCallbacks) { accountUpgradeCallbacks.add(callback) }
        }
        if (accountUpgradeRequest != null) {
            Log.d(TAG, "accountUpgradeConfig request is already pending.")
        } else {
            accountUpgradeRequest = AccountUpgradeConfigRequest(
                context,
                mslAgent.getGraphQLClient(),
                AccountUpgradeConfigListener(this),
            )
            accountUpgradeRequest?.fetch()
        }
    }

    //
    // Drop the cached login, registration and account upgrade configs
    //
    fun clearCache() {
        // Pending requests and queued callbacks are left alone, so a result still in flight fills
        // the cache again.
        registrationSnapshot = null
        registrationSavedAt = 0
        loginSavedAt = 0
        PrefsUtils.clear(context, "ngp_login_config")
        registrationSnapshot = null
        PrefsUtils.clear(context, "ngp_account_upgrade_config")
    }

    /**
     * Any throwable from Gson, including one for malformed JSON, is logged and turned into null,
     * so a corrupt stored value behaves like an empty cache.
     */
    private fun parseAccountUpgradeConfig(json: String): NgpAccountUpgradeMutation.Data? {
        return try {
            GsonUtils.getGson().fromJson(json, NgpAccountUpgradeMutation.Data::class.java)
        } catch (t: Throwable) {
            Log.e(TAG, "Failed to parse account upgrade config from persisted response")
            null
        }
    }

    private fun parseLoginConfig(json: String): NgpLoginConfigurationQuery.Data? {
        return try {
            GsonUtils.getGson().fromJson(json, NgpLoginConfigurationQuery.Data::class.java)
        } catch (t: Throwable) {
            Log.e(TAG, "Failed to parse login config from persisted response")
            null
        }
    }

    /**
     * The snapshot is reparsed on every read; no parsed object is kept.
     */
    private fun parseRegistrationConfig(json: String): NgpRegistrationConfigurationMutation.Data? {
        return try {
            GsonUtils.getGson().fromJson(json, NgpRegistrationConfigurationMutation.Data::class.java)
        } catch (t: Throwable) {
            Log.e(TAG, "Failed to parse registration config from persisted response")
            null
        }
    }

    /**
     * Copies and clears the queue in one locked step, so each queued callback goes to exactly one
     * notification and later additions wait for the next result.
     */
    private fun takeLoginCallbacks(): List<UserAgent.NgpLoginConfigCallback> {
        synchronized(loginCallbacks) {
            val snapshot = loginCallbacks.toList()
            loginCallbacks.clear()
            return snapshot
        }
    }

    /**
     * Helpers for the listener classes; being a companion object, they can read and write the
     * cache's private fields through the passed instance.
     */
    companion object {
        fun tag(cache: NgpConfigCache): String = cache.TAG

        fun notifyLoginConfigSuccess(
            cache: NgpConfigCache,
            data: NgpLoginConfigurationQuery.Data,
        ) {
            Log.d(cache.TAG, "notifyLoginConfigSuccess ${data.ngpLoginConfiguration} countryCount=${data.countries?.size}")
            val callbacks = cache.takeLoginCallbacks()
            // Callbacks are taken before posting and then run via the main handler rather than
            // inside this call, so a callback that fetches again lands in a fresh queue.
            ThreadUtils.mainHandler.post {
                for (callback in callbacks) {
                    callback.onLoginConfigSuccess(data)
                }
            }
        }

        fun clearLoginRequest(cache: NgpConfigCache, request: LoginConfigRequest?) {
            cache.loginRequest = null
        }

        /**
         * Stores the response as Gson JSON and stamps the current time, which opens the two-hour
         * window checked in fetchLoginConfig.
         */
        fun cacheLoginConfig(cache: NgpConfigCache, data: NgpLoginConfigurationQuery.Data) {
            val json = GsonUtils.getGson().toJson(data)
            PrefsUtils.write(cache.context, "ngp_login_config", json)
            cache.loginSavedAt = Clock.system.currentTimeMillis()
        }

        fun notifyLoginError(
            cache: NgpConfigCache,
            status: Status,
        ) {
            Log.d(cache.TAG, "notifyLoginConfigError $status")
            val callbacks = cache.takeLoginCallbacks()
            ThreadUtils.mainHandler.post {
                for (callback in callbacks) {
                    callback.onLoginConfigFail(status)
                }
            }
        }

        /**
         * Reads preferences with no age check; the listeners use it as the fallback after a failed
         * request, so data older than two hours can still be delivered then.
         */
        fun cachedLoginConfig(cache: NgpConfigCache) =
            PrefsUtils.read(cache.context, "ngp_login_config", null)?.let {
                cache.parseLoginConfig(it)
            }

        fun clearRegistrationRequest(
            cache: NgpConfigCache,
            request: RegistrationConfigRequest?,
        ) {
            cache.registrationRequest = null
        }

        fun cacheRegistrationConfig(
            cache: NgpConfigCache,
            data: NgpRegistrationConfigurationMutation.Data,
        ) {
            val json = GsonUtils.getGson().toJson(data)
            // The JSON string is kept instead of the object, so each later read parses it again.
            cache.registrationSnapshot = json
            cache.registrationSavedAt = Clock.system.currentTimeMillis()
        }

        fun notifyRegistrationSuccess(
            cache: NgpConfigCache,
            data: NgpRegistrationConfigurationMutation.Data,
        ) {
            Log.d(cache.TAG, "notifyRegistrationConfigSuccess ${data.ngpRegistrationConfiguration} ")
            val callbacks = cache.takeRegistrationCallbacks()
            ThreadUtils.mainHandler.post {
                for (callback in callbacks) {
                    callback.onRegistrationConfigSuccess(data)
                }
            }
        }

        fun notifyRegistrationError(
            cache: NgpConfigCache,
            status: Status,
        ) {
            Log.d(cache.TAG, "notifyRegistrationConfigError $status")
            val callbacks = cache.takeRegistrationCallbacks()
            ThreadUtils.mainHandler.post {
                for (callback in callbacks) {
                    callback.onRegistrationConfigError(status)
                }
            }
        }

        /**
         * No age check, as in cachedLoginConfig; returns null when nothing has been stored or
         * after clearCache.
         */
        fun cachedRegistrationConfig(cache: NgpConfigCache): NgpRegistrationConfigurationMutation.Data? =
            cache.registrationSnapshot?.let {
                cache.parseRegistrationConfig(it)
            }

        fun clearAccountUpgradeRequest(
            cache: NgpConfigCache,
            request: AccountUpgradeConfigRequest?,
        ) {
            cache.accountUpgradeRequest = null
        }

        fun cacheAccountUpgradeConfig(
            cache: NgpConfigCache,
            data: NgpAccountUpgradeMutation.Data,
        ) {
            // Same storage steps as cacheLoginConfig, under the account upgrade key and save time.
            val json = GsonUtils.getGson().toJson(data)
            PrefsUtils.write(cache.context, "ngp_account_upgrade_config", json)
            cache.accountUpgradeSavedAt = Clock.system.currentTimeMillis()
        }

        fun cachedAccountUpgradeConfig(cache: NgpConfigCache) =
            PrefsUtils.read(cache.context, "ngp_account_upgrade_config", null)?.let {
                cache.parseAccountUpgradeConfig(it)
            }

        fun notifyAccountUpgradeError(
            cache: NgpConfigCache,
            status: Status,
        ) {
            Log.d(cache.TAG, "notifyAccountUpgradeConfigError $status")
            // Drains the account upgrade queue and posts the error to each callback, as
            // notifyLoginError does for login.
            val callbacks = cache.takeAccountUpgradeCallbacks()
            ThreadUtils.mainHandler.post {
                for (callback in callbacks) {
                    callback.onAccountUpgradeConfigError(status)
                }
            }
        }

        fun notifyAccountUpgradeSuccess(
            cache: NgpConfigCache,
            data: NgpAccountUpgradeMutation.Data,
        ) {
            Log.d(cache.TAG, "notifyAccountUpgradeConfigSuccess ${data.putMetric} ")
            // Logs data.putMetric, then hands the same data to every queued callback on the main
            // handler.
            val callbacks = cache.takeAccountUpgradeCallbacks()
            ThreadUtils.mainHandler.post {
                for (callback in callbacks) {
                    callback.onAccountUpgradeConfigSuccess(data)
                }
            }
        }
    }

    /**
     * Same take-and-clear step as takeLoginCallbacks, for the registration queue.
     */
    private fun takeRegistrationCallbacks(): List<UserAgent.NgpRegistrationConfigCallback> {
        synchronized(registrationCallbacks) {
            val snapshot = registrationCallbacks.toList()
            registrationCallbacks.clear()
            return snapshot
        }
    }

    /**
     * Same take-and-clear step as takeLoginCallbacks, for the account upgrade queue.
     */
    private fun takeAccountUpgradeCallbacks(): List<UserAgent.NgpAccountUpgradeConfigCallback> {
        synchronized(accountUpgradeCallbacks) {
            val snapshot = accountUpgradeCallbacks.toList()
            accountUpgradeCallbacks.clear()
            return snapshot
        }
    }
}
