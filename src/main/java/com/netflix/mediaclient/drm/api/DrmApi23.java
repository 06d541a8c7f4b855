package com.netflix.mediaclient.drm.api;

/**
 * A {@link Drm} of API level 23.
 */
public interface DrmApi23 extends Drm {
}
