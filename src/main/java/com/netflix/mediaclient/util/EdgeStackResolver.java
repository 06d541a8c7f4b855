/*
 * Chooses the backend environment: PROD, unless a debug build has a non-negative
 * "api_stack_preference", whose integer is mapped through Environment.fromValue.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.Environment;

public final class EdgeStackResolver {
    public static Environment resolveEdgeStack(Context context) {
        Environment edgeStack = Environment.PROD;
        if (DeviceUtils.isDebugBuild()) {
            int preference = PreferenceUtils.getIntPref(context, "api_stack_preference", -1);
            // The -1 default means an unset preference keeps PROD.
            if (preference >= 0) {
                edgeStack = Environment.fromValue(preference);
            }
        }
        Log.d("endPointUtils", "edgeStack : %s", edgeStack);
        return edgeStack;
    }
}
