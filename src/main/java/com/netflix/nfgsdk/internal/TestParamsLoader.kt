/*
 * Copies automation settings into the app's preferences and turns some of them into live
 * overrides. A JSON string stored under test_params is unpacked key by key into separate
 * preferences. An SDK config asset seeds the config override when none exists. Network speed, API
 * stack, country and language values are then applied. The whole pass runs once at construction
 * and again whenever the load broadcast arrives, so each run sees what the earlier runs wrote.
 */
package com.netflix.nfgsdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.speed.NetworkSpeed
import com.netflix.mediaclient.net.debug.NetworkSpeedDebug as NetworkSpeedOverride
import com.netflix.mediaclient.service.deviceauth.Environment as StackSelection
import com.netflix.mediaclient.util.EdgeStackResolver as ApiStackSettings
import com.netflix.mediaclient.util.GsonProvider as GsonUtil
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as SdkConfigData

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

/**
 * The automation params are stored as a JSON-encoded String in api Preference with key = "test_params".
 */
internal class TestParamsLoader(private val context: Context) {
    /**
     * Overrides are applied before the receiver is registered; the receiver later repeats the same
     * log-then-apply sequence on demand.
     */
    init {
        Log.d("nf_TestParamsLoader", "Logging test preferences at TestParamsLoader constructor")
        logPreferences()
        applyOverrides()

        Log.i("nf_TestParamsLoader", "${context.packageName}: Registering testPreferencesLoader receiver")
        // Because the receiver is registered as not exported, other apps cannot deliver this
        // action to it.
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        "com.netflix.games.AUTOMATION_PREFS_LOAD" -> {
                            Log.i("nf_TestParamsLoader", "${context.packageName}: Received broadcast - loading automation prefs.")
                            logPreferences()
                            applyOverrides()
                        }
                        else -> { }
                    }
                }
            },
            IntentFilter("com.netflix.games.AUTOMATION_PREFS_LOAD"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Print the stored preferences.
     */
    private fun logPreferences() {
        // Dumps every entry of the nfxpref preferences file as one debug line per key, after a
        // header saying whether the map is empty.
        val prefsMap = context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).all
        if (prefsMap.isEmpty()) {
            Log.d("nf_TestParamsLoader", "Preferences map is empty")
        } else {
            Log.d("nf_TestParamsLoader", "Logging preferences map:")
        }
        for ((key, value) in prefsMap) {
            Log.d("nf_TestParamsLoader", "$key: $value")
        }
    }

    /**
     * Load SDK config from asset file
     */
    private fun loadSdkConfig(): SdkConfigData.NgpSdkConfig? {
        return try {
            // A missing asset, a read error or text that Gson cannot map all give null instead of
            // an exception.
            context.assets.open("nfg_sdk_config.json").bufferedReader().use {
                GsonUtil.getGson().fromJson(it.readText(), SdkConfigData.NgpSdkConfig::class.java)
            }
        } catch (ignored: Exception) {
            null
        }
    }

    private fun loadTestParams(): JSONObject? {
        // There are three results: null when no test_params string is stored, the parsed object
        // when the JSON is valid, and an empty object when parsing fails, which makes
        // applyTestParams clear every listed key instead of leaving them alone.
        val params = PreferenceUtils.getStringPref(context, "test_params", null)
        if (params != null) {
            try {
                return JSONObject(params)
            } catch (e: JSONException) {
                Log.d("nf_TestParamsLoader", "Unable to parse automation test params: $e")
                return JSONObject()
            }
        } else {
            Log.d("nf_TestParamsLoader", "Automation test params not found")
        }

        return null
    }

    fun applyOverrides() {
        // Test params are copied first so that the four reads below see any stack, country,
        // language or network speed just unpacked from the JSON.
        applyTestParams()

        applyNetworkSpeed(PreferenceUtils.getStringPref(context, "network_speed", null))
        applyStack(PreferenceUtils.getStringPref(context, "stack", null))
        putUpperCaseOverride("debug_override_preference_country", PreferenceUtils.getStringPref(context, "country", null))
        putUpperCaseOverride("debug_override_preference_language", PreferenceUtils.getStringPref(context, "language", null))
    }

    private fun applyTestParams() {
        val testParamsMap = loadTestParams()
        if (testParamsMap != null) {
            // optString returns an empty string for a missing key, so a key that is absent or
            // empty in the JSON is removed; for example {"stack":"x"} sets stack and clears every
            // other listed key.
            for (key in keys) {
                val prefValue = testParamsMap.optString(key)
                if (prefValue.isEmpty()) {
                    PreferenceUtils.removePref(context, key)
                } else {
                    PreferenceUtils.putStringPref(context, key, prefValue)
                }
            }
        }

        // Runs after the copy loop, so an override_ngpSdkConfig supplied through test params wins,
        // and the asset is used only when that preference is missing or blank.
        val existingOverrideSdkConfig = PreferenceUtils.getStringPref(context, "override_ngpSdkConfig", null)
        if (existingOverrideSdkConfig.isNullOrBlank()) {
            val sdkConfig = loadSdkConfig()
            if (sdkConfig != null) {
                Log.i("nf_TestParamsLoader", "SDK config loaded from assets: $sdkConfig")
                PreferenceUtils.putStringPref(context, "override_ngpSdkConfig", GsonUtil.getGson().toJson(sdkConfig))
            } else {
                Log.d("nf_TestParamsLoader", "SDK config file nfg_sdk_config.json not found or invalid")
            }
        }
    }

    private fun applyNetworkSpeed(networkSpeed: String?) {
        if (StringUtils.isEmpty(networkSpeed)) {
            return
        }

        // Expects a numeric code; toInt throws NumberFormatException for any other text, and the
        // code is mapped through NetworkSpeed before its settings become the debug speed.
        val prefsData = NetworkSpeed.fromCode(networkSpeed!!.toInt())
        NetworkSpeedOverride.setDebugSpeed(context, prefsData.settings())
    }

    private fun applyStack(userStack: String?) {
        if (StringUtils.isEmpty(userStack)) {
            return
        }

        // Uppercasing with Locale.ENGLISH gives the same result whatever the device locale is, so
        // "abc" always becomes "ABC" before the lookup.
        val stackName = userStack!!.uppercase(Locale.ENGLISH)
        val stackChoice = StackSelection.indexOf(stackName)
        if (!StackSelection.isValid(stackChoice)) {
            Log.d("nf_TestParamsLoader", "bad userStack choice - ignore $userStack")
            return
        }

        // If the chosen stack is already the current one, the method returns early and the session
        // is not reset.
        if (stackChoice == ApiStackSettings.resolveEdgeStack(context).value) {
            Log.d("nf_TestParamsLoader", "launchStackChoice: $stackChoice is already the current stack setting. Nothing to do.")
            return
        }

        com.netflix.games.internal.SessionState.reset()

        Log.d("nf_TestParamsLoader", "changeApiStack setting stack to: $userStack")

        // Store the stack choice in Shared Preferences.
        PreferenceUtils.putIntPref(context, "api_stack_preference", stackChoice)
    }

    private fun putUpperCaseOverride(key: String, value: String?) {
        if (StringUtils.isEmpty(value)) {
            return
        }

        // Country and language are stored uppercased under the debug override keys, so "us" is
        // saved as "US"; a null or empty value leaves any existing override as it is.
        val upperCaseValue = value!!.uppercase(Locale.ENGLISH)
        PreferenceUtils.putStringPref(context, key, upperCaseValue)
    }

    companion object {
        /**
         * Each pass copies or clears every name here against the test_params JSON; the copy loop
         * never touches preferences that are not listed.
         */
        private val keys = listOf(
            "stack",
            "country",
            "language",
            "pft_id",
            "pft_dta_run_id",
            "pft_scenario",
            "network_speed",
            "log_game_play_events",
            "enable_menu_2",
            "enable_webview_ui_experience",
            "enable_social_feature_blocking",
            "enable_social_feature_friends",
            "enable_social_feature_link_sharing",
            "enable_social_feature_reporting",
            "enable_social_feature_settings",
            "notification_delay_duration",
            "enable_nme_ui",
            "override_ngpSdkConfig",
            "automation_guest_mode_transfer_type_merge",
            "automation_guest_mode_fail_create",
            "automation_guest_mode_fail_profile_selection",
            "automation_guest_mode_fail_handle_selection",
            "automation_guest_mode_fail_transfer_call",
            "automation_guest_mode_fail_transfer_call_guest_not_found",
            "automation_guest_mode_fail_transfer_call_guest_is_registered",
            "automation_guest_mode_fail_transfer_call_current_player_is_guest",
            "automation_guest_mode_fail_transfer_call_server_claim_error",
            "automation_guest_mode_fail_registration",
            "automation_kraken_guest_mode_enable",
            "automation_puzzled_guest_mode_enable",
            "automation_guest_mode_member_played_before",
            "automation_ngpEnableMessagingEasyMode",
            "automation_ngpDisableAutoPushConsent",
        )
    }
}
