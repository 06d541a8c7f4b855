package com.netflix.mediaclient.drm;

import android.media.UnsupportedSchemeException;
import android.os.Build;

import com.netflix.mediaclient.drm.api.Drm;

import java.util.UUID;

/**
 * Both methods build MediaDrmApi28 on API level 28 and above, else MediaDrmApi18; only createDrm is
 * synchronized.
 */
public final class MediaDrmFactory {
    public static synchronized Drm createDrm(UUID uuid) throws UnsupportedSchemeException {
        return Build.VERSION.SDK_INT >= 28 ? new MediaDrmApi28(uuid) : new MediaDrmApi18(uuid);
    }

    public static MediaDrmApi18 createMediaDrm(UUID uuid) throws UnsupportedSchemeException {
        return Build.VERSION.SDK_INT >= 28 ? new MediaDrmApi28(uuid) : new MediaDrmApi18(uuid);
    }
}
