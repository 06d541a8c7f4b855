package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.media.drm.MediaDrmWrapper;
import com.netflix.mediaclient.service.deviceauth.EsnMigrationResult;
import com.netflix.mediaclient.service.deviceauth.cdm.CdmType;
import com.netflix.mediaclient.service.deviceauth.esn.EsnInfo;
import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider;

import java.util.UUID;

/**
 * Utility call for MediaDrm management.
 */
public final class MediaDrmUtils {
    private static String TAG = "nf_MediaDrmUtils";
    public static final UUID WIDEVINE_UUID = MediaDrmWrapper.DRM_SCHEME_UUID;

    public static synchronized CdmType getDefaultCdmType() {
        return CdmType.WIDEVINE_L3;
    }

    /**
     * Null info means no migration. Migration needs a non-null current ESN that differs from the
     * next one, so a null next ESN also counts as migration.
     */
    public static EsnMigrationResult getEsnMigrationResult(EsnInfo esnInfo) {
        if (esnInfo == null) {
            return EsnMigrationResult.NO_ESN_MIGRATION_L3;
        }
        String currentEsn = esnInfo.getCurrentEsn();
        String nextEsn = esnInfo.getNextEsn();
        if (currentEsn != null && !currentEsn.equals(nextEsn)) {
            return EsnMigrationResult.ESN_MIGRATION_L3_2_L3;
        }
        return EsnMigrationResult.NO_ESN_MIGRATION_L3;
    }

    /**
     * Forces the given MediaDrm to the L3 security level.
     *
     * @param drm MediaDrm wrapper to configure; must not be null.
     */
    public static void forceL3SecurityLevel(MediaDrmWrapper drm) {
        // A null wrapper throws IllegalStateException instead of being skipped.
        if (drm != null) {
            Log.i(TAG, "Forcing L3 security level...");
            drm.setPropertyString("securityLevel", "L3");
        } else {
            throw new IllegalStateException("MediaDrm is null");
        }
    }

    /**
     * The DRM scheme the device's keys use: Widevine.
     */
    public static UUID getDrmScheme() {
        return WIDEVINE_UUID;
    }

    /**
     * The ESN saved by saveEsn (none on a first start) against the one the device gives now.
     */
    public static EsnMigrationResult getEsnMigrationState(Context context, EsnProvider esn) {
        String savedEsn = PreferenceUtils.getStringPref(context, "nf_drm_esn", null);
        return getEsnMigrationResult(savedEsn == null ? null : new EsnInfo(savedEsn, esn.getEsn()));
    }

    public static void saveEsn(Context context, String esn) {
        // Readers must use the same nf_drm_esn key.
        PreferenceUtils.putStringPref(context, "nf_drm_esn", esn);
    }
}
