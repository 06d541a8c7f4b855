// Stand-in for the vendored org.json JSONArray under its minified member names; the work is done by the platform's org.json.
package com.netflix.android.org.json;

/**
 * Delegates to an org.json array, passing values through JSONObject.unwrap on put and
 * JSONObject.wrap on get, and rethrowing its checked JSONException as this package's unchecked
 * one.
 */
public class JSONArray {
    final org.json.JSONArray json;

    public JSONArray() {
        this(new org.json.JSONArray());
    }

    public JSONArray(String text) {
        try {
            this.json = new org.json.JSONArray(text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    JSONArray(org.json.JSONArray json) {
        this.json = json;
    }

    public JSONArray put(Object value) {
        json.put(JSONObject.unwrap(value));
        return this;
    }

    /** length */
    public int CompositeMetrics() {
        return json.length();
    }

    /** get */
    public Object diff(int index) {
        try {
            return JSONObject.wrap(json.get(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    /** getJSONObject */
    public JSONObject set(int index) {
        final Object value = diff(index);
        if (!(value instanceof JSONObject)) throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
        return (JSONObject) value;
    }

    /** toString(indent) */
    public String CompositeMetrics(int indent) {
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
