/*
 * Declares DrmApi22 on top of the API 18 wrapper without new members; construction and every call
 * are inherited unchanged.
 */
package com.netflix.mediaclient.drm;

import android.annotation.TargetApi;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

@TargetApi(22)
public class MediaDrmApi22 extends MediaDrmApi18 implements com.netflix.mediaclient.drm.api.DrmApi22 {
    MediaDrmApi22(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }
}
