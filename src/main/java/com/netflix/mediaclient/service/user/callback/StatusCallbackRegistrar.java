/*
 * Lets a caller register a StatusCallback that receives a completion Status.
 */
package com.netflix.mediaclient.service.user.callback;

import androidx.annotation.NonNull;

public interface StatusCallbackRegistrar {
    void register(@NonNull StatusCallback statusCallback);
}
