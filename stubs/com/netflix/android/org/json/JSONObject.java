// Stand-in for the vendored org.json JSONObject under its minified member names; the parsing and
// writing are done by the platform's org.json. Nested objects and arrays are handed out as these types.
package com.netflix.android.org.json;

import java.util.Iterator;

public class JSONObject {
    /** The JSON null value. */
    public static final Object CompositeMetrics = org.json.JSONObject.NULL;

    final org.json.JSONObject json;

    public JSONObject() {
        this(new org.json.JSONObject());
    }

    public JSONObject(String text) {
        try {
            this.json = new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    JSONObject(org.json.JSONObject json) {
        this.json = json;
    }

    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) return new JSONObject((org.json.JSONObject) value);
        if (value instanceof org.json.JSONArray) return new JSONArray((org.json.JSONArray) value);
        return value;
    }

    static Object unwrap(Object value) {
        if (value instanceof JSONObject) return ((JSONObject) value).json;
        if (value instanceof JSONArray) return ((JSONArray) value).json;
        if (value instanceof java.util.Collection || value instanceof java.util.Map
            || (value != null && value.getClass().isArray())) return org.json.JSONObject.wrap(value);
        return value;
    }

    /** put */
    public JSONObject putMetric(String key, Object value) {
        try {
            json.put(key, unwrap(value));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
        return this;
    }

    public JSONObject put(String key, Object value) {
        return putMetric(key, value);
    }

    /** The text as a JSON string literal, quotes included. */
    public static String quote(String text) {
        return org.json.JSONObject.quote(text);
    }

    public JSONObject put(String key, long value) {
        return putMetric(key, value);
    }

    public JSONObject put(String key, int value) {
        return putMetric(key, value);
    }

    /** has */
    public boolean getMetrics(String key) {
        return json.has(key);
    }

    /** get: the value, or JSONException when there is none. */
    public Object set(String key) {
        try {
            return wrap(json.get(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /** getJSONObject */
    public JSONObject CompositeMetrics(String key) {
        final Object value = set(key);
        if (!(value instanceof JSONObject)) throw new JSONException("JSONObject[" + key + "] is not a JSONObject.");
        return (JSONObject) value;
    }

    /** getString */
    public String diff(String key) {
        // This uses Android's getString, which turns any value into text, so a number gives its
        // digits here; JSON-java's getString throws JSONException for a value that is not a
        // string.
        try {
            return json.getString(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /** optString: "" when there is no value. */
    public String equals(String key) {
        // A JSON null gives the text "null" here, as Android's optString does, while JSON-java's
        // optString gives the empty string for it.
        return json.optString(key);
    }

    /** keys */
    public Iterator<String> diff() {
        return json.keys();
    }

    public Iterator<String> keys() {
        return json.keys();
    }

    public String toString(int indent) {
        try {
            return json.toString(indent);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
