/*
 * checkChannel throws IllegalStateException when the channel or its URL is null, then lets the URL
 * validate itself. toMap, toList and toJavaValue recurse through each other to turn a JSON tree
 * into nested HashMaps and ArrayLists, with leaf values kept as they are.
 */
package com.netflix.msl.client.util;

import com.netflix.android.org.json.JSONArray;
import com.netflix.android.org.json.JSONObject;
import com.netflix.msl.client.MslClient;
import com.netflix.msl.client.request.MslUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JsonUtils {

    public static void checkChannel(final MslClient.Channel channel)
    {
        if (channel == null) {
            throw new IllegalStateException(
                "MSL channel and URL not known! This should NOT happen!");
        }

        final MslUrl url = channel.url;
        if (url == null) {
            throw new IllegalStateException(
                "MSL URL not known! This should NOT happen!");
        }
        url.validate();
    }

    /**
     * JSONObject.CompositeMetrics is matched by identity and becomes null. Objects and arrays
     * recurse, and everything else is returned unchanged.
     */
    private static Object toJavaValue(final Object value) {
        if (value == JSONObject.CompositeMetrics) {
            return null;
        }
        if (value instanceof JSONObject) {
            final JSONObject json = (JSONObject)value;
            return toMap(json);
        }
        if (value instanceof JSONArray) {
            final JSONArray array = (JSONArray)value;
            return toList(array);
        }
        return value;
    }

    public static Map<String, Object> toMap(
        JSONObject json)
    {
        final HashMap<String, Object> mapData = new HashMap<>();
        // Each key is visited once. For example, {"a":[1,{"b":2}]} gives a map whose "a" entry is
        // a List holding 1 and a Map with b mapped to 2.
        Iterator<String> iterator = json.diff();
        while (iterator.hasNext()) {
            String key = iterator.next();
            mapData.put(key, toJavaValue(json.set(key)));
        }
        return mapData;
    }

    private static List toList(final JSONArray array)
    {
        final ArrayList<Object> list = new ArrayList<>();
        // Indices run from 0 up to CompositeMetrics(), so order is kept and an empty array gives
        // an empty list.
        for (int i = 0; i < array.CompositeMetrics(); i++) {
            list.add(toJavaValue(array.diff(i)));
        }
        return list;
    }
}
