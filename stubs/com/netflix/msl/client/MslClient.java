// Stand-in for the message-security client: holds what the app hands in (context, store, callback,
// ESN provider, device) and records the outcomes that the error handlers and ESN migration report.
package com.netflix.msl.client;

import com.netflix.msl.util.MslContext;

import java.util.Map;

public class MslClient {
    /** The app's side: user, target ESN, error logging and error reactions. */
    public interface ClientCallback {
        String getUserId();

        String getTargetEsn(String esn);

        void onMslError106046();

        void logError(String message, Throwable error, Map<String, String> params);
    }

    /** The device's ESN. */
    public interface EsnProvider {
        String getEsn();
    }

    /** Tokens and crypto contexts kept between requests. */
    public interface MslStore {
        /** The master token, or null. */
        com.netflix.msl.f.diff diff();

        /** The user ID token of the user, or null. */
        com.netflix.msl.f.isValid diff(String userId);

        /** The crypto context of the master token, or null. */
        com.netflix.msl.crypto.CryptoContext putMetric(com.netflix.msl.f.diff masterToken);
    }

    /** The device description that entity authentication uses. */
    public interface DeviceInfo {
    }

    /** Provides key exchange data for requests. */
    public interface KeyExchangeProvider {
    }

    /** The channel that requests go through: its URL. */
    public static final class Channel {
        public com.netflix.msl.client.request.MslUrl url;
    }

    /** What is known of the ESN migration. */
    public enum MigrationState { NONE, SKIPPED, MIGRATED }

    private final MslContext context;
    private final MslStore store;
    private final ClientCallback callback;
    private final EsnProvider esnProvider;
    private final DeviceCategory deviceCategory;
    private final DeviceInfo deviceInfo;
    private final KeyExchangeProvider keyExchangeProvider;
    private int lastError;
    private MigrationState migrationState = MigrationState.NONE;
    private com.netflix.msl.client.entity.DeviceEntity migratedEntity;

    public MslClient(MslContext context, MslStore store, ClientCallback callback, EsnProvider esnProvider,
                     DeviceCategory deviceCategory, DeviceInfo deviceInfo, KeyExchangeProvider keyExchangeProvider) {
        this.context = context;
        this.store = store;
        this.callback = callback;
        this.esnProvider = esnProvider;
        this.deviceCategory = deviceCategory;
        this.deviceInfo = deviceInfo;
        this.keyExchangeProvider = keyExchangeProvider;
    }

    public MslContext getMslContext() {
        return context;
    }

    public MslStore getMslStore() {
        return store;
    }

    public ClientCallback getClientCallback() {
        return callback;
    }

    public EsnProvider getEsnProvider() {
        return esnProvider;
    }

    public DeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public KeyExchangeProvider getKeyExchangeProvider() {
        return keyExchangeProvider;
    }

    /** Error 106030 is handled by the client itself: it is remembered as the last error. */
    public void onMslError106030() {
        lastError = 106030;
    }

    public int getLastError() {
        return lastError;
    }

    public void onEsnMigrationSkipped() {
        migrationState = MigrationState.SKIPPED;
    }

    public void onEsnMigrated(com.netflix.msl.client.entity.DeviceEntity entity) {
        migrationState = MigrationState.MIGRATED;
        migratedEntity = entity;
    }

    public MigrationState getMigrationState() {
        return migrationState;
    }

    public com.netflix.msl.client.entity.DeviceEntity getMigratedEntity() {
        return migratedEntity;
    }
}
