/*
 * Receives a Status once an operation completes.
 */
package com.netflix.mediaclient.service.user.callback;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.android.app.Status;

public interface StatusCallback {
    void onComplete(@NonNull Status status);
}
