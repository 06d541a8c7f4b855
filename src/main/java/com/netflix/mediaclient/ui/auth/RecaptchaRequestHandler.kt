/*
 * Runs one reCAPTCHA "login" check for an activity and reports the outcome to a callback on the
 * main handler. execute first checks Google Play services with canDoRecaptcha, then asks the
 * platform's UserAgent for the login configuration, clamps its timeout, posts a TimeoutRunnable
 * and starts the asynchronous Recaptcha init and execute. Every outcome ends in onExecuteSuccess
 * or sendError. Both remove the pending timeout and hand pendingCaller its response once, then
 * clear it. The handle kept after init is closed when the activity lifecycle reaches ON_DESTROY.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.internal.GameClock as TimeSource
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusConstants
import com.netflix.mediaclient.android.app.NetflixStatus as StatusResult
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.RecaptchaManager.RecaptchaResponse
import com.netflix.mediaclient.ui.auth.RecaptchaManager.RecaptchaResponseCallback
import com.netflix.mediaclient.util.ThreadUtils as CpuMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/** Executes a reCAPTCHA request and a timeout. Cancels timeout when execute succeeds/fails. */
class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaResponseCallback
) : LifecycleObserver {
    /**
     * Set only once init succeeds on a live activity, so it stays null when init fails or never
     * runs.
     */
    private var recaptchaHandle: RecaptchaHandle? = null

    /** Pending timeout, removed once the request completes */
    private var timeoutRunnable: TimeoutRunnable? = null
    /**
     * One-shot reference: the first response clears it, so a timeout firing after a result, or a
     * result arriving after the timeout, posts a callback that does nothing.
     */
    private var pendingCaller: RecaptchaResponseCallback? = caller

    /**
     * Registering at construction lets onDestroy close the handle without any call from the owner.
     */
    init {
        // tie the life of this object to the lifecycle of the activity, will call onDestroy when
        // the activity is getting destroyed
        activity.lifecycle.addObserver(this)
    }

    /**
     * Each early failure path calls sendError with latency -1 and returns, because no reCAPTCHA
     * timing has started yet.
     */
    fun execute() {
        val canDoRecaptcha = canDoRecaptcha(activity)
        Log.d(TAG, "canDoRecaptcha result=${canDoRecaptcha}")
        if (canDoRecaptcha.isError) {
            sendError(StatusResult(canDoRecaptcha), -1)
            return
        }

        // if this condition is not true, platform is not ready
        if (NetflixPlatformProvider.netflixPlatformProperty?.isReady() == true) {
            // look up the user agent from the platform services
            val userAgent = NetflixPlatformProvider.netflixPlatformProperty
                ?.getAgent(UserAgent::class.java)
            // A ready platform without a UserAgent falls through to the same
            // NGP_PLATFORM_NOT_CREATED error as an unready platform.
            if (userAgent != null) {
                userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                    override fun onLoginConfigSuccess(res: NgpLoginConfigurationQuery.Data) {
                        // just recheck that nothing has changed on this async call
                        if (activity.isFinishing || activity.isDestroyed) {
                            // The configuration arrives asynchronously, so the activity may have
                            // ended after the check in canDoRecaptcha.
                            sendError(StatusResult(StatusCode.NGP_ACTIVITY_FINISHED), -1)
                            return
                        }

                        val recaptchaConfig =
                            res.ngpLoginConfiguration?.recaptchaConfiguration
                        val siteKey = recaptchaConfig?.siteKey
                        // record time to calculate clientSideLatency
                        val startTime = TimeSource.currentTimeMillis()
                        // A missing configuration defaults to 3000 ms, the upper bound of the
                        // clamp below.
                        val timeoutMs =
                            if (recaptchaConfig == null) 3000 else recaptchaConfig.timeoutMs
                        // use a 1s <= timeout <= 3s
                        val timeout = when {
                            // For example, 500 becomes 1000, 5000 becomes 3000 and 2000 stays
                            // 2000.
                            timeoutMs < 1000 -> 1000
                            timeoutMs > 3000 -> 3000
                            else -> timeoutMs
                        }

                        // Checked before the timeout is posted, so this error has no runnable to
                        // cancel.
                        if (siteKey == null) {
                            sendError(StatusResult(StatusCode.NGP_NO_SITE_KEY), -1)
                            return
                        }
                        // trigger timeout to occur if init+execute takes too long
                        val runnable = TimeoutRunnable(timeout)
                        // Stored so both completion paths can remove it. It bounds init and
                        // execute together, not each step.
                        timeoutRunnable = runnable
                        CpuMetricsCollector.mainHandler.postDelayed(runnable, timeout.toLong())

                        Log.d(TAG, "calling init $siteKey")
                        // The listeners run later, so execute returns before any response is
                        // produced.
                        Recaptcha.getClient(activity)
                            .init(siteKey)
                            .addOnSuccessListener { handle ->
                                onInitSuccess(startTime, handle)
                            }
                            .addOnFailureListener { e ->
                                onInitFailure(e)
                            }
                    }

                    override fun onLoginConfigFail(res: Status) {
                        sendError(res, -1)
                    }
                })
                // Without this return, the success path would also fall into the platform error
                // below.
                return
            }
            sendError(StatusResult(StatusCode.NGP_PLATFORM_NOT_CREATED), -1)
            return
        }
        Log.w(TAG, "platform not ready ")
        sendError(StatusResult(StatusCode.NGP_PLATFORM_NOT_CREATED), -1)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only a handle stored by onInitSuccess gets closed here; if init has not finished,
        // nothing is closed.
        Log.d(TAG, "close $recaptchaHandle")
        (recaptchaHandle ?: return).let {
            Recaptcha.getClient(activity).close(it)
        }
    }

    /**
     * startTime is taken before init, so the reported latency covers both init and execute.
     */
    private fun onInitSuccess(startTime: Long, handle: RecaptchaHandle) {
        if (activity.isDestroyed) {
            // The handle is never stored on this path, so onDestroy cannot close it and it must be
            // closed here.
            Recaptcha.getClient(activity).close(handle)
            sendError(StatusResult(StatusCode.NGP_ACTIVITY_FINISHED), -1)
            return
        }
        // Stored before execute so that a destroy during execute still closes it.
        recaptchaHandle = handle
        Log.d(TAG, "init onSuccess")
        Recaptcha.getClient(activity).execute(
            handle, RecaptchaAction("login")
        )
            .addOnSuccessListener { recaptchaTokenResponse ->
                onExecuteSuccess(startTime, recaptchaTokenResponse)
            }.addOnFailureListener { e ->
                onExecuteFailure(startTime, e)
            }
    }

    private fun onInitFailure(e: Exception) {
        Log.e(TAG, e, "init onFailure")
        sendError(StatusResult(StatusCode.NGP_GPS_INIT_ERROR), -1)
    }

    private fun onExecuteSuccess(
        startTime: Long,
        recaptchaTokenResponse: RecaptchaResultData
    ) {
        Log.d(TAG, "execute onSuccess")
        // If the timeout has already fired, removal does nothing and pendingCaller is already
        // null, so the token is dropped.
        timeoutRunnable?.let {
            CpuMetricsCollector.mainHandler.removeCallbacks(it)
        }
        // For example, a startTime of 10000 and a current time of 10850 give a latency of 850 ms.
        val clientSideLatency = TimeSource.currentTimeMillis() - startTime
        val token: String? = recaptchaTokenResponse.getTokenResult()

        val response = RecaptchaResponse(
            token, null, clientSideLatency.toInt(), StatusConstants.SUCCESS
        )
        Log.d(TAG, "sendSuccess $pendingCaller $response")
        // let runs even when pendingCaller is null. The current value is captured as p before
        // clearing, and the posted lambda tolerates a null p.
        pendingCaller.let { p ->
            pendingCaller = null
            CpuMetricsCollector.mainHandler.post { p?.onRecaptchaResponse(response) }
        }
    }

    private fun onExecuteFailure(startTime: Long, e: Exception) {
        Log.e(TAG, e, "execute onFailure")
        val clientSideLatency = TimeSource.currentTimeMillis() - startTime
        sendError(StatusResult(StatusCode.NGP_GPS_EXECUTE_ERROR), clientSideLatency.toInt())
    }

    private fun sendError(status: Status, clientSideLatency: Int) {
        timeoutRunnable?.let {
            CpuMetricsCollector.mainHandler.removeCallbacks(it)
        }
        // The error code string is the status code's numeric value. For example, a value of 7
        // becomes "7".
        val response = RecaptchaResponse(
            null, status.statusCode.value.toString(), clientSideLatency, status
        )
        Log.d(TAG, "sendError $pendingCaller $response")
        // The analytics event is logged on every call, even when pendingCaller is already null and
        // no callback is delivered.
        Logger.logEvent(
            ErrorOccurred(
                null, null, ErrorType.identity,
                ErrorDetails(
                    status.statusCode.name, status.statusCode.value.toString(), null, null, null
                ),
                NetflixPlatformProvider.getGamePlaySessionId(), null
            )
        )
        // The same capture-then-clear step as onExecuteSuccess, so success and error together
        // produce at most one callback.
        pendingCaller.let { p ->
            pendingCaller = null
            CpuMetricsCollector.mainHandler.post { p?.onRecaptchaResponse(response) }
        }
    }

    /**
     * Reports the clamped timeout itself as the latency, since the request had run for that long
     * when it fired.
     */
    private inner class TimeoutRunnable(val timeout: Int) : Runnable {
        override fun run() {
            sendError(StatusResult(StatusCode.NGP_GPS_TIME_OUT), timeout)
        }
    }

    companion object {
        /**
         * Compared with the long version code of the Play services package in canDoRecaptcha.
         */
        const val MIN_RECAPTCHA_V3_VERSION = 20200525

        private const val TAG = "nf_recaptcha"

        /** returns OK if the activity is alive and we have gps greater than min version */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            // early return if finishing
            if (activity.isFinishing || activity.isDestroyed) {
                // Returned before touching the PackageManager, so a dying activity never reports a
                // Play services problem.
                return StatusCode.NGP_ACTIVITY_FINISHED
            }

            try {
                var packageInfo: PackageInfo? = null
                // A null package manager is treated like a missing Play services install.
                val manager: PackageManager = activity.packageManager ?: return StatusCode.NGP_GPS_NOT_INSTALLED

                // A missing package normally throws NameNotFoundException, which the catch below
                // maps to NGP_GPS_NOT_INSTALLED. The null check covers a null return.
                packageInfo = manager.getPackageInfo("com.google.android.gms", 0)
                if (packageInfo == null) {
                    return StatusCode.NGP_GPS_NOT_INSTALLED
                }
                // PackageInfoCompat gives one long version across API levels, so the comparison
                // works on old and new devices alike.
                val gpsVersion = PackageInfoCompat.getLongVersionCode(packageInfo)
                Log.d(TAG, "GPS packageInfo found=$gpsVersion needed=$MIN_RECAPTCHA_V3_VERSION")
                if (gpsVersion < MIN_RECAPTCHA_V3_VERSION) {
                    return StatusCode.NGP_GPS_OLD_VERSION
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return StatusCode.NGP_GPS_NOT_INSTALLED
            }

            // A new enough package can still be disabled or unusable, so availability is checked
            // too. Only SUCCESS yields OK, and any other result besides updating maps to
            // NGP_GPS_INELIGIBLE_OTHER.
            when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)) {
                ConnectionResult.SERVICE_UPDATING -> return StatusCode.NGP_GPS_UPDATING
                ConnectionResult.SUCCESS -> return StatusCode.OK
                else -> return StatusCode.NGP_GPS_INELIGIBLE_OTHER
            }
        }
    }
}
