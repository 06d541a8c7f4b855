/*
 * This final API 28 wrapper keeps every inherited MediaDrm call but frees the platform object
 * through close rather than release.
 */
package com.netflix.mediaclient.drm;

import android.annotation.TargetApi;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.drm.api.DrmApi28;

import java.util.UUID;

@TargetApi(28)
public final class MediaDrmApi28 extends MediaDrmApi23 implements DrmApi28 {
    MediaDrmApi28(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }

    @Override
    public final void release() {
        this.mediaDrm.close();
    }
}
