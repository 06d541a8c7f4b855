/*
 * Builds debug events as JSON objects and sends them through the shared event logger, flushing
 * right after each one. Process-wide fields set elsewhere (developer mode, user state and the
 * device id store blob) are added to the init event only when they are non-null. Any exception
 * raised while building or sending an event is caught and dropped, so reporting cannot interrupt
 * the caller.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.AppPackageInfo as AppInstallInfo
import com.netflix.mediaclient.util.GsonProvider as JsonUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object DebugEventReporter {
    @JvmStatic
    var devMode: String? = null
    @JvmStatic
    var userState: String? = null
    @JvmStatic
    var deviceIdStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob? = null

    @JvmStatic
    fun logLogout(reason: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("type", DebugEventType.Logout.getValue())
            jsonObject.put("reason", reason)
            val logger = Logger
            logger.logEvent(DebugEvent(jsonObject))
            logger.flush()
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun logSdkInit(context: Context, status: Status) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("type", DebugEventType.SdkInit.getValue())
            deviceIdStoreBlob?.let {
                // The blob is serialized with Gson into a JSON string and stored as one string
                // value, not as a nested object.
                jsonObject.put("deviceIdStore", JsonUtils.getGson().toJson(it))
            }
            jsonObject.put("ngpUserVer", "1.8.1+37.6882f940")
            devMode?.let { jsonObject.put("devmod", it) }
            jsonObject.put("packageName", context.packageName)
            jsonObject.put("fingerPrint", Build.FINGERPRINT)
            jsonObject.put("android_api_level", Build.VERSION.SDK_INT)
            // Install and update times come from the package info helper for this context's
            // package.
            jsonObject.put("firstInstallTime", AppInstallInfo.getFirstInstallTime(context))
            jsonObject.put("upgradeTime", AppInstallInfo.getLastUpdateTime(context))
            jsonObject.put("statusCode", status.getStatusCode().getValue())
            userState?.let { jsonObject.put("userState", it) }
            val logger = Logger
            logger.logEvent(DebugEvent(jsonObject))
            logger.flush()
        } catch (_: Exception) {
        }
    }
}
