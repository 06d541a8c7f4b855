package com.netflix.nfgsdk.internal.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;

/**
 * The stores that this app shares with its sibling apps through their content providers (each
 * app's NgpContentProvider): SSO token, device id and its mutex, feature flags and shared logout.
 * Each store is one JSON blob under a fixed key; a read asks the providers in turn until the
 * callback accepts a value.
 */
public interface NgpStoreApi {

    /**
     * @param owner the agent repository that holds this store (kept only as the store's owner)
     */
    @NonNull
    static NgpStoreApi create(@NonNull PlatformClientContext context, @Nullable Object owner) {
        return new NgpStore(StoreDependencies.forContext(context));
    }

    void readSsoStore(@NonNull ReadCallback<NgpSsoStoreBlob> callback);

    void writeSsoStore(@NonNull NgpSsoStoreBlob blob);

    void readDeviceIdStore(@NonNull ReadCallback<NgpDeviceIdStoreBlob> callback);

    void writeDeviceIdStore(@NonNull NgpDeviceIdStoreBlob blob);

    void readDeviceIdMutex(@NonNull ReadCallback<Boolean> callback);

    void readFeatureFlagsStore(@NonNull ReadCallback<FeatureFlagsBlob> callback);

    void writeFeatureFlagsStore(@NonNull FeatureFlagsBlob blob);

    void readLogoutStore(@NonNull ReadCallback<LogoutStoreBlob> callback);

    void writeLogoutStore(@Nullable LogoutStoreBlob blob);

    /**
     * A read offers each provider's value to isResponseValid; the first valid one, or null when
     * none is, reaches onNgpStoreReadDone, on the store's executor.
     */
    interface ReadCallback<T> {
        boolean isResponseValid(@Nullable T data);

        void onNgpStoreReadDone(@Nullable T data);
    }

    /** Fields common to every blob: when it was written and by which package. */
    class BaseBlob {
        private long creationTimeInMs;
        private String writer;

        public long getCreationTimeInMs() { return creationTimeInMs; }

        public void setCreationTimeInMs(long creationTimeInMs) { this.creationTimeInMs = creationTimeInMs; }

        public String getWriter() { return writer; }

        public void setWriter(String writer) { this.writer = writer; }
    }

    class NgpSsoStoreBlob extends BaseBlob {
        private String ssoToken;

        public String getSsoToken() { return ssoToken; }

        public void setSsoToken(String ssoToken) { this.ssoToken = ssoToken; }
    }

    class NgpDeviceIdStoreBlob extends BaseBlob {
        private String deviceIdToken;

        public String getDeviceIdToken() { return deviceIdToken; }

        public void setDeviceIdToken(String deviceIdToken) { this.deviceIdToken = deviceIdToken; }
    }

    class LogoutStoreBlob extends BaseBlob {
        private long sharedSignOutTime;
        private String accountGuid;

        public long getSharedSignOutTime() { return sharedSignOutTime; }

        public void setSharedSignOutTime(long sharedSignOutTime) { this.sharedSignOutTime = sharedSignOutTime; }

        public String getAccountGuid() { return accountGuid; }

        public void setAccountGuid(String accountGuid) { this.accountGuid = accountGuid; }
    }

    class FeatureFlagsBlob extends BaseBlob {
        private List<ProfileFeatureFlags> flags;

        public List<ProfileFeatureFlags> getFlags() { return flags; }

        public void setFlags(List<ProfileFeatureFlags> flags) { this.flags = flags; }
    }

    class ProfileFeatureFlags {
        private String profileGuid;
        private boolean autoHandleToolTipShown;

        public String getProfileGuid() { return profileGuid; }

        public void setProfileGuid(String profileGuid) { this.profileGuid = profileGuid; }

        public boolean getAutoHandleToolTipShown() { return autoHandleToolTipShown; }

        public void setAutoHandleToolTipShown(boolean autoHandleToolTipShown) { this.autoHandleToolTipShown = autoHandleToolTipShown; }
    }
}
