/*
 * Lazily creates and caches one process-wide UserStore, built from the Context of the first
 * caller.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import androidx.annotation.NonNull;

public final class UserInstanceProvider {
    private static UserStore instance;

    public static synchronized UserStore getInstance(@NonNull Context ctx) {
        UserStore o;
        synchronized (UserInstanceProvider.class) {
            // Once the store exists, the Context of later callers is ignored. The class lock stops
            // two first calls from each building a store.
            if (instance == null) {
                instance = new UserStore(ctx);
            }
            o = instance;
        }
        return o;
    }
}
