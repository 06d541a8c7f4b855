package com.netflix.mediaclient.drm.api;

/**
 * A {@link Drm} of API level 28.
 */
public interface DrmApi28 extends Drm {
}
