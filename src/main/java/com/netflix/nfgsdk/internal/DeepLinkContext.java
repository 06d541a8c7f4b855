/*
 * Reads two string extras from an Intent, "source" and "sharedUuid", and wraps them in an
 * immutable holder. The holder is made only when the UUID is non-empty and the source equals
 * "samurai", ignoring case; otherwise the result is null. DeepLinkHandler uses a non-null result
 * both as the source for its logged link and as the shared UUID it logs.
 */
package com.netflix.nfgsdk.internal;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.StringUtils;

/**
 * Used to transfer context across apps
 */
public final class DeepLinkContext {

    private static final String TAG = "DeepLinkSharedContext";

    @NonNull
    public final String uuid;
    @Nullable
    public final String source;

    /**
     * Private, so fromIntent is the only way in, and every instance has a non-empty uuid and the
     * accepted source.
     */
    private DeepLinkContext(@Nullable final String source, @NonNull final String uuid) {
        this.source = source;
        this.uuid = uuid;
    }

    /**
     * Attempts to obtain a DeepLinkSharedContext from an Intent
     */
    @Nullable
    public static DeepLinkContext fromIntent(@Nullable final Intent intent) {
        if(intent == null) {
            return null;
        }
        Log.debug(TAG,"Checking for deep link from other app", intent);

        final String source = intent.getStringExtra("source");
        final String uuid = intent.getStringExtra("sharedUuid");

        // The UUID is checked first, so a missing or empty UUID is logged as "not found" whatever
        // the source is.
        if(StringUtils.isEmpty(uuid)) {
            Log.info(TAG,"Deep link not found.");
            return null;
        }
        // Calling equalsIgnoreCase on the literal means a null source simply fails the match, with
        // no exception, and is rejected.
        if(!"samurai".equalsIgnoreCase(source)) {
            Log.debug(TAG, "Source is not streaming app, but %s", source);
            return null;
        }
        final DeepLinkContext context = new DeepLinkContext(source, uuid);
        Log.debug(TAG, "Deep link found: %s", context);
        return context;
    }

    @Override
    public final String toString() {
        // Used by the debug log in fromIntent; the source may print as null.
        return "DeepLinkSharedContext{" +
                "uuid='" + uuid + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
