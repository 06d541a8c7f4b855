/*
 * Turns crypto and DRM failures into app statuses, reports them, and tracks whether DRM errors are
 * recurring. getStatus maps a thrown error to a CommonStatus. onError sends an ErrorOccurred
 * analytics event and writes the failure to the log and the crash reporter. The companion keeps
 * one persisted timestamp of the last DRM error in preferences. isRecentDrmError reads and
 * overwrites that timestamp in one step, and clearLastError resets it.
 */
package com.netflix.mediaclient.service.deviceauth.crypto

import android.content.Context
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClLogger
import com.netflix.games.internal.Clock
import com.netflix.games.performance.crashreporting.MetricsHolder as CrashReporting
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.error.category.ErrorCategory as ErrorSource
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class CryptoErrorManager(private val context: Context,
                         private val clLogger: ClLogger) : CryptoErrorHandler {

    override fun getStatus(error: Throwable): Status {
        // The three key exceptions are matched first, so they keep their own status even if they
        // also extend RuntimeException.
        return when (error) {
            is KeyRequestFailedException -> CommonStatus.DRM_KEY_REQUEST_FAILED
            is ProvideKeyResponseFailedException -> CommonStatus.DRM_PROVIDE_KEY_RESPONSE_FAILED
            is RestoreKeyFailedException -> CommonStatus.DRM_KEYS_RESTORE_FAILED
            is RuntimeException -> {
                // A lookup failure counts as lost connectivity only when the device also lacks the
                // required network capabilities; otherwise it is a generic crypto failure.
                if (error.cause is UnknownHostException
                        && !ConnectivityUtils.hasRequiredCapabilities(context)) {
                    CommonStatus.NO_CONNECTIVITY
                } else {
                    CommonStatus.GENERIC_CRYPTO_FAILURE
                }
            }
            else -> CommonStatus.GENERIC_CRYPTO_FAILURE
        }
    }

    /**
     * The event records the status code's name and numeric value as error details, along with the
     * error's stack trace text and the current game play session ID.
     */
    override fun onError(from: ErrorSource, msl: StatusCode, error: Throwable?) {
        clLogger.logEvent(ErrorOccurred(
                null,
                null,
                ErrorType.drm,
                ErrorDetails(
                        msl.name,
                        msl.getValue().toString(),
                        false,
                        Log.getStackTraceString(error),
                        null),
                NetflixPlatformProvider.gamePlaySessionId,
                null))

        // Only a real throwable goes to the crash reporter; without one, just the status code is
        // logged.
        if (error != null) {
            Log.error("nf_cryptoErrorManager", msl.toString(), error)
            CrashReporting.crashReporter.logHandledException(error)
            return
        }
        Log.error("nf_cryptoErrorManager", msl.toString())
    }

    companion object {
        /**
         * Fifteen minutes, which is 900,000 ms.
         */
        private val ERROR_WINDOW_MS = TimeUnit.MINUTES.toMillis(15)
        fun errorWindowMs(): kotlin.Long = ERROR_WINDOW_MS

        // Records the current error time and reports whether the previous one lies within the window.
        private fun hasRecentError(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            val now = Clock.now()
            val lastError = PreferenceUtils.getLong(context, "nf_drm_last_error_timestamp", 0L)
            PreferenceUtils.putLong(context, "nf_drm_last_error_timestamp", now)
            // A stored 0 means no earlier error. Example: a stored time of 1,000,000 and now of
            // 1,500,000 gives 1,500,000 < 1,900,000, so the result is true.
            return lastError != 0L && now < (lastError + errorWindowMs())
        }

        /**
         * Only the three MediaDrm key codes are tracked; any other code returns false and leaves
         * the stored timestamp untouched. A null context also returns false and records nothing.
         */
        fun isRecentDrmError(context: Context?, msl: StatusCode): Boolean {
            if (!isDrmErrorCode(msl)) {
                return false
            }
            return hasRecentError(context)
        }

        private fun isDrmErrorCode(msl: StatusCode): Boolean {
            when (msl) {
                StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST,
                StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE,
                StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED -> return true
                else -> return false
            }
        }

        @JvmStatic
        fun clearLastError(context: Context) {
            PreferenceUtils.remove(context, "nf_drm_last_error_timestamp")
        }
    }
}
