/*
 * Decides whether a Context can still be used for UI work by finding the Activity behind it and
 * checking that Activity's lifecycle flags. A null context counts as finished. A context with no
 * Activity underneath also counts as finished, except that debug builds throw
 * IllegalArgumentException for it instead.
 */
package com.netflix.mediaclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class ActivityStateChecker {
    /**
     * True only when Build.FINGERPRINT is exactly "robolectric"; TextUtils.equals treats a null
     * fingerprint as unequal rather than throwing.
     */
    @Deprecated
    public static boolean isRobolectric() {
        return TextUtils.equals("robolectric", Build.FINGERPRINT);
    }

    public static boolean isActivityFinishedOrDestroyed(@Nullable Context context) {
        Activity activity;
        if (context == null) {
            return true;
        }
        Context context2 = context;
        // Unwraps ContextWrappers until an Activity is found or no further base context exists.
        while (true) {
            if (Activity.class.isInstance(context2)) {
                activity = Activity.class.cast(context2);
                break;
            } else if (!(context2 instanceof ContextWrapper)) {
                activity = null;
                break;
            } else {
                Context baseContext = ((ContextWrapper) context2).getBaseContext();
                // A wrapper whose base context is itself would make the loop spin forever, so that
                // case ends the search with no Activity.
                if (baseContext == context2) {
                    activity = null;
                    break;
                }
                context2 = baseContext;
            }
        }
        if (activity == null) {
            String concat = "No activity found in this context : ".concat(String.valueOf(context));
            if (DeviceUtils.isDebugBuild()) {
                throw new IllegalArgumentException(concat);
            }
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
