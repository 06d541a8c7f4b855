/*
 * Keeps a string-to-string map that mirrors the "pin_cache" preference, stored there as one JSON
 * object. The constructor reads and parses that JSON once and copies each top-level member into
 * the map as a string. put changes the map and then rewrites the whole preference from the map,
 * while get reads only the map and never touches preferences.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value cache that is kept in preferences as a JSON object under "pin_cache".
 */
final class CompositeMetricsCollectorBuilder {
  /**
   * Cached values, loaded from and written back to the "pin_cache" preference.
   */
  private Map<String, String> pinCache = new HashMap<>();

  private Context context;

  CompositeMetricsCollectorBuilder(@NonNull Context context) {
    this.context = context;
    final String pinCacheTemp = PreferenceUtils.getStringPref(context, "pin_cache", null);
    // A missing or empty preference leaves the map empty.
    if (!StringUtils.isEmpty(pinCacheTemp)) {
      JSONObject jsonObject = null;
      try {
        jsonObject = new JSONObject(pinCacheTemp);
        JSONArray idxArray = jsonObject.names();
        if (idxArray != null && idxArray.length() > 0) {
          for (int i = 0; i < idxArray.length(); i++) {
            String key = idxArray.getString(i);
            pinCache.put(key, jsonObject.getString(key));
          }
        } else {
          Log.d("nf_userAgent_pinCache", "PIN cache empty...");
        }
      } catch (Throwable ignored) {
        // On a parse failure the error is logged, and entries copied before the failure stay in
        // the map.
        Log.e("nf_userAgent_pinCache", ignored, "Failed to load pin cache!");
      }
    }
  }

  final void put(@NonNull final String key, @Nullable final String value) {
    pinCache.put(key, value);
    // The whole map is serialized on every put, so the stored JSON is always a full snapshot.
    JSONObject jsonObject = new JSONObject();
    synchronized (pinCache) {
      try {
        Set<String> keys = pinCache.keySet();
        for (String k : keys) {
          String val = pinCache.get(k);
          // org.json drops a key whose value is null, so null values stay in memory but are not
          // saved.
          jsonObject.put(k, val);
        }
      } catch (JSONException e) {
        // do nothing
      }
    }
    PreferenceUtils.putStringPref(context, "pin_cache", jsonObject.toString());
  }

  @Nullable
  final String get(@NonNull final String key) {
    // Returns null both for an absent key and for a key put with null.
    return pinCache.get(key);
  }
}
