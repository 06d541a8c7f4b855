package com.netflix.mediaclient.service.msl.volley;

import com.netflix.mediaclient.util.Utilities;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;

class MapEntryHeader implements Header {
    final Map.Entry entry;

    MapEntryHeader(final Map.Entry entry) {
        this.entry = entry;
    }

    /**
     * Always empty; values are never parsed into elements.
     */
    public HeaderElement[] getElements() {
        return new HeaderElement[0];
    }

    @Override
    public String getName() {
        // A null key yields "null"; a non-String key throws ClassCastException.
        return "" + (String) entry.getKey();
    }

    @Override
    public String getValue() {
        return Utilities.join((List) entry.getValue());
    }
}
