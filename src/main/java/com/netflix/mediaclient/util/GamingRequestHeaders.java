/*
 * Fills an outgoing request's header map with game, client and device identity. addRequestHeaders
 * writes into the caller's map and returns that same map, adding the device headers last through
 * addDeviceHeaders, which can also be called on its own.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.service.ClientContextHolder;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Map;

public final class GamingRequestHeaders {
    /**
     * str becomes the ESN prefix header; str2, when non-null, becomes accept-language. The
     * subGameId header is added only when a client context exists and supplies an id.
     */
    public static Map<String, String> addRequestHeaders(Context context, Map<String, String> map, String str, String str2) {
        Integer num;
        String netflixPlatformType = NetflixPlatformProvider.INSTANCE.getNetflixPlatform().getNetflixPlatformType();
        PlatformClientContext clientContext = ClientContextHolder.getClientContext();
        if (clientContext != null) {
            num = clientContext.getSubGameId();
        } else {
            num = null;
        }
        map.put("X-Netflix.esnPrefix", str);
        String str3 = netflixPlatformType;
        // A null platform type falls back to "gamingSdk", so the client type header is always set.
        if (netflixPlatformType == null) {
            str3 = "gamingSdk";
        }
        map.put("X-Netflix.clientType", str3);
        if (num != null) {
            map.put("X-Netflix.subGameId", num.toString());
        }
        // Both version lookups return null if the package lookup fails, so the map must accept
        // null values.
        map.put("X-Netflix.gameAppVer", AppPackageInfo.getVersionName(context));
        map.put("X-Netflix.gameBuildVer", AppPackageInfo.getVersionCode(context));
        map.put("x-netflix.context.ui-flavor", "android");
        if (str2 != null) {
            map.put("accept-language", str2);
        }
        addDeviceHeaders(context, map);
        return map;
    }

    public static void addDeviceHeaders(Context context, @NonNull Map<String, String> map) {
        map.put("X-Netflix.appVer", "1.8.1");
        map.put("X-Netflix.androidApi", DeviceUtils.getAndroidApiLevel());
        // Anything ScreenUtils.isTablet does not report as a tablet is sent as PHONE.
        map.put("X-Netflix.deviceFormFactor", ScreenUtils.isTablet(context) ? "TABLET" : "PHONE");
        map.put("X-Netflix.ngpSdkVer", "1.8.1");
        map.put("X-Netflix.deviceMemoryLevel", DeviceUtils.getMemoryLevel());
    }
}
