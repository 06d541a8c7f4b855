package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.EdgeStack;

public final class EdgeStackResolver {
    /**
     * Release builds always use PROD. Debug builds use a stored preference when it is 0 or
     * greater, and otherwise PROD.
     */
    public static EdgeStack resolveEdgeStack(Context context) {
        EdgeStack edgeStack = EdgeStack.PROD;
        if (DeviceUtils.isDebugBuild()) {
            int preference = PreferenceUtils.getIntPref(context, "api_stack_preference", -1);
            if (preference >= 0) {
                edgeStack = EdgeStack.fromValue(preference);
            }
        }
        Log.d("endPointUtils", "edgeStack : %s", edgeStack);
        return edgeStack;
    }
}
