/*
 * Declares rendering to a non-null JSON string plus a write step that may throw JSONException.
 */
package com.netflix.mediaclient.service.events.core.json;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public interface JsonSource {
    @NotNull
    String toJson();

    void write() throws JSONException;
}
