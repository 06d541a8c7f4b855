package com.netflix.mediaclient;

/**
 * One log line being put together: its message, the throwable it reports and, when set, the tag
 * that replaces the caller's own.
 */
public class LogEntry {
    private String message;
    private Throwable throwable;
    private String tag;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
