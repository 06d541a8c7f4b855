package com.netflix.mediaclient.drm;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.drm.api.Drm;

import java.util.UUID;

/**
 * Both methods always build MediaDrmApi28, whatever the device API level; only createDrm is
 * synchronized.
 */
public final class MediaDrmFactory {
    public static synchronized Drm createDrm(UUID uuid) throws UnsupportedSchemeException {
        return new MediaDrmApi28(uuid);
    }

    public static MediaDrmApi18 createMediaDrm(UUID uuid) throws UnsupportedSchemeException {
        return new MediaDrmApi28(uuid);
    }
}
