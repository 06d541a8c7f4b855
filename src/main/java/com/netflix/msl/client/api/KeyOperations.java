/*
 * Declares a named set of cryptographic operations keyed by a CryptoKey and KeyDescriptor.
 * Decrypt, encrypt, verify and unwrap work on byte arrays. restoreKey and createKey produce keys.
 */
package com.netflix.msl.client.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.msl.client.error.RestoreKeyFailedException;

public interface KeyOperations {

    @NonNull
    String getName();

    @NonNull
    byte[] decrypt(@NonNull com.netflix.msl.CryptoKey key, @NonNull com.netflix.msl.KeyDescriptor descriptor, @NonNull byte[] data);

    /**
     * May return null, whereas decrypt is annotated to return a non-null array.
     */
    @Nullable
    byte[] encrypt(@NonNull com.netflix.msl.CryptoKey key, @NonNull com.netflix.msl.KeyDescriptor descriptor, @NonNull byte[] data, @NonNull byte[] protection);

    boolean verify(@NonNull com.netflix.msl.CryptoKey key, @NonNull com.netflix.msl.KeyDescriptor descriptor, @NonNull byte[] data, @NonNull byte[] signature);

    @Nullable
    byte[] unwrap(@NonNull com.netflix.msl.CryptoKey key, @NonNull com.netflix.msl.KeyDescriptor descriptor, @NonNull byte[] envelope, @NonNull byte[] signature);

    /**
     * Failure surfaces as RestoreKeyFailedException, not a null key.
     */
    @NonNull
    com.netflix.msl.CryptoKey restoreKey(@NonNull com.netflix.msl.KeyDescriptor descriptor) throws RestoreKeyFailedException;

    @NonNull
    com.netflix.msl.CryptoKey createKey(@NonNull com.netflix.msl.auth.Credentials credentials, @NonNull byte[] key);

    /**
     * The key argument may be null.
     */
    void reset(@Nullable com.netflix.msl.CryptoKey key);
}
