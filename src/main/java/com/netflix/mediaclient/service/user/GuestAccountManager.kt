/*
 * Keeps one guest account record in memory and mirrors it to a single shared preference as a JSON
 * string. The companion's process-wide instance is the entry point. initialize reads the
 * preference into the cache, and updateProfile creates or refreshes the record from a UserProfile.
 * The narrower update methods copy the cached record with one changed field and write it back
 * through storeToPrefs, but they only log when no record is cached, so initialize or updateProfile
 * must run first.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import org.json.JSONException
import org.json.JSONObject

/**
 * Standalone class to store and retrieve guest account data to/from preferences.
 * Provides helper methods to store, load, and clear guest account data using JSON serialization.
 */
class GuestAccountManager {
    private val TAG = "nf_GuestAccountDataManager"
    /**
     * Single preference key that holds the whole record as one JSON string; the KEY_ constants
     * below name the fields inside that string.
     */
    private val PREF_KEY_GUEST_ACCOUNT_DATA = "useragent_guest_account_data"

    private val KEY_PLAYER_ID = "playerId"
    private val KEY_PROFILE_NAME = "profileName"
    private val KEY_AVATAR_URL = "avatarUrl"
    private val KEY_HANDLE = "fullHandle"
    private val KEY_AUTH_CODE = "authCode"
    private val KEY_PROFILE_GUID = "profileGuid"
    private val KEY_USER_CHOICE = "userChoseGuestProgress"
    private val KEY_TRANSFER_PROCESS = "isInTransferProcess"
    /**
     * Used when stored JSON lacks the user-choice flag and when updateProfile builds a fresh
     * record, so both cases start out as true.
     */
    private val DEFAULT_GUEST_CHOICE = true
    private var mData: GuestAccountData? = null
    /**
     * Only read as the fallback for a missing transfer flag in loadFromPrefs; it keeps its initial
     * false, so such a record loads with isTransferInProcess false.
     */
    private var transferInProcess = false

    /**
     * Load guest account data from preferences
     *
     * @param context Application context
     * @return Loaded GuestAccountData or null if not found or error occurs
     */
    private fun loadFromPrefs(context: Context): GuestAccountData? {
        // A missing preference comes back as null and, like an empty string, ends the load with
        // null without touching mData.
        val json = PreferenceUtils.getStringPref(context, PREF_KEY_GUEST_ACCOUNT_DATA, null)
        if (StringUtils.isEmpty(json)) {
            Log.d(TAG, "No guest account data found in preferences")
            return null
        }

        return try {
            val jsonObject = JSONObject(json)
            // optString gives an empty string, not null, for an absent key; storeToPrefs writes
            // fields with putOpt, which skips nulls, so a null authCode saved earlier reads back
            // as empty.
            val playerId = jsonObject.optString(KEY_PLAYER_ID)
            // An absent or empty name falls back to the localized guest name, so a loaded record
            // always has a displayable profileName.
            val profileName = jsonObject.optString(KEY_PROFILE_NAME)
                .takeUnless { it.isNullOrEmpty() } ?: context.getString(R.string.guest_mode_guest_name)
            val avatarUrl = jsonObject.optString(KEY_AVATAR_URL)
            val fullHandle = jsonObject.optString(KEY_HANDLE)
            val authCode = jsonObject.optString(KEY_AUTH_CODE)
            val profileGuid = jsonObject.optString(KEY_PROFILE_GUID)
            val userChoice = jsonObject.optBoolean(KEY_USER_CHOICE, DEFAULT_GUEST_CHOICE)
            val transferProcess = jsonObject.optBoolean(KEY_TRANSFER_PROCESS, transferInProcess)
            // A record without a player ID is rejected as if nothing were stored, which is why any
            // non-null result carries a non-empty playerId.
            if (StringUtils.isEmpty(playerId)) {
                Log.d(TAG, "Player ID is missing in guest account data")
                return null
            }
            val guestAccountData = GuestAccountData(
                playerId = playerId,
                profileName = profileName,
                avatarUrl = avatarUrl,
                fullHandle = fullHandle,
                authCode = authCode,
                profileGuid = profileGuid,
                userChose = userChoice,
                isTransferInProcess = transferProcess
            )
            // Only a fully parsed record reaches the cache; the early returns and the
            // JSONException branch leave mData as it was.
            mData = guestAccountData
            Log.d(TAG, "Loaded guest account data from preferences: $mData")
            mData
        } catch (e: JSONException) {
            Log.e(TAG, "Failed to parse guest account data from preferences", e)
            null
        }
    }

    fun getGuestAccountData(): GuestAccountData? {
        return mData
    }

    fun updateUserChoice(context: Context, userChoice: Boolean) {
         // The copy keeps every other field, so a record with an authCode still has it after the
         // choice flips to false.
         mData?.let { data ->
            storeToPrefs(context, data.copy(userChose = userChoice) )
            Log.d(TAG, "Updated guest account data with user choice")
         } ?: Log.d(TAG, "No guest account data to update with user choice")
    }

    /**
     * Store guest account data to preferences using JSON serialization.
     *
     * @return true if successful, false otherwise
     */
    private fun storeToPrefs(context: Context, d: GuestAccountData): Boolean {
        return try {
            // The cache is replaced before serializing, so the in-memory record changes even if
            // the JSONException branch returns false; the callers here ignore that result.
            mData = d
            val jsonObject = JSONObject().apply {
                putOpt(KEY_PLAYER_ID, d.playerId)
                putOpt(KEY_PROFILE_NAME, d.profileName)
                putOpt(KEY_AVATAR_URL, d.avatarUrl)
                putOpt(KEY_HANDLE, d.fullHandle)
                putOpt(KEY_AUTH_CODE, d.authCode)
                putOpt(KEY_PROFILE_GUID, d.profileGuid)
                // Both flags are always written, so a record saved here never falls back to
                // DEFAULT_GUEST_CHOICE or transferInProcess on load.
                put(KEY_USER_CHOICE, d.userChose)
                put(KEY_TRANSFER_PROCESS, d.isTransferInProcess)
            }

            val json = jsonObject.toString()
            PreferenceUtils.putStringPref(context, PREF_KEY_GUEST_ACCOUNT_DATA, json)
            Log.d(TAG, "Guest account data stored successfully $mData")
            true
        } catch (e: JSONException) {
            Log.e(TAG, "Failed to store guest account data", *arrayOf<Any>(e))
            false
        }
    }

    fun updateAuthCode(context: Context, authCode: String) {
        mData?.let { data ->
            storeToPrefs(context, data.copy(authCode = authCode))
            Log.d(TAG, "Updated guest account data with new authorization code")
        } ?: Log.d(TAG, "No guest account data to update with authorization code")
    }

    fun updateTransferProcess(context: Context, inProcess: Boolean) {
        mData?.let { data ->
            storeToPrefs(context, data.copy(isTransferInProcess = inProcess) )
            Log.d(TAG, "Updated guest account data with guest2member transfer process state: $inProcess")
        } ?: Log.d(TAG, "No guest account data to update guest2member transfer process state")
    }

    /**
     * Clear guest account data from preferences.
     *
     * @param context Application context
     */
    fun clear(context: Context) {
        // Dropping both cache and preference turns hasGuestAccountData false and makes the update
        // methods no-ops until updateProfile creates a new record.
        mData = null
        PreferenceUtils.removePref(context, PREF_KEY_GUEST_ACCOUNT_DATA)
        Log.d(TAG, "Guest account data cleared from preferences")
    }

    fun hasGuestAccountData(): Boolean {
         // Reads only the cache, so it answers false before initialize has run even when data is
         // stored.
         return mData?.playerId != null;
    }


    /**
     * Update guest account data with current profile data
     *
     * @param context Application context
     * @param profile Current user profile
     */
    fun updateProfile(context: Context, profile: UserProfile) {
         // With a cached record, the five profile fields are replaced while authCode, userChose
         // and isTransferInProcess are kept; without one, the new record has no auth code, the
         // default choice and no transfer in progress.
         val d = mData?.let { data ->
             data.copy(
                playerId = profile.getUcid(),
                profileName = profile.getProfileName(),
                avatarUrl = profile.getAvatarUrl(),
                fullHandle = profile.getFullHandle(),
                profileGuid = profile.getProfileGuid()
            )
         } ?: GuestAccountData(
                playerId = profile.getUcid(),
                profileName = profile.getProfileName(),
                avatarUrl = profile.getAvatarUrl(),
                fullHandle = profile.getFullHandle(),
                authCode = null,
                profileGuid = profile.getProfileGuid(),
                userChose = DEFAULT_GUEST_CHOICE,
                isTransferInProcess = false,
            )

        storeToPrefs(context, d)
        Log.d(TAG, "created guest account data with profile data")
    }


    fun updateHandle(context: Context, fullHandle: String) {
        mData?.let { data ->
            storeToPrefs(context, data.copy(fullHandle = fullHandle))
            Log.d(TAG, "Updated guest account data with new handle")
        } ?: Log.d(TAG, "No guest account data to update with handle")
    }


    fun initialize(context: Context) {
        val loaded = loadFromPrefs(context)
        if (loaded != null) {
            Log.d(TAG, "Initialized guest account data from preferences: $loaded")
        } else {
            Log.d(TAG, "No guest account data to initialize")
        }
        // Assigned from the result, so a missing, empty, unparsable or ID-less preference also
        // clears any previously cached record.
        mData = loaded
    }

    companion object {
        @Volatile
        private var _instance: GuestAccountManager? = null
        /**
         * Double-checked creation: the volatile field is read without locking, and only a null
         * result enters the lock, where it is checked again so concurrent first callers share one
         * instance.
         */
        val instance: GuestAccountManager get() = _instance ?: synchronized(this) {
            _instance?: GuestAccountManager().also { _instance = it }
        }
    }
}
