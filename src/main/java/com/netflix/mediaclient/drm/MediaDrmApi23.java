/*
 * Declares DrmApi23 on top of MediaDrmApi22 without new members, passing the scheme UUID straight
 * up the constructor chain.
 */
package com.netflix.mediaclient.drm;

import android.annotation.TargetApi;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

@TargetApi(23)
public class MediaDrmApi23 extends MediaDrmApi22 implements com.netflix.mediaclient.drm.api.DrmApi23 {
    MediaDrmApi23(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }
}
