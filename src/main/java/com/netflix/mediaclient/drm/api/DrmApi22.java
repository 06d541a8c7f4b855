package com.netflix.mediaclient.drm.api;

/**
 * A {@link Drm} of API level 22.
 */
public interface DrmApi22 extends Drm {
}
