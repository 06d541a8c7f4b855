/*
 * Declares a named identity with a nullable key and value, both set from non-null arguments.
 */
package com.netflix.msl.client.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Identity {

    @Nullable
    String getName();

    @Nullable
    String getKey();

    void setKey(@NonNull String key);

    void delete(@NonNull String key);

    @Nullable
    String getValue();

    void setValue(@NonNull String friendlyName);
}
