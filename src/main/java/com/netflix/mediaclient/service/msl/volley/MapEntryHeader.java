/*
 * Adapts a raw header map entry, a name mapped to a list of values, into one name and one joined
 * value.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.netflix.mediaclient.util.Utilities;

import java.util.List;
import java.util.Map;

class MapEntryHeader {
    final Map.Entry entry;

    MapEntryHeader(final Map.Entry entry) {
        this.entry = entry;
    }

    public String getName() {
        // String concatenation turns a null key into the text "null".
        return "" + (String) entry.getKey();
    }

    public String getValue() {
        return Utilities.join((List) entry.getValue());
    }
}
