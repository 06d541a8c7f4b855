/*
 * Holds device-auth settings. No member here assigns the fields after their initializers, so every
 * getter returns its default: cache, retry and logging on, verbose and forced refresh off, a key
 * length of 24 and a maximum age of 72 hours.
 */
package com.netflix.mediaclient.service.deviceauth;

public final class DeviceAuthSettings {
    private boolean verbose = false;
    private boolean cacheEnabled = true;
    private boolean retryEnabled = true;
    private boolean logEnabled = true;
    private boolean forceRefresh = false;
    private int keyLength = 24;
    private int maxAgeHours = 72;

    public final boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public final int getKeyLength() {
        return this.keyLength;
    }

    public final boolean isVerbose() {
        return this.verbose;
    }

    public final boolean isRetryEnabled() {
        return this.retryEnabled;
    }

    public final boolean isLogEnabled() {
        return this.logEnabled;
    }

    public final boolean isForceRefresh() {
        return this.forceRefresh;
    }

    public final int getMaxAgeHours() {
        return this.maxAgeHours;
    }
}
