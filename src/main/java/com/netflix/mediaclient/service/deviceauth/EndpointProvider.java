/*
 * Builds the addresses the client talks to: API, logs, GraphQL and Sharkboot as HTTPS, and push as
 * a WebSocket string. Release builds always get the fixed default hosts. Debug builds can switch
 * host by the edge stack that EdgeStackResolver reads from the context. For the API and logs
 * addresses, a non-empty api_hostname_preference value wins over the environment. GraphQL and
 * Sharkboot results are cached in fields, so later environment changes do not reach them, while
 * the API and logs addresses are rebuilt on each call.
 */
package com.netflix.mediaclient.service.deviceauth;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.ServiceRegistry;
import com.netflix.mediaclient.service.deviceauth.esn.Esn;
import com.netflix.mediaclient.service.webclient.EndpointRegistry;
import com.netflix.mediaclient.util.DebugUtils;
import com.netflix.mediaclient.util.EdgeStackResolver;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.net.MalformedURLException;
import java.net.URL;

public final class EndpointProvider implements EndpointRegistry {
    private String cachedApiHost;
    /**
     * Cache for getGraphQlUrl; once set it is returned for the rest of this object's life.
     */
    private URL cachedGraphqlUrl;
    private String cachedLogHost;
    /**
     * Sharkboot URL and the path it was built for; a call with another path rebuilds and replaces
     * both, so only the last path stays cached.
     */
    private URL cachedSharkbootUrl;
    private String cachedSharkbootPath;
    private final Context context;
    private final PlatformClientContext platformContext;

    /**
     * Construction also registers a newly created Esn in ServiceRegistry; the app context is kept
     * for preference and edge-stack lookups.
     */
    public EndpointProvider(@NonNull PlatformClientContext platformClientContext) {
        this.context = platformClientContext.getAppContext();
        ServiceRegistry.register(Esn.create());
        this.platformContext = platformClientContext;
    }

    private static URL buildUrl(String host, String path) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        sb.append(host);
        sb.append(path);
        try {
            return new URL(sb.toString());
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Unable to create URL", e);
        }
    }

    @Override
    public final URL getApiUrl(String path) {
        String hostPreference;
        String host = "android.prod.cloud.streaming.example";
        // Debug builds may take the host from preferences or from the selected environment
        if (!DebugUtils.isDebugBuild() || !StringUtils.isNotEmpty(hostPreference = PreferenceUtils.getString(this.context, "api_hostname_preference", ""))) {
            if (DebugUtils.isDebugBuild()) {
                Environment environment = EdgeStackResolver.resolveEdgeStack(this.context);
                switch (environment) {
                    case STAGING:
                        host = "android.staging.cloud.streaming.example";
                        break;
                    case INT:
                        host = "android.int.cloud.streaming.example";
                        break;
                    case TEST:
                        host = "android.test.cloud.streaming.example";
                        break;
                    case PROD:
                        host = "android.prod.cloud.streaming.example";
                        break;
                }
            }
        } else {
            // A non-empty preference replaces the host outright, with no environment lookup.
            host = hostPreference;
            if (Log.isLoggable()) {
                StringBuilder sb = new StringBuilder();
                sb.append("DEBUG: Setting api hostname to ");
                sb.append(host);
                Log.debug("nf_EndpointRegistryProvider", sb.toString());
            }
        }
        return buildUrl(host, path);
    }

    @Override
    public final String getLogsUrl(String path) {
        String hostPreference;
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        String host = "logs.streaming.example";
        // Reads the same api_hostname_preference key as getApiUrl, so in a debug build one
        // preference value changes both the API and the logs host.
        if (!DebugUtils.isDebugBuild() || !StringUtils.isNotEmpty(hostPreference = PreferenceUtils.getString(this.context, "api_hostname_preference", ""))) {
            if (DebugUtils.isDebugBuild()) {
                Environment environment = EdgeStackResolver.resolveEdgeStack(this.context);
                // PROD has no case here and keeps logs.streaming.example; INT and TEST share one
                // test host.
                switch (environment) {
                    case STAGING:
                        host = "logs.staging.streaming.example";
                        break;
                    case INT:
                    case TEST:
                        host = "logs.test.streaming.example";
                        break;
                }
            }
        } else {
            host = hostPreference;
            if (Log.isLoggable()) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("DEBUG: Setting api hostname to ");
                sb2.append(host);
                Log.debug("nf_EndpointRegistryProvider", sb2.toString());
            }
        }
        sb.append(host);
        // A null path is left out, giving just scheme and host.
        if (path != null) {
            sb.append(path);
        }
        return sb.toString();
    }

    public static String getPushUrl(Context context) {
        if (DebugUtils.isDebugBuild()) {
            Environment environment = EdgeStackResolver.resolveEdgeStack(context);
            switch (environment) {
                case STAGING:
                    return "wss://ws.push.staging.streaming.example/ws";
                case INT:
                    return "wss://ws.test.streaming.example/ws";
                case TEST:
                    return "wss://ws.sandbox.test.streamingnet.example/ws";
                case PROD:
                    return "wss://push.prod.streaming.example/ws";
            }
        }
        return "wss://push.prod.streaming.example/ws";
    }

    @Override
    public final URL getGraphQlUrl() {
        // The first URL built is reused, so the environment is read only on the first call.
        URL url = this.cachedGraphqlUrl;
        if (url != null) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        String host = "android.ngp.prod.cloud.streaming.example";
        if (DebugUtils.isDebugBuild()) {
            Environment environment = EdgeStackResolver.resolveEdgeStack(this.context);
            switch (environment) {
                case STAGING:
                    host = "android.ngp.staging.cloud.streaming.example";
                    break;
                case INT:
                // INT and TEST share one host here, while getApiUrl gives each its own.
                case TEST:
                    host = "android.ngp.test.cloud.streaming.example";
                    break;
                case PROD:
                    host = "android.ngp.prod.cloud.streaming.example";
                    break;
            }
        }
        sb.append(host);
        sb.append("/graphql");
        try {
            URL graphqlUrl = new URL(sb.toString());
            this.cachedGraphqlUrl = graphqlUrl;
            return graphqlUrl;
        } catch (MalformedURLException e) {
            throw new IllegalStateException("getGraphQLApiUri:: Unable to create URL", e);
        }
    }

    @Override
    public final URL getSharkbootUrl(String path) {
        URL url = this.cachedSharkbootUrl;
        // Cache hit only when the path equals the cached one, with two nulls counted as equal.
        if (url != null && (path == null ? this.cachedSharkbootPath == null : path.equals(this.cachedSharkbootPath))) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        String host = "android.sharkboot.streaming.example";
        if (DebugUtils.isDebugBuild()) {
            Environment environment = EdgeStackResolver.resolveEdgeStack(this.context);
            switch (environment) {
                // Only INT and TEST change the host; STAGING and PROD keep the default Sharkboot
                // host.
                case INT:
                case TEST:
                    host = "sharkboot.test.streaming.example";
                    break;
            }
        }
        sb.append(host);
        sb.append("/sharkboot/");
        sb.append(path);
        StringBuilder urlBuilder = sb.append("?appId=");
        urlBuilder.append(NetflixPlatformProvider.INSTANCE.getNetflixPlatform().getAppId());
        try {
            URL sharkbootUrl = new URL(urlBuilder.toString());
            // Path and URL are stored only after the URL is built, so a failure leaves the
            // previous cache in place.
            this.cachedSharkbootPath = path;
            this.cachedSharkbootUrl = sharkbootUrl;
            return sharkbootUrl;
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Unable to create URL", e);
        }
    }
}
