/*
 * Keeps the auto handles served on this device in an in-memory list and mirrors that list as a
 * JSON array in a shared preference. The constructor restores the list from the preference. store
 * appends a handle and rewrites the whole array, clear empties both copies, and getHandles reads
 * only the in-memory list. The session info only supplies the account id for the error event
 * logged when restoring fails.
 */
package com.netflix.nfgsdk.internal.playeridentity

import android.content.Context

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.GsonProvider as GsonUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.tracking.MetricsContext as SessionInfo

import com.google.gson.reflect.TypeToken

/**
 * A custom class that handles storing locally served auto handles on device
 */
internal class AutoHandleStorage(
    private val context: Context,
    private val storage: SessionInfo
) {
    /**
     * Starts empty and stays empty when no preference exists or when its JSON fails to parse.
     */
    private var handles = ArrayList<String>()

    init {
        PreferenceUtils.getString(context, PREF_AUTO_HANDLES_SERVED, null)?.let {
            try {
                // The TypeToken subclass keeps the ArrayList<String> type that erasure would
                // otherwise hide from Gson.
                handles = GsonUtils.getGson().fromJson(it, HandleListType().type)
            } catch (e: Exception) {
                Log.error(
                    NFG_IDENTITY_AUTO_HANDLE_STORAGE,
                    "error restoring stored handles",
                    e
                )
                Logger.INSTANCE.logEvent(
                    ErrorOccurred(
                        null,
                        null,
                        ErrorType.identity,
                        ErrorDetails(
                            "error restoring stored handles",
                            StatusCode.OK.getValue().toString(),
                            false,
                            e.stackTraceToString(),
                            null
                        ),
                        storage.accountId(),
                        null
                    )
                )
            }
        }
    }

    /**
     * Clear out any handles that were in storage
     */
    fun clear() {
        // Both the list and the preference are cleared, so a later restart does not restore old
        // handles.
        handles.clear()
        PreferenceUtils.putString(context, PREF_AUTO_HANDLES_SERVED, null)
    }

    /**
     * Get any stored handles
     *
     * @return any stored handles
     */
    fun getHandles() = handles.toTypedArray()

    /**
     * Store an auto handle that was served. Do not store on blank string result.
     *
     * @param handle handle to store
     */
    fun store(handle: String) {
        if (handle.isBlank()) return

        // Duplicates are kept; after storing "a" and then "b", the preference holds ["a","b"].
        handles.add(handle)
        val json = GsonUtils.getGson().toJson(handles)
        PreferenceUtils.putString(context, PREF_AUTO_HANDLES_SERVED, json)
        Log.debug(NFG_IDENTITY_AUTO_HANDLE_STORAGE, "stored to pref: $json")
    }

    companion object {
        private const val PREF_AUTO_HANDLES_SERVED = "autoHandlesServed"
        private const val NFG_IDENTITY_AUTO_HANDLE_STORAGE = "nf_identity_autoHandle_storage"
    }

    private class HandleListType : TypeToken<ArrayList<String>>()
}
