/*
 * Keeps a flag saying whether a registered guest account is in the middle of registration, held
 * both in an in-memory cache and as a JSON object in preferences under one key. initialize fills
 * the cache from preferences, setRegistrationInProcess writes through to both, and clear empties
 * both. getGuestAccountData reads only the cache, so it returns null until initialize or a set
 * call has filled it. Shared access goes through getInstance.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils as PrefUtil
import com.netflix.mediaclient.util.StringUtils as TextUtil
import org.json.JSONException
import org.json.JSONObject

class RegisteredGuestAccountDataManager {
    private val logTag = "nf_registeredGuestAccountDataManager"
    private val prefsKey = "useragent_registered_guest_account_data"
    /**
     * This is the JSON field holding the flag. When it is missing from the stored JSON, the flag
     * falls back to registrationDefault, which is false.
     */
    private val registrationKey = "isInRegistrationProcess"

    // Default value for registration process
    private var registrationDefault = false

    // In-memory cache of the account data
    private var guestAccountData: FlagHolder? = null

    /**
     * Returns null when nothing is stored or the stored text does not parse. On success it also
     * replaces the cache itself. On a parse error the cache is left untouched.
     */
    private fun loadFromPreferences(context: Context): FlagHolder? {
        val json = PrefUtil.getString(context, prefsKey, null)
        if (TextUtil.isEmpty(json)) {
            Log.d(logTag, "No registeredGuestAccountDataJson found in preferences")
            return null
        }

        return try {
            val jsonObject = JSONObject(json!!)
            val inRegistration = jsonObject.optBoolean(registrationKey, registrationDefault)

            guestAccountData = FlagHolder(inRegistration)
            Log.d(logTag, "Loaded registered guest account data from preferences: $guestAccountData")
            guestAccountData
        } catch (e: JSONException) {
            Log.e(logTag, "Failed to parse registered guest account data from preferences", e)
            null
        }
    }

    /**
     * This reads only the cache and never touches preferences.
     */
    fun getGuestAccountData(): FlagHolder? = guestAccountData

    fun clear(context: Context) {
        guestAccountData = null
        PrefUtil.remove(context, prefsKey)
        Log.d(logTag, "Registered Guest account data cleared from preferences")
    }

    fun initialize(context: Context) {
        guestAccountData = loadFromPreferences(context)
        val message = if (guestAccountData != null) {
            "Initialized registered guest account data from preferences: $guestAccountData"
        } else {
            "No registered guest account data to initialize"
        }
        Log.d(logTag, message)
    }

    /**
     * The cache is set before serializing, so it already holds the new data even if building the
     * JSON fails and false is returned.
     */
    private fun store(context: Context, data: FlagHolder): Boolean {
        return try {
            guestAccountData = data
            val jsonObject = JSONObject().apply {
                put(registrationKey, data.flag)
            }
            // For example, the flag true is saved as {"isInRegistrationProcess":true}.
            PrefUtil.putString(context, prefsKey, jsonObject.toString())
            Log.d(logTag, "Registered Guest account data stored successfully $guestAccountData")
            true
        } catch (e: JSONException) {
            Log.e(logTag, "Failed to store guest account data", e)
            false
        }
    }

    /**
     * There are three cases. With no cache and true, FlagHolder(true) is created and stored. With
     * an existing cache, the new value is stored whatever it is. With no cache and false, nothing
     * happens, so false is never written when no data existed. The boolean from store is ignored.
     */
    fun setRegistrationInProcess(context: Context, isInProcess: Boolean) {
        val currentData = guestAccountData
        if (currentData == null && isInProcess) {
            val newData = FlagHolder(true)
            guestAccountData = newData
            store(context, newData)
            Log.d(logTag, "Created new registered guest account data with registration process state: true")
        } else if (currentData != null) {
            val updatedData = FlagHolder.of(isInProcess)
            store(context, updatedData)
            Log.d(logTag, "Updated registered guest account data with registration process state: $isInProcess")
        } else {
            Log.d(logTag, "ignoring the request to store registered guest account data : isInRegistrationProcess")
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: RegisteredGuestAccountDataManager? = null

        /**
         * The volatile field is read once without a lock and checked again inside synchronized.
         * Threads that race here therefore still get one shared instance.
         */
        fun getInstance(): RegisteredGuestAccountDataManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: RegisteredGuestAccountDataManager().also { INSTANCE = it }
            }
    }
}
