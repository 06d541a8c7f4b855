// Stand-in for the message-security client's app identity: an app ID and the version of its key.
package com.netflix.msl.f;

public final class getMetric {
    private final String appId;
    private final int keyVersion;

    public getMetric(final String appId, final int keyVersion) {
        this.appId = appId;
        this.keyVersion = keyVersion;
    }

    /** The app ID. */
    public String putMetric() {
        return appId;
    }

    /** The key version. */
    public int set() {
        return keyVersion;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof getMetric)) return false;
        final getMetric that = (getMetric) obj;
        return appId.equals(that.appId) && keyVersion == that.keyVersion;
    }

    @Override
    public int hashCode() {
        return appId.hashCode() ^ keyVersion;
    }
}
