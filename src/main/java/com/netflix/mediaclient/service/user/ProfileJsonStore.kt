package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PreferenceUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The account's profiles as UserManager keeps them: a JSON array of each profile's JSON form
 * (UserProfileImpl's toString and JSON constructor) under "useragent_userprofiles_data".
 */
internal object ProfileJsonStore {
    private const val TAG = "nf_userAgent_profiles"
    private const val KEY = "useragent_userprofiles_data"

    /** The profiles of [json]; null when it is not a JSON array of profiles. */
    fun parse(json: String?): MutableList<UserProfile>? = try {
        val array = JSONArray(json ?: return null)
        MutableList<UserProfile>(array.length()) { UserProfileImpl(array.getJSONObject(it)) }
    } catch (e: JSONException) {
        Log.e(TAG, e, "Failed to read the stored profiles")
        null
    }

    /** Stores [profiles]; a null list removes them. */
    fun save(context: Context, profiles: List<UserProfile>?) {
        if (profiles == null) {
            PreferenceUtils.remove(context, KEY)
            return
        }
        val array = JSONArray()
        profiles.forEach { array.put(JSONObject(it.toString())) }
        PreferenceUtils.putString(context, KEY, array.toString())
    }

    /** A profile without its gamer profile id or gamer access token cannot play yet (UserManager.userState). */
    fun isIncomplete(profile: UserProfile?): Boolean =
        profile != null && (profile.getGamerProfileId() == null || profile.getGamerAccessToken() == null)
}
