package com.netflix.mediaclient;

/**
 * Gives a class (usually through its companion object) the tag it logs under.
 */
public class LogTag {
    private final String logTag;

    public LogTag(String logTag) {
        this.logTag = logTag;
    }

    public String getLogTag() {
        return logTag;
    }
}
