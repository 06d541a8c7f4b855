/*
 * Parses a local push notification's JSON text into a duration and a nested payload object.
 * Parsing happens once, in the constructor, and the getters return the stored results.
 */
package com.netflix.nfgsdk.internal.push;

import com.netflix.mediaclient.Log;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class LocalPushPayload {
    @NotNull
    private final String durationKey;
    @NotNull
    private final String payloadKey;
    @NotNull
    private final String tag = "nf_push_localNotificationInfo";
    private long duration;
    private JSONObject payload;
    private final String rawPayload;

    public LocalPushPayload(String rawPayload) {
        this.rawPayload = rawPayload;
        this.durationKey = "duration";
        this.payloadKey = "payload";
        // A null or unparseable input leaves duration at 0 and payload null. If the failure comes
        // after duration was read, that duration is kept.
        if (rawPayload != null) {
            try {
                JSONObject data = new JSONObject(rawPayload);
                if (data.has("duration")) {
                    this.duration = data.optLong("duration");
                }
                // The payload may be a nested JSON object or a string holding JSON. optJSONObject
                // returns null for the string form, which is then parsed itself, so the text
                // {"a":1} becomes an object with a=1.
                if (data.has("payload") && (this.payload = data.optJSONObject("payload")) == null) {
                    String datapayload = data.getString("payload");
                    this.payload = new JSONObject(datapayload);
                }
            } catch (Exception e) {
                Log.e(tag, "can't parse local push payload");
            }
        }
    }

    public final JSONObject getPayload() {
        return payload;
    }

    public final long getDuration() {
        return duration;
    }

}
